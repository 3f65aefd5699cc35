/*
 * Hosts the daily check-in wallet H5 pages in a WebView and wires them to native wallet and
 * payment actions. The htmladdresstype extra picks the start page and how page titles fill the
 * title bar. Page JavaScript calls the TaskCenter bridge, and each bridge method first checks
 * bridgeAllowed, which onPageStarted recomputes with isTrustedUrl on every page load. Bridge calls
 * go to SignEveryPresenter, whose callbacks open the pay-type dialog, run an Alipay payment on a
 * worker thread that reports back through mHandler, reload the page, or push JSON into the page's
 * getResult and errorMsg functions.
 */
package com.garberex.dida.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.sdk.app.PayTask;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.PayResult;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.presenter.SignEveryPresenter;
import com.garberex.dida.presenter.viewInterface.ISignEverydayView;
import com.garberex.dida.ui.fragment.RedPacketFragment;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.StringUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 每日签到钱包页面
 */
public class SignEverydayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        ISignEverydayView.View, DialogUtils.ListSelectPayTypeListener{

    /**
     * The five bound views are assigned by SignEverydayActivity_ViewBinding's constructor from
     * these layout ids and set back to null by its unbind.
     */
    @BindView(R.id.home_common_problem)
    LinearLayout homeCommonProblem;
    @BindView(R.id.wv_sign_everyday)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.srl_sing_everyday)
    SwipeRefreshLayout srlSingEveryday;


    /**
     * Start page URL chosen in initView; isTrustedUrl compares every later page against its host,
     * and returns false while this is still null.
     */
    private String strUrl;
    private WebSettings webSettings;
    private ISignEverydayView.ISignEverydayPresenter presenter;
    /**
     * Stays null when the intent lacks the extra; "castellanTask" selects its own start page,
     * while "checkIndex", any other value and null all load checkIndex.
     */
    private String htmlAddressType;
    /**
     * Volatile because onRefresh sets it on the UI thread while a Timer thread clears it one
     * second later.
     */
    private volatile boolean isRefresh;
    //支付宝支付相关
    private static final int SDK_PAY_FLAG = 1;
    /**
     * type and time are stored by the bridge's paymentType before the account request, and read
     * back in getMyAccountSuccess when the presenter answers.
     */
    private String type;
    private String time;
    //当前页面是否来自本应用的H5地址
    private volatile boolean bridgeAllowed;





    public SignEverydayActivity() {
    }


    /**
     * htmlAddressType has to be read before initView, because initView chooses both the start URL
     * and the title handling from it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_everyday);
        //区分加载页面的标志
        if (getIntent().hasExtra("htmladdresstype")) {
            htmlAddressType = getIntent().getStringExtra("htmladdresstype");
        }
        hintTitle();
        initView();
    }


    /**
     * Order matters here: the settings, both clients, the bridge and bridgeAllowed are all in
     * place before loadUrl, so the first page can already call taskCentre; the presenter is
     * created last.
     */
    private void initView() {
        // 设置刷新进度条的颜色（最多四种）
        srlSingEveryday.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464),
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9));
        // 设置下拉刷新的监听
        srlSingEveryday.setOnRefreshListener(this);
        webSettings = mWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);//开启本地DOM存储
        // setMixedContentMode exists only from API 21; compatibility mode lets the HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS弹出窗口选项

        //WebViewClient主要帮助WebView处理一些页面控制和Request请求的一些操作
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every navigation, including links and redirects inside the WebView, so
                // a page on another host or not on https loses the bridge until a page on strUrl's
                // host starts loading again.
                bridgeAllowed = isTrustedUrl(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 加载出错时记录日志
                ViseLog.w("WebViewClient.onReceivedError()|request" + request.toString());
                ViseLog.w("WebViewClient.onReceivedError()|error" + error.toString());
            }
        });
        //WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题、加载进度等等
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 当加载的网页需要重新设置title时执行
                // title就是网页的标题
                //根据签到和排行榜两个页面webview加载之后标题的不同而设置不同的显示隐藏的controller
                if (htmlAddressType != null && !StringUtils.isEmpty(htmlAddressType)) {
                    if (htmlAddressType.equals("checkIndex")) {
                        if (!StringUtils.isEmpty(title) && title.length() < 10) {    //根据字符串的长度来确定是否是签到页面的title
                            tvTitle.setText(title);
                            tvTitleRight.setOnClickListener(SignEverydayActivity.this);
                            // The text chosen here is what onClick later compares to decide
                            // between the walletDetails and checkList pages.
                            if (title.equals("签到钱包")) {
                                tvTitleRight.setText("明细");
                            } else {
                                tvTitleRight.setText("排行榜");
                            }
                            tvTitleRight.setVisibility(View.VISIBLE);
                        } else {
                            tvTitle.setText("每日签到");
                            tvTitleRight.setVisibility(View.GONE);
                        }
                    } else {
                        tvTitle.setText(title);
                    }
                } else {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 当WebView加载一个新页面的进度发生变化时会执行
                ViseLog.w("WebChromeClient.onProgressChanged()|newProgress" + newProgress);
            }
        });
        //添加JavaScript接口可以在JS中去调用我们自己的原生方法
        mWebView.addJavascriptInterface(new TaskCenter(), "taskCentre");

        // Each start URL carries the current user's diandiToken in the query after the hash.
        if (htmlAddressType != null && !StringUtils.isEmpty(htmlAddressType)) {
            switch (htmlAddressType) {
                case "checkIndex":
                    strUrl = "https://gateway-test.example/h5/#/checkIndex?diandiToken=" + MyApp.getUser_2().getDiandiToken();
                    break;
                case "castellanTask":
                    strUrl = "https://gateway-test.example/h5/#/castellanTask?diandiToken=" + MyApp.getUser_2().getDiandiToken();
                    break;
                default:
                    strUrl = "https://gateway-test.example/h5/#/checkIndex?diandiToken=" + MyApp.getUser_2().getDiandiToken();
                    break;
            }
        } else {
            strUrl = "https://gateway-test.example/h5/#/checkIndex?diandiToken=" + MyApp.getUser_2().getDiandiToken();
        }
        // strUrl is the app's own page; onPageStarted checks every page loaded after it.
        bridgeAllowed = true;
        mWebView.loadUrl(strUrl);

        //点击返回
        homeCommonProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回键，加载上一个网页
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        presenter = new SignEveryPresenter(this);
    }

    /**
     * 选择的支付类型回调接口
     */
    @Override
    public void selectPayType(int payType, double money, String step) {
        //首次
        if (!StringUtils.isEmpty(step) && step.equals("first")) {
            // Reached from the pay-type dialog opened in getMyAccountSuccess; "first" signs up and
            // "second" appends gold, while any other step, including null, does nothing. The
            // answers arrive in signUpSuccess or appendGoldSuccess.
            presenter.signUp(MyApp.getUser_2().getDiandiToken(), money, payType);
        } else if(!StringUtils.isEmpty(step) && step.equals("second")){      //续存
            presenter.appendGold(MyApp.getUser_2().getDiandiToken(), money, payType);
        }
    }

    @Override
    public void showLoading(String s) {
        // Posted to the UI thread so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog(s);
            }
        });
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int flag, String message) {
        showMsg(flag, message);
    }


    @Override
    public void getMyAccountSuccess(UserAccount userAccount) {
        // type came from paymentType: "1" to "5" open the dialog for 10, 100, 500, 1000 and 2000,
        // e.g. " 3 " trims to "3" and opens it for 500; any other value opens nothing. Account
        // cash and time are passed to the dialog unchanged.
        switch (type.trim()) {
            case "1":
                DialogUtils.selectPayTypeDialog(this, "选择支付方式", 10, userAccount.getCash(), time, this);
                break;
            case "2":
                DialogUtils.selectPayTypeDialog(this, "选择支付方式", 100, userAccount.getCash(), time, this);
                break;
            case "3":
                DialogUtils.selectPayTypeDialog(this, "选择支付方式", 500, userAccount.getCash(), time, this);
                break;
            case "4":
                DialogUtils.selectPayTypeDialog(this, "选择支付方式", 1000, userAccount.getCash(), time, this);
                break;
            case "5":
                DialogUtils.selectPayTypeDialog(this, "选择支付方式", 2000, userAccount.getCash(), time, this);
                break;
        }
    }

    /**
     * An empty payInfo means no Alipay step is needed, so success is shown and the page reloaded
     * at once. Otherwise payV2 runs on a new thread because it blocks while the Alipay UI is open,
     * and its result map reaches mHandler as an SDK_PAY_FLAG message.
     */
    @Override
    public void signUpSuccess(final String payInfo, final String classId, String memberId) {
        //有支付信息时调起支付宝支付
        if (!StringUtils.isEmpty(payInfo)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(SignEverydayActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            showMsg(0, "支付成功");
            mWebView.reload();
        }
    }

    /**
     * Same flow as signUpSuccess, for the top-up started with step "second".
     */
    @Override
    public void appendGoldSuccess(final String payInfo, String classId, String memberId) {
        //有支付信息时调起支付宝支付
        if (!StringUtils.isEmpty(payInfo)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(SignEverydayActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            showMsg(0, "支付成功");
            mWebView.reload();
        }
    }

    /**
     * These three callbacks answer the getMoney bridge call; each shows a message and reloads the
     * page so it shows the changed amounts.
     */
    @Override
    public void rewardGoldTurnOutSuccess() {
        showMsg(0, "奖励金转出，申请成功");
        mWebView.reload();
    }

    @Override
    public void challengeGoldTurnOutSuccess() {
        showMsg(0, "挑战金转出，申请成功");
        mWebView.reload();
    }

    @Override
    public void challengeGoldContinuedSuccess() {
        showMsg(0, "挑战金续存，提交成功");
        mWebView.reload();
    }

    private boolean isTrustedUrl(String url) {
        if (url == null || strUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(strUrl);
        return "https".equals(target.getScheme()) && base.getHost() != null
                && base.getHost().equals(target.getHost());
    }

    @Override
    public void postBaseHtmlSuccess(String methodName, String jsonData) {
        // The request name is added under "url" and the map is serialized with sorted keys, e.g.
        // data {"a":1} for method m becomes javascript:getResult({"a":1,"url":"m"}).
        Map<String, Object> parse = JSON.parseObject(jsonData);
        parse.put("url", methodName);
        String s = JSONObject.toJSONString(parse, SerializerFeature.SortField);   //按字段排序输出
        mWebView.loadUrl("javascript:getResult("+ s +")");
    }

    @Override
    public void postBaseHtmlFail(String json) {
        // The text is JSON-encoded so it reaches errorMsg as a quoted string literal, e.g. bad
        // becomes errorMsg("bad").
        mWebView.loadUrl("javascript:errorMsg("+ JSON.toJSONString(json) +")");
    }


    /**
     * 支付宝
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates the activity, the
        // main thread, so handleMessage may touch mWebView while payment threads only send
        // messages here.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map produced by payV2 in signUpSuccess or
                    // appendGoldSuccess.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showMsg(0, "支付成功");
                        //成功刷新
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.reload();
                            }
                        }, 4000);       //4秒后执行runnale对象

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showMsg(2, "支付失败," + payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cleared first so no pending payment message or delayed reload runs against the destroyed
        // WebView.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 点击返回键，会加载上一个页面   ，而不是直接退出应用
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 标题栏右侧按钮点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The right button's text, set in onReceivedTitle, picks the page: 明细 loads walletDetails
        // and 排行榜 loads checkList, both on strUrl's host so the bridge stays allowed; other text
        // does nothing.
        switch (view.getId()){
            case R.id.tv_title_right:
                if (tvTitleRight != null && tvTitleRight.getText().toString().equals("明细")) {
                    String url = "https://gateway-test.example/h5/#/walletDetails?diandiToken=" + MyApp.getUser_2().getDiandiToken();
                    mWebView.loadUrl(url);
                } else if (tvTitleRight != null && tvTitleRight.getText().toString().equals("排行榜")) {
                    String url = "https://gateway-test.example/h5/#/checkList?diandiToken=" + MyApp.getUser_2().getDiandiToken();
                    mWebView.loadUrl(url);
                }
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Allows one reload per second: the first pull reloads and starts a one-shot Timer that
        // clears isRefresh after 1000 ms and cancels itself, and pulls in between only show a
        // warning.
        if (!isRefresh){
            isRefresh = true;
            mWebView.reload();
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isRefresh = false;
                    timer.cancel();
                }
            };
            timer.schedule(task, 1000 );
        } else{
            showMsg(2, "请勿频繁下拉刷新！");
        }
        srlSingEveryday.setRefreshing(false); // 刷新动画开始后只能调用此方法结束刷新
    }


    /**
     * android content与js函数交互
     */
    private class TaskCenter {

        //类型(激励金多少)
        @JavascriptInterface
        public void paymentType(String type, String time) {
            // Every bridge method starts with this check, so calls from pages that fail
            // isTrustedUrl return silently without a message.
            if (!bridgeAllowed) return;
            if (!StringUtils.isEmpty(type) && !StringUtils.isEmpty(time)) {
                SignEverydayActivity.this.type = type;
                SignEverydayActivity.this.time = time;
                // The answer comes back in getMyAccountSuccess, which opens the pay-type dialog
                // for the stored type.
                presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
            } else {
                showMsg(2, "信息丢失！请稍后尝试");
            }
        }

        //奖励金、挑战金转出或续存
        @JavascriptInterface
        public void getMoney(String money, String typeByGetMoney) {
            if (!bridgeAllowed) return;

            if (StringUtils.isEmpty(typeByGetMoney)) {
                showMsg(2, "信息丢失！请稍后尝试");
            } else {
                // Unknown types do nothing. reward and challenge need money to parse as a positive
                // double; challenge also needs a whole multiple of 10, e.g. 30 passes while 25
                // leaves remainder 5 and 10.5 leaves 0.5, both refused with a message. continue
                // ignores money.
                switch (typeByGetMoney.trim()) {
                    case "reward":      //奖励金
                        if (StringUtils.isDouble(money) && Double.parseDouble(money) > 0) {
                            presenter.rewardGoldTurnOut(MyApp.getUser_2().getDiandiToken(), Double.parseDouble(money));
                        }
                        break;
                    case "challenge":
                        if (StringUtils.isDouble(money) && Double.parseDouble(money) > 0) {
                            if (Double.valueOf(Double.parseDouble(money)) % 10 > 0) {
                                showMsg(2, "挑战金取出，必须为10的整数倍");
                                return;
                            }
                            presenter.challengeGoldTurnOut(MyApp.getUser_2().getDiandiToken(), Double.parseDouble(money));
                        }
                        break;
                    case "continue":     //续存
                        presenter.challengeGoldContinued(MyApp.getUser_2().getDiandiToken());
                        break;
                }

            }

        }

        @JavascriptInterface
        public void getCard() {
            // Opens the same sharing screen as doTasks("1").
            if (!bridgeAllowed) return;
            Intent intent = new Intent(getApplicationContext(), ShareFriendActivity.class);
            startActivity(intent);
        }

        /**
         * 显示或隐藏标题栏右侧按钮
         */
        @JavascriptInterface
        public void showRightBtn(String yesOrNo) {
            // Visibility changes are posted with runOnUiThread because bridge methods run off the
            // UI thread; values other than "yes" and "no" leave the button unchanged.
            if (!bridgeAllowed) return;
            if (!StringUtils.isEmpty(yesOrNo) && yesOrNo.equals("no")) {     //不显示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTitleRight.setVisibility(View.GONE);
                    }
                });
            } else if (!StringUtils.isEmpty(yesOrNo) && yesOrNo.equals("yes")) {     //显示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTitleRight.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        /**
         * 完成任务的页面
         */
        @JavascriptInterface
        public void doTasks(String taskNum) {
            if (!bridgeAllowed) return;
            // "1" opens sharing, "2" the ad task screen, and "3" MainActivity with a classname
            // extra naming RedPacketFragment; other numbers do nothing.
            switch (taskNum) {
                case "1":
                    Intent intent = new Intent(getApplicationContext(), ShareFriendActivity.class);
                    startActivity(intent);
                    break;
                case "2":
                    Intent intent1 = new Intent(getApplicationContext(), TaskADActivity.class);
                    startActivity(intent1);
                    break;
                case "3":
                    Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                    intent2.putExtra("classname", RedPacketFragment.class.getName());
                    startActivity(intent2);
                    break;
            }
        }

        /**
         * 调用原生方法
         */
        @JavascriptInterface
        public void callingMethod(String url, String obj) {     //url 请求的地址   obj传过来的json数据
            if (!bridgeAllowed) return;
            // Only a non-empty url and obj reach the presenter; the reply comes back through
            // postBaseHtmlSuccess, which tags the JSON with this url, or through postBaseHtmlFail.
            if (url != null && obj != null && !StringUtils.isEmpty(url) && !StringUtils.isEmpty(obj)) {
                presenter.postBaseHtml(url, obj);
            }
        }
    }
}
