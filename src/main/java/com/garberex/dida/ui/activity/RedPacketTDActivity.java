/*
 * Shows a red-packet article page in a WebView and only lets the packet be opened after a reading
 * countdown and an image captcha. When the intent carries a packet id, a 20-second countdown runs
 * on tvMillis, and when it ends the label becomes 打开. After that, reaching the page bottom,
 * tapping the label or pressing back asks the presenter for a captcha. The captcha is drawn as a
 * bitmap in an input dialog, and the typed text goes to checkCode. A successful check calls
 * openRedPacket, and a successful open shows the amount and clears redpacketId. The label text,
 * redpacketId, isOpen and isQuit together decide what back and the label do.
 */
package com.garberex.dida.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.presenter.RedPacketTDPresenter;
import com.garberex.dida.presenter.viewInterface.IRedPacketTDView;
import com.garberex.dida.ui.view.MyWebView;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.ImageCodeUtils;
import com.garberex.dida.utils.MyTimeCount;
import com.garberex.dida.utils.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance acts as the click handler, the share-result listener, the presenter's view, the
 * WebView scroll listener and the dialog listener, so all those callbacks arrive here.
 */
public class RedPacketTDActivity extends BaseActivity implements View.OnClickListener, IResultListener, IRedPacketTDView.View, MyWebView.OnScrllChanged, DialogUtils.DialogClickListener, DialogUtils.DialogInputStringListener {
    @BindView(R.id.wv_red_packet_td)
    MyWebView mWebView;
    @BindView(R.id.red_packet_title)
    TextView redPacketTitle;
    @BindView(R.id.tv_millis)
    TextView tvMillis;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_share_wechart)
    TextView tvShareWechart;
    private WebSettings webSettings;
    private IRedPacketTDView.IRedPacketTDPresenter presenter;
    /**
     * Set once a captcha has been requested from back or an error has ended the attempt; after
     * that, back follows the press-twice-to-leave branch.
     */
    private boolean isOpen;
    /**
     * Written both on the main thread and on the java.util.Timer thread started in onBackPressed,
     * hence volatile.
     */
    private volatile boolean isQuit;
    /**
     * An empty or null redpacketId means there is nothing to open, so back and the label just
     * close the page; it is set to "" after a successful open.
     */
    private String url, redpacketId;
    /**
     * Runs 20000 ms with a 1000 ms tick, so 15000 ms left shows "15秒". On finish the label is
     * enabled and its text set to 打开; the code below compares against that exact text to know the
     * countdown is over, so both must change together.
     */
    final MyTimeCount countDownTimer = new MyTimeCount(20000, 1000, new MyTimeCount.TimeCountListener() {
        @Override
        public void everySecond(long millis) {
            tvMillis.setText(millis / 1000 + "秒");
        }

        @Override
        public void finish() {
            tvMillis.setEnabled(true);
            tvMillis.setText("打开");
            showMsg(0, "阅读完全文后，获得特大红包");
        }
    });


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_td);
        initView();
        hintTitle();
        redPacketTitle.setText("特大红包");
        initListern();
        // Only a visit carrying a packet id gets the disabled countdown label and a hidden back
        // arrow; without one the page is plain reading with a back arrow.
        if (getIntent().hasExtra("redpacket_redpacket_id")) {
            redpacketId = getIntent().getStringExtra("redpacket_redpacket_id");
            tvMillis.setVisibility(View.VISIBLE);
            tvMillis.setEnabled(false);
            ivGoBack.setVisibility(View.GONE);
            countDownTimer.start();
        } else {
            tvMillis.setVisibility(View.GONE);
            ivGoBack.setVisibility(View.VISIBLE);
        }
    }

    private void initListern() {
    }

    /**
     * 初始化网页
     */
    @SuppressLint("setJavaScriptEnabled")
    private void initView() {

        webSettings = mWebView.getSettings();
        webSettings.setTextZoom(100);//设置字体缩放比例
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptEnabled(true);//设置支持js和弹出窗口
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许https页面加载http图片等内容，http脚本不加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Both overloads load each clicked link in this same WebView and return true, so the link
        // is not handed to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  // 点击链接时在当前WebView中打开
                view.loadUrl(url);
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // Without a link the page shows an error, and no scroll listener is attached.
        if (getIntent().hasExtra("redpacket_linkUrl")) {
            url = getIntent().getStringExtra("redpacket_linkUrl");
            mWebView.loadUrl(url);
            mWebView.setOnMyScrollChanged(this);
        } else {
            showMsg(2, "此红包异常，请返回重试");
        }
        // Created here whether or not a link was present, so later clicks and back presses always
        // have a presenter to call.
        presenter = new RedPacketTDPresenter(this);
    }

    /**
     * 网页滚动事件，当滚动到底部且可打开时，请求验证码
     */
    @Override
    public void onScroll(int oldx, int oldy, int x, int y) {
        //网页实际高度
        float webviewContentHeight = mWebView.getContentHeight() * mWebView.getScale();
        //当前页面所占高度
        float webviewCurrentHeight = mWebView.getHeight() + mWebView.getScrollY();
        //到达底部高度为零
        float webviewDistanceBottom = webviewContentHeight - webviewCurrentHeight;
        // Content height times scale gives on-screen pixels. For example, 1000 × 2 = 2000, and a
        // height of 800 plus scrollY of 1200 also gives 2000, so the distance is 0 and the page is
        // at the bottom; the captcha is requested only once the countdown has set 打开.
        if (webviewDistanceBottom == 0) {
            if (tvMillis.getText().toString().equals("打开")) {
                presenter.createCode(MyApp.getUser_2().getDiandiToken());
            }
        }
    }

    @Override
    @OnClick({R.id.tv_share_wechart, R.id.tv_millis, R.id.iv_go_back})
    public void onClick(View view) {
        String title, content;
        switch (view.getId()) {
            // Default title and content are replaced when redpacket_message is present, passing
            // index 0 of its &-separated text for the title and index 1 for the content.
            case R.id.tv_share_wechart:
                if (getIntent().hasExtra("redpacket_linkUrl")) {
                    title = "嘀嗒红包分享内容";
                    content = "欢迎微信加好友关注";
                    if (getIntent().hasExtra("redpacket_message")) {
                        String mess = getIntent().getStringExtra("redpacket_message");
                        title = StringUtils.getTargetField(mess, "&", 0);
                        content = StringUtils.getTargetField(mess, "&", 1);
                    }
                    presenter.shareUrl(getApplicationContext(), title, content, "https://h5.example/static/images/photo_s.png", url, 1, this);
                    // Sent right after shareUrl is started, without waiting for its result.
                    presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), 4, 2, 3);
                } else {
                    showMsg(0, "链接地址丢失，请在红包记录中重试");
                }
                break;
            case R.id.tv_millis:
                // With no packet id (reading only, or already opened), the label works as a close
                // button.
                if (StringUtils.isEmpty(redpacketId)) {
                    finish();
                } else if (tvMillis.getText().toString().equals("打开")) {
                    presenter.createCode(MyApp.getUser_2().getDiandiToken());
                } else {
                    showMsg(0, "阅读完全文后，获得特大红包");
                }
                break;
            case R.id.iv_go_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading(String description) {
        showDialog(description);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int requestCode, String msg) {
        showMsg(requestCode, msg);
        // The first non-zero request code ends the attempt: the label is hidden, the back arrow
        // shown, and isOpen and isQuit are both set, so the next back press finishes at once.
        if (requestCode != 0 && !isOpen) {
            tvMillis.setVisibility(View.GONE);
            ivGoBack.setVisibility(View.VISIBLE);
            isOpen = true;
            isQuit = true;
        }
    }

    @Override
    public void createCodeSuccess(String msg) {
        // The message is the captcha text, rendered to a bitmap. The dialog appears only if this
        // activity is the top activity of the front task, so a reply arriving after the user has
        // left opens no dialog. An empty reply goes straight to showMsg and does not set isOpen.
        if (!StringUtils.isEmpty(msg)) {
            Bitmap b = ImageCodeUtils.getInstance().createBitmap(msg);
            if (checkTopActivity() != null && getClass().getCanonicalName().equals(checkTopActivity())) {
                DialogUtils.showInputCheckCodeDialog(this, "特大红包开启验证", b, "取消", "确认", this);
            }
        } else {
            showMsg(1, "验证码异常");
        }
    }

    /**
     * 顶层activity名字
     */
    private String checkTopActivity() {
        // Reads the most recent task through ActivityManager.getRunningTasks(1) and returns its
        // top activity class name, or null when no list comes back.
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        String runningActivity = null;
        if (list != null) {
            ComponentName cn = list.get(0).topActivity;
            cn.getPackageName();
            runningActivity = cn.getClassName();
        }
        return runningActivity;

    }

    @Override
    public void checkCodeSuccess() {
        // Second step of the chain: a passed captcha leads straight to opening the packet with the
        // stored id.
        presenter.openRedPacket(MyApp.getUser_2().getDiandiToken(), redpacketId);
    }

    @Override
    public void openRedPacketSuccess(String random, double totalAmount, int totalDrop, String bagNo, double myDrop) {
        // Shows the total amount in 元 and the user's own drops; clearing redpacketId then turns
        // back and the label into plain close actions.
        DialogUtils.getRedPacketTD(this, totalAmount + "元", "所得" + myDrop + "个水滴\t", this);
        tvMillis.setVisibility(View.GONE);
        ivGoBack.setVisibility(View.VISIBLE);
        redpacketId = "";
    }

    @Override
    public void actionStart() {

    }

    @Override
    public void onBackPressed() {
        // Checked in order: nothing to open leaves; countdown done with no captcha yet requests
        // one; after that back needs two presses; otherwise the countdown is still running and
        // only a hint is shown.
        if (StringUtils.isEmpty(redpacketId)) {
            finish();
        } else if (tvMillis.getText().toString().equals("打开") && !isOpen) {
            // The first back press after the countdown asks for a captcha instead of leaving, once
            // only, because isOpen is set right after.
            presenter.createCode(MyApp.getUser_2().getDiandiToken());
            isOpen = true;
        } else if (isOpen) {
            if (!isQuit) {
                // The first press warns and arms isQuit. A Timer clears it after 2000 ms on its
                // own thread and cancels itself, so only a second press within 2 s finishes.
                isQuit = true;
                showMsg(2, "再按一次，残忍放弃此红包");
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                        timer.cancel();
                    }
                };
                timer.schedule(task, 2000);
            } else {
                finish();
            }
        } else {
            showMsg(0, "阅读完全文后，获得特大红包");
        }

    }

    /**
     * 红包开启验证
     */
    @Override
    public void input0(String text) {
        // Blank input is ignored. Otherwise the trimmed text is sent for checking, and the label
        // gives way to the back arrow before the result arrives.
        if (!StringUtils.isEmpty(text)) {
            presenter.checkCode(MyApp.getUser_2().getDiandiToken(), text.trim());
            tvMillis.setVisibility(View.GONE);
            ivGoBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These four callbacks come from the share request passed this listener in onClick, and they
     * only show messages.
     */
    @Override
    public void success(Result result) {
        showMsg(0, "跳转到微信分享");
    }

    @Override
    public void requestError(Throwable throwable) {
        showMsg(2, "分享失败，请返回重试");
    }

    @Override
    public void resultIsNull() {
        showMsg(2, "分享失败，请返回重试");
    }

    @Override
    public void requestFinish() {
        showMsg(0, "正跳转到微信分享...");
    }

}
