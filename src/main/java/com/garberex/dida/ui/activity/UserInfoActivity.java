/*
 * Shows the signed-in user's profile (avatar, nickname, phone, Alipay account, bank card number
 * and holder name) and lets the user edit or bind those values. onCreate creates the presenter and
 * asks it for the profile, using the token from MyApp.getUser_2(). The presenter answers through
 * the IUserInfoView.View callbacks; getUserInfoSuccess fills the views and the cached String
 * fields. Row clicks open DialogUtils input dialogs whose callbacks (input0, input3, input4,
 * sendMsg) send the entered values back to the presenter with the same token. The presenter's
 * success callbacks then update single rows.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.UserInfo;
import com.garberex.dida.presenter.UserInfoPresenter;
import com.garberex.dida.presenter.viewInterface.IUserInfoView;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The Activity registers itself as the listener for each DialogUtils dialog it opens, so dialog
 * input returns through input0, input3, input4 and sendMsg.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, IUserInfoView.View, DialogUtils.DialogInputPhoneOrEmailListener, DialogUtils.DialogInputStringListener, DialogUtils.DialogInputStringListener3 {
    @BindView(R.id.frg_user_head_clv)
    CircleImageView frgUserHeadClv;
    @BindView(R.id.tv_mine_nickname)
    TextView tvMineNickname;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_unionpay_no)
    TextView tvUserUnionpayNo;
    @BindView(R.id.tv_user_realname)
    TextView tvUserRealname;
    @BindView(R.id.tv_user_alipay)
    TextView tvUserAlipay;
    @BindView(R.id.ll_mine_nickname)
    LinearLayout llMineNickname;
    @BindView(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    @BindView(R.id.ll_user_alipay)
    LinearLayout llUserAlipay;
    @BindView(R.id.ll_user_unionpay_no)
    LinearLayout llUserUnionpayNo;
    @BindView(R.id.ll_user_realname)
    LinearLayout llUserRealname;
    /**
     * Request code for BindBankCardActivity; onActivityResult reloads the profile only when this
     * request returns the BIND_SUCCEED result code.
     */
    private final int BIND_BANK_CARD = 3001;
    private final int BIND_SUCCEED = 3002;
    private IUserInfoView.IUserInfoPresenter presenter;
    /**
     * Each of these holds either the real value from the last profile load or the prompt text
     * shown in its place, and onClick tests them to decide whether a bind dialog opens;
     * tempPayInfo keeps the Alipay account entered until bandPayInfoSuccess confirms it.
     */
    private String phone, userUnionpayNo, userUnionpayRealname, userAlipay, tempPayInfo;
    /**
     * Null until the first getUserInfoSuccess; while it is null, a click on a bank row reloads the
     * profile instead of opening the bind screen.
     */
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // initView must come first because initdata calls the presenter it creates.
        initView();
        setTitleText("个人信息");
        initdata();
        initListener();
    }

    private void initListener() {
    }

    private void initdata() {
        // When the token is null or empty, no profile is requested and the rows stay unfilled.
        if (MyApp.getUser_2().getDiandiToken() != null && !MyApp.getUser_2().getDiandiToken().isEmpty()) {
            presenter.getUserInfo(MyApp.getUser_2().getDiandiToken());
        }
    }

    private void initView() {
        presenter = new UserInfoPresenter(this);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // A response can arrive after the user has left the screen, so views are only touched
        // while the Activity is alive.
        if (!isActivityDestoried()) {
            mUserInfo = userInfo;
            if (!StringUtils.isEmpty(userInfo.getHeadPic())) {
                Glide.with(this)
                        .load(userInfo.getHeadPic())
                        .placeholder(R.drawable.image_add_nor)
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(frgUserHeadClv);
            }
            if (!StringUtils.isEmpty(userInfo.getUsername()))
                tvMineNickname.setText(userInfo.getUsername());
            // Each field keeps the raw value when present and shows it through a StringUtils hint
            // formatter; otherwise it stores the prompt text itself, so onClick always sees a
            // non-empty value after a load.
            if (!StringUtils.isEmpty(userInfo.getMobile())) {
                phone = userInfo.getMobile();
                tvUserPhone.setText(StringUtils.hintPhone(phone));
            } else {
                phone = "绑定手机号";
                tvUserPhone.setText(phone);
            }
            if (!StringUtils.isEmpty(userInfo.getAlipayNo())) {
                userAlipay = userInfo.getAlipayNo();
                tvUserAlipay.setText(StringUtils.hintPhone(userAlipay));
            } else {
                userAlipay = "绑定支付宝账号";
                tvUserAlipay.setText(userAlipay);
            }
            if (!StringUtils.isEmpty(userInfo.getBankNo())) {
                userUnionpayNo = userInfo.getBankNo();
                tvUserUnionpayNo.setText(StringUtils.hintBankNo(userUnionpayNo));
            } else {
                userUnionpayNo = "绑定银行卡账号";
                tvUserUnionpayNo.setText(userUnionpayNo);
            }
            if (!StringUtils.isEmpty(userInfo.getBankPersonName())) {
                userUnionpayRealname = userInfo.getBankPersonName();
                tvUserRealname.setText(StringUtils.hintUserName(userUnionpayRealname));
            } else {
                userUnionpayRealname = "绑定银行卡账号";
                tvUserRealname.setText(userUnionpayRealname);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful bind from BindBankCardActivity triggers a reload, which refreshes the
        // bank number and holder name rows.
        if (requestCode == BIND_BANK_CARD && resultCode == BIND_SUCCEED) {
            presenter.getUserInfo(MyApp.getUser_2().getDiandiToken());
        }
    }

    private boolean isActivityDestoried() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Activity 的 isDestroyed() 需要 API >= 17
            return isDestroyed();
        } else {
            return this == null;
        }
    }

    @Override
    public void bandMobileSuccess(String phone) {
        // The cached number is updated too, so a later click on the phone row sees the bound
        // value.
        this.phone = phone;
        tvUserPhone.setText(phone);
    }

    @Override
    public void updateUserSuccess(String nickName) {
        tvMineNickname.setText(nickName);
    }

    @Override
    public void bandPayInfoSuccess() {
        // Commits the account that input4 cached just before sending the request.
        userAlipay = tempPayInfo;
        tvUserAlipay.setText(tempPayInfo);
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
    public void msg(int status, String msg) {
        showMsg(status, msg);
    }

    @OnClick({R.id.ll_mine_nickname, R.id.ll_user_phone, R.id.ll_user_alipay, R.id.ll_user_unionpay_no, R.id.ll_user_realname})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_nickname:
                //修改用户昵称
                DialogUtils.showInputStringDialog(this, "修改用户昵称", "新的用户昵称", "返回", "确定", this);
                break;
            case R.id.ll_user_phone:
                // The bind dialog opens only when the cached value is not empty and fails
                // isChinaPhoneLegal, so a bound number that passes the check leaves the click
                // without effect.
                if (!StringUtils.isEmpty(phone) && !StringUtils.isChinaPhoneLegal(phone)) {
                    //提示输入手机号码
                    DialogUtils.showInputPhoneDialog(this, "绑定手机号", "用户正确手机号码！", "短信验证码", "返回", "绑定", this);
                }
                break;
            case R.id.ll_user_alipay:
                // Same rule for Alipay, except that a value passing either the phone check or the
                // email check counts as bound.
                if (!StringUtils.isEmpty(userAlipay) && !StringUtils.isChinaPhoneLegal(userAlipay) && !StringUtils.isEmail(userAlipay)) {
                    //绑定支付宝，输入账号和真实姓名
                    DialogUtils.showInputPhoneOrEmailDialog(this, "绑定支付宝", "正确的支付宝账号！", "真实姓名", "真实姓名", "返回", "绑定", this);
                }
                break;
            case R.id.ll_user_unionpay_no:
            // Both bank rows share one action. With a profile loaded, they open
            // BindBankCardActivity only when no bank number is stored and otherwise do nothing.
            // Without a profile, they request one so that a later click can decide.
            case R.id.ll_user_realname:
                //绑定银行卡
                if (mUserInfo != null) {
                    if (StringUtils.isEmpty(mUserInfo.getBankNo()))
                        startActivityForResult(new Intent(getApplicationContext(), BindBankCardActivity.class), BIND_BANK_CARD);
                } else {
                    presenter.getUserInfo(MyApp.getUser_2().getDiandiToken());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void sendMsg(String phoneNo) {
        // Called from the phone dialog to request an SMS code for the entered number; input3 then
        // submits the number with that code.
        presenter.sendMessage(MyApp.getUser_2().getDiandiToken(), phoneNo);
    }

    @Override
    public void input3(String phone, String code) {
        presenter.bandMobile(MyApp.getUser_2().getDiandiToken(), phone, code);
    }

    @Override
    public void input0(String inputString) {
        presenter.updateUser(MyApp.getUser_2().getDiandiToken(), inputString);
    }

    @Override
    public void input4(String payInfo, String realname) {
        // Stored before the request so that bandPayInfoSuccess can display the account once the
        // presenter confirms; the fixed type argument makes this an Alipay bind.
        this.tempPayInfo = payInfo;
        presenter.bandPayInfo(MyApp.getUser_2().getDiandiToken(), "alipay", payInfo, realname);
    }

}
