/*
 * Withdrawal screen: it shows the balance passed in the launching Intent, lets the user pick
 * WeChat, Alipay or bank-card payout, checks the amount and hands the request to
 * WithdrawCashPresenter. initView creates the presenter and at once asks it for user info. Its
 * getUserInfoSuccess callback fills the account fields and stores mUserInfo, which the bank-card
 * choice later reads to decide whether to open BindBankCardActivity. withdrawCashWay records the
 * chosen channel and decides which arguments the presenter gets. The volatile isPickOut flag,
 * cleared on a Timer thread after five seconds, blocks repeated submits.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.UserInfo;
import com.garberex.dida.presenter.WithdrawCashPresenter;
import com.garberex.dida.presenter.viewInterface.IWithdrawCashView;
import com.garberex.dida.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提现页面
 */

public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener,IWithdrawCashView.View {

    @BindView(R.id.tv_withdraw_cash_all)
    TextView tvWithdrawCashAll;
    @BindView(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @BindView(R.id.tv_pickout_rule)
    TextView tvPickoutRule;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_unionpay)
    LinearLayout llUnionpay;
    @BindView(R.id.iv_wechatpay_select)
    ImageView ivWechatpaySelect;
    @BindView(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;
    @BindView(R.id.iv_unionpay_select)
    ImageView ivUnionpaySelect;
    @BindView(R.id.ed_withdraw_cash_num)
    EditText etWithdrawCashNum;
    @BindView(R.id.et_alipay_num)
    EditText etAlipayNum;
    @BindView(R.id.et_alipay_realname)
    EditText etAlipayRealName;
    @BindView(R.id.ll_alipay_info)
    LinearLayout llAlipayInfo;
    @BindView(R.id.ll_unionpay_info)
    LinearLayout llUnionpayInfo;
    @BindView(R.id.tv_unionpay_realname)
    TextView tvUnionpayRealname;
    @BindView(R.id.tv_unionpay_bankno)
    TextView tvUnionpayBankno;
    @BindView(R.id.tv_unionpay_bankname)
    TextView tvUnionpayBankname;
    @BindView(R.id.btn_pick_out)
    Button btnPickOut;

    /**
     * Set once in initView; every network action goes through it, and results come back through
     * the IWithdrawCashView.View methods below.
     */
    private IWithdrawCashView.IWithdrawCashPresenter presenter;
    private final String ALIPAY="alipay";
    private final String WECHATPAY="wechatpay";
    private final String UNIONPAY="unionpay";
    /**
     * Request code for BindBankCardActivity; onActivityResult treats BIND_SUCCEED as a successful
     * binding, and any other result code falls back to Alipay.
     */
    private final int BIND_BANK_CARD=3001;
    private final int BIND_SUCCEED=3002;
    /**
     * Balance text from the Intent; it may carry a ¥ sign, which is stripped before every parse,
     * e.g. "¥12.50" becomes 12.5.
     */
    private String UserAccountCash;
    private String alipayNo = "";
    /**
     * Holds one of ALIPAY, WECHATPAY or UNIONPAY; it starts as Alipay and changes through the
     * channel rows and the bank-binding result.
     */
    private String withdrawCashWay = ALIPAY;
    private UserInfo mUserInfo;
    /**
     * True for five seconds after a submit attempt; volatile because the Timer thread resets it
     * while clicks read it on the UI thread.
     */
    private volatile boolean isPickOut;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        // initView reads bound view fields and starts the user-info request, so it runs after
        // setContentView.
        initView();
        setTitleText("提现");
        initListener();
        if(getIntent().hasExtra("UserAccount_Cash")){
            UserAccountCash = getIntent().getStringExtra("UserAccount_Cash");
            tvMineBalance.setText(getIntent().getStringExtra("UserAccount_Cash"));
        }
    }

    private void initListener() {
    }

    private void initView() {
        // The bank-card panel starts hidden, matching the Alipay default of withdrawCashWay.
        llUnionpayInfo.setVisibility(View.GONE);
        presenter=new WithdrawCashPresenter(this);
        presenter.getUserInfo(MyApp.getUser_2().getDiandiToken());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==BIND_BANK_CARD){
            if(resultCode==BIND_SUCCEED){
                withdrawCashWay = UNIONPAY;
                llUnionpayInfo.setVisibility(View.VISIBLE);
                ivWechatpaySelect.setImageResource(R.drawable.circle_no_select);
                ivAlipaySelect.setImageResource(R.drawable.circle_no_select);
                ivUnionpaySelect.setImageResource(R.drawable.circle_select);
                llAlipayInfo.setVisibility(View.GONE);
                // Fetches user info again so getUserInfoSuccess fills the bank name, number and
                // holder in the now visible bank-card panel.
                presenter.getUserInfo(MyApp.getUser_2().getDiandiToken());
            }else {
                withdrawCashWay = ALIPAY;
                ivWechatpaySelect.setImageResource(R.drawable.circle_no_select);
                ivAlipaySelect.setImageResource(R.drawable.circle_select);
                ivUnionpaySelect.setImageResource(R.drawable.circle_no_select);
                llAlipayInfo.setVisibility(View.VISIBLE);
                llUnionpayInfo.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.btn_pick_out, R.id.ll_wechat_pay, R.id.ll_alipay, R.id.ll_unionpay, R.id.tv_withdraw_cash_all})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick_out:
                // Checks run in order: amount present, amount numeric, amount not above balance.
                // Each failure shows a message and leaves isPickOut false, so the user can retry
                // at once.
                if (!isPickOut) {
                    if(StringUtils.isEmpty(etWithdrawCashNum.getText().toString().trim())){
                        showMsg(1,"提现金额不能为空");
                        return;
                    }
                    double cash;
                    try {
                        cash = Double.parseDouble(etWithdrawCashNum.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        showMsg(1,"提现金额不正确！");
                        return;
                    }
                    // Example: a balance of "¥50.00" parses to 50.0, so an input of 60 is rejected
                    // while 50 passes.
                    double d = Double.valueOf(UserAccountCash.replaceAll("¥", ""));
                    if (cash > d) {
                        showMsg(1,"提现金额超出余额");
                        return;
                    }
                    // The lock is taken before the channel checks, so a rejected Alipay form still
                    // blocks the button until the timer below clears it.
                    isPickOut = true;
                    if (withdrawCashWay.equals(ALIPAY)) {
                        alipayNo = etAlipayNum.getText().toString().trim();
                        // The Alipay account must pass StringUtils.isChinaPhoneLegal or isEmail,
                        // and a real name must be present; only then is the request sent, with
                        // channel code "1".
                        if ((alipayNo != null && (StringUtils.isChinaPhoneLegal(alipayNo) || StringUtils.isEmail
                                (alipayNo))) && !StringUtils.isEmpty(etAlipayRealName.getText().toString()) && !StringUtils.isEmpty(etWithdrawCashNum.getText().toString()) && StringUtils.isDouble(etWithdrawCashNum.getText().toString().trim())) {
                           presenter.withdrawCashAlipay(MyApp.getUser_2().getDiandiToken(),cash
                                    ,"",etAlipayRealName.getText().toString().trim(),alipayNo
                                    ,"1");
                        }else {
                            // Reports the first missing field; otherwise the message echoes the
                            // entered account, name and amount.
                            if(StringUtils.isEmpty(alipayNo)){
                                showMsg(1,"提现支付宝账号不能为空！");
                            }else if(StringUtils.isEmpty(etAlipayRealName.getText().toString())){
                                showMsg(1,"提现需提供真实姓名！");
                            }else if(StringUtils.isEmpty(etWithdrawCashNum.getText().toString())){
                                showMsg(1,"提现金额不能为空！");
                            }else {
                                showMsg(1,"提现信息不正确，"+alipayNo+etAlipayRealName.getText().toString()+etWithdrawCashNum.getText().toString());
                            }
                        }
                    }else if(withdrawCashWay.equals(UNIONPAY)){
                        // Bank-card withdrawals send the holder name and card number filled from
                        // user info, with channel code "3".
                        presenter.withdrawCashAlipay(MyApp.getUser_2().getDiandiToken(),cash
                                ,"",tvUnionpayRealname.getText().toString().trim()
                                ,tvUnionpayBankno.getText().toString().trim(),"3");
                    }else if(withdrawCashWay.equals(WECHATPAY)){
                        // WeChat withdrawals reuse the real-name field and the stored alipayNo,
                        // with channel code "2".
                        presenter.withdrawCashAlipay(MyApp.getUser_2().getDiandiToken(),cash
                                ,"",etAlipayRealName.getText().toString().trim()
                                ,alipayNo,"2");
                    }
                    // Each submit gets a new Timer, which clears the lock after 5000 ms and then
                    // cancels itself so its thread ends.
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            isPickOut = false;
                            timer.cancel();
                        }
                    };
                    timer.schedule(timerTask,5000);
                }else {
                    // Clicks within five seconds of a submit land here.
                    showMsg(2,"请勿重复点击提现按钮！");
                }
                break;
            case R.id.ll_wechat_pay:
                withdrawCashWay = WECHATPAY;
                ivWechatpaySelect.setImageResource(R.drawable.circle_select);
                ivAlipaySelect.setImageResource(R.drawable.circle_no_select);
                ivUnionpaySelect.setImageResource(R.drawable.circle_no_select);
                llAlipayInfo.setVisibility(View.GONE);
                llUnionpayInfo.setVisibility(View.GONE);
                break;
            case R.id.ll_alipay:
                withdrawCashWay = ALIPAY;
                ivWechatpaySelect.setImageResource(R.drawable.circle_no_select);
                ivAlipaySelect.setImageResource(R.drawable.circle_select);
                ivUnionpaySelect.setImageResource(R.drawable.circle_no_select);
                llAlipayInfo.setVisibility(View.VISIBLE);
                llUnionpayInfo.setVisibility(View.GONE);
                break;
            case R.id.ll_unionpay:
                withdrawCashWay = UNIONPAY;
                ivWechatpaySelect.setImageResource(R.drawable.circle_no_select);
                ivAlipaySelect.setImageResource(R.drawable.circle_no_select);
                ivUnionpaySelect.setImageResource(R.drawable.circle_select);
                llAlipayInfo.setVisibility(View.GONE);
                llUnionpayInfo.setVisibility(View.VISIBLE);
                // The user is sent to bind a card only when user info has arrived and has no bank
                // number; the outcome comes back to onActivityResult under BIND_BANK_CARD. If the
                // info has not loaded yet, no redirect happens.
                if(mUserInfo!=null){
                    if(StringUtils.isEmpty(mUserInfo.getBankNo())){
                        // 未绑定银行卡
                        startActivityForResult(new Intent(getApplicationContext(),BindBankCardActivity.class),BIND_BANK_CARD);
                    }
                }
                break;
            case R.id.tv_withdraw_cash_all:
                // Copies the stripped balance into the amount field only when it is above zero;
                // e.g. "¥0.00" shows the insufficient-balance message instead.
                if(Double.valueOf(UserAccountCash.replaceAll("¥",""))>0.0){
                    etWithdrawCashNum.setText(UserAccountCash.replaceAll("¥",""));
                }else {
                    showMsg(1,"您当前余额不足，无法提现");
                }
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        showDialog(msg);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int code, String msg) {
        showMsg(code,msg);
    }

    /**
     * The message repeats the amount still in the input field. UserMoneyActivity is then passed to
     * finishOtherClass, and this screen closes.
     */
    @Override
    public void withdrawCashAlipaySuccess() {
        showMsg(0,etWithdrawCashNum.getText().toString()+"元，提现需求申请成功");
        finishOtherClass(this, UserMoneyActivity.class);
        finish();//销毁当前界面
    }

    /**
     * Stores the user for the bank-card check and prefills the fields. A user with no mobile
     * number is told to bind one and sent to UserInfoActivity, while this screen stays open
     * underneath.
     */
    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        mUserInfo=userInfo;
        if(!StringUtils.isEmpty(userInfo.getExplain())){
            tvPickoutRule.setText("*"+userInfo.getExplain());
        }
        if(StringUtils.isEmpty(userInfo.getMobile())){
            showMsg(1,"用户提现须先绑定手机号验证！");
            startActivity(new Intent(this,UserInfoActivity.class));
        }
        // A known Alipay account is made read-only by removing its cursor and focus, and alipayNo
        // is updated so a WeChat submit sends it; the real name below is locked the same way.
        if(!StringUtils.isEmpty(userInfo.getAlipayNo())){
            alipayNo = userInfo.getAlipayNo();
            etAlipayNum.setText(alipayNo);
            etAlipayNum.setCursorVisible(false);
            etAlipayNum.setFocusable(false);
            etAlipayNum.setFocusableInTouchMode(false);
        }
        if(!StringUtils.isEmpty(userInfo.getRealName())){
            etAlipayRealName.setText(userInfo.getRealName());
            etAlipayRealName.setCursorVisible(false);
            etAlipayRealName.setFocusable(false);
            etAlipayRealName.setFocusableInTouchMode(false);
        }
        // Bank fields are set only when non-empty, so earlier text stays if the server returns
        // blanks.
        if(!StringUtils.isEmpty(userInfo.getBankPersonName())){
            tvUnionpayRealname.setText(userInfo.getBankPersonName());
        }
        if(!StringUtils.isEmpty(userInfo.getBankNo())){
            tvUnionpayBankno.setText(userInfo.getBankNo());
        }
        if(!StringUtils.isEmpty(userInfo.getBankName())){
            tvUnionpayBankname.setText(userInfo.getBankName());
        }

    }

}
