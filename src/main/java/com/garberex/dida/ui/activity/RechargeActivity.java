/*
 * Screen for adding money to the user's balance through Alipay or WeChat Pay. A click on the
 * recharge button checks the amount and asks the presenter for an order with pay type "1" or "2".
 * The order returned to rechargeSuccess is handed to the matching payment SDK on a new thread. The
 * Alipay result comes back through mHandler on the main thread, where a success triggers a balance
 * reload; getMyAccountSuccess then shows the new cash and sets it as the activity result. A
 * MESSAGEREFRESHBALANCE event on EventBus triggers the same reload, and the registration lasts
 * from onCreate to onDestroy.
 */
package com.garberex.dida.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.EventBusMessage;
import com.garberex.dida.entity.PayResult;
import com.garberex.dida.entity.RechargeResult;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.presenter.RechargePresenter;
import com.garberex.dida.presenter.viewInterface.IRechargeView;
import com.garberex.dida.utils.StringUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity implements View.OnClickListener, IRechargeView.View {

    @BindView(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @BindView(R.id.et_recharge_num)
    EditText etRechargeNum;
    @BindView(R.id.ll_alipay)
    LinearLayout llAliPay;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.iv_wechatpay_select)
    ImageView ivWechatpaySelect;
    @BindView(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    /**
     * The what code for Alipay results posted to mHandler, and the only case handleMessage acts
     * on.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Result code set for the caller whenever a new balance is known, together with the extra
     * keyed by MY_BALANCE.
     */
    private final int BALANCE_CHANGE = 1002;
    private final String MY_BALANCE = "my_balance";

    /**
     * false selects Alipay (pay type "1") and true selects WeChat (pay type "2"). It starts as
     * Alipay, and only clicks on the two payment rows change it.
     */
    private boolean isWechatPay = false;
    private IRechargeView.IRechargePresenter presenter;


    /**
     * The handler is created on the main thread, so handleMessage runs there even though the
     * payment result is sent from the worker thread in rechargeSuccess. This is what makes the UI
     * calls below possible.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMsg(0, "支付成功");
                        // Asks the presenter for the account so that getMyAccountSuccess can show
                        // and return the new balance.
                        presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
                    } else {
                        // Any other status counts as a failure, and the SDK's memo is appended to
                        // the message.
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_money);
        // Registered before the views are set up, so refresh events are received for the whole
        // life of the activity. onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        setTitleText("充值");
        // The caller may pass a balance string, which is shown as given. Without it, the label
        // keeps its layout text until a reload.
        if (getIntent().hasExtra("UserAccount_Cash")){
            tvMineBalance.setText(getIntent().getStringExtra("UserAccount_Cash"));
        }
    }

    private void initView() {
        // The presenter must exist before any click, payment result or event, because those paths
        // use it directly.
        presenter = new RechargePresenter(this);
    }

    /**
     * ButterKnife routes clicks on these three ids here through the binding class. The same method
     * also satisfies View.OnClickListener.
     */
    @OnClick({R.id.ll_wechat_pay, R.id.ll_alipay, R.id.btn_recharge})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_pay:
                // The row clicks only switch the selection flag and the radio-style icons; nothing
                // is sent.
                isWechatPay = true;
                ivWechatpaySelect.setImageResource(R.drawable.circle_select);
                ivAlipaySelect.setImageResource(R.drawable.circle_no_select);
                break;
            case R.id.ll_alipay:
                isWechatPay = false;
                ivWechatpaySelect.setImageResource(R.drawable.circle_no_select);
                ivAlipaySelect.setImageResource(R.drawable.circle_select);
                break;
            case R.id.btn_recharge:
                String amount = etRechargeNum.getText().toString().trim();

                // An empty amount, or one not above zero such as "0" or "-5", shows a prompt.
                // "12.5" passes and is sent as the double 12.5.
                if (StringUtils.isEmpty(amount) || !(Double.valueOf(amount)>0)){
                    showMsg(0,"请输入充值金额");
                }else {
                    // The pay type string is "2" for WeChat and "1" for Alipay, which matches the
                    // check in rechargeSuccess.
                    presenter.recharge(MyApp.getUser_2().getDiandiToken(), Double.valueOf(amount), isWechatPay ? "2" : "1");
                }

                break;
        }
    }


    @Override
    public void rechargeSuccess(RechargeResult result, String payType) {
        // Only "1" selects Alipay; any other value takes the WeChat branch.
        if (payType.equals("1")) {
            // payType 1: 支付宝充值
            final String payInfo = result.getAlipay_result();
            // With an empty order string nothing is started and no message is shown.
            if (!StringUtils.isEmpty(payInfo)) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 returns its result map directly, so it runs on this worker thread
                        // and hands the map to mHandler instead of touching views here.
                        PayTask alipay = new PayTask(RechargeActivity.this);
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
            }

        } else {// 微信充值
            // The WeChat request is also sent from a worker thread. This class does not handle the
            // outcome of the request.
            Runnable wxpayRunnable = new Runnable() {
                @Override
                public void run() {
                //第一个参数是activity，第二个参数是微信appid
                IWXAPI msgApi = WXAPIFactory.createWXAPI(RechargeActivity.this, result.getAppid());
// 将该app注册到微信
                msgApi.registerApp(result.getAppid());

                // Every field comes from the RechargeResult except packageValue, which is the
                // fixed value "Sign=WXPay".
                PayReq request = new PayReq();
                request.appId = result.getAppid();
                request.partnerId = result.getPartnerid();
                request.prepayId = result.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = result.getNonce_str();
                request.timeStamp = result.getTimestamp();
                request.sign = result.getSign();
                msgApi.sendReq(request);
                }
            };

            Thread wxpayThread = new Thread(wxpayRunnable);
            wxpayThread.start();
        }
    }

    @Override
    public void getMyAccountSuccess(UserAccount account) {
        // An empty cash value leaves both the label and the activity result unchanged.
        if(!StringUtils.isEmpty(account.getCash())) {
            tvMineBalance.setText("¥"+account.getCash());
            // The caller receives BALANCE_CHANGE with the raw cash string under MY_BALANCE,
            // without the ¥ prefix that the label gets.
            setResult(BALANCE_CHANGE,new Intent().putExtra(MY_BALANCE,account.getCash()));
        }
    }

    /**
     * The presenter's loading and message callbacks are mapped onto BaseActivity's dialog and
     * message helpers.
     */
    @Override
    public void showLoading(String msg) {
        showDialog(msg);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int result, String msg) {
        showMsg(result, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called for an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        switch (message) {
            case MESSAGEREFRESHBALANCE:
                //更新钱包余额
                presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
                break;
            default:
                break;
        }
    }

}
