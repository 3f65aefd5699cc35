/*
 * Withdrawal screen that loads the user's profile and a list of preset amounts through
 * PickOutMoneyPresenter. It shows six amount choices split across two radio groups and submits a
 * withdrawal to the user's Alipay account. The presenter answers through the IPickOutMoneyView
 * callbacks: getUserInfoSuccess fills in the account, name and rule text, amountAllSuccess labels
 * the buttons and reveals the groups, and pickOutAlipaySuccess ends the flow. The chosen amount
 * sits in pickOutAmount's text and tag, which the submit handler reads back. A five-second flag
 * stops repeated taps from submitting twice.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Amount;
import com.garberex.dida.entity.UserInfo;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.presenter.PickOutMoneyPresenter;
import com.garberex.dida.presenter.viewInterface.IPickOutMoneyView;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickOutMoneyActivity extends BaseActivity implements View.OnClickListener, CommonActionListener,
        IPickOutMoneyView.View, DialogUtils.DialogInputPhoneOrEmailListener {

  @BindView(R.id.btn_pick_out) Button btnPickOut;
  @BindView(R.id.pick_out_readioGroup1) RadioGroup pickOutReadioGroup1;
  @BindView(R.id.pick_out_readioGroup) RadioGroup pickOutReadioGroup;
  @BindView(R.id.tv_alipay_no) TextView tvAlipayNo;
  @BindView(R.id.tv_alipay_realName) TextView tvAlipayRealName;
  @BindView(R.id.tv_pickout_rule) TextView tvPickoutRule;
  @BindView(R.id.pick_out_amount) TextView pickOutAmount;
  @BindView(R.id.pick_out_1) RadioButton pickOutRadioBtn1;
  @BindView(R.id.pick_out_2) RadioButton pickOutRadioBtn2;
  @BindView(R.id.pick_out_3) RadioButton pickOutRadioBtn3;
  @BindView(R.id.pick_out_4) RadioButton pickOutRadioBtn4;
  @BindView(R.id.pick_out_5) RadioButton pickOutRadioBtn5;
  @BindView(R.id.pick_out_6) RadioButton pickOutRadioBtn6;
  @BindView(R.id.user_total_amount) TextView userTotalAmount;

  /**
   * Set when the submit button is tapped and cleared by a Timer thread five seconds later, hence
   * volatile.
   */
  private volatile boolean isPickOut;
  private IPickOutMoneyView.IPickOutMoneyPresenter presenter;
  /**
   * Preset amounts from the presenter; the radio listeners read indexes 0 to 5 from it.
   */
  private List<Amount> amountList;
  /**
   * Alipay account, taken from the profile or typed into the bind dialog; it stays null until one
   * of them supplies a value.
   */
  private String alipayNo;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pick_out_money);
    initView();
    setTitleText("提现");
    showRightMenu("明细", this);
    initListener();
    // A balance passed by the launching screen is shown as given; without the extra, the view
    // keeps its layout text.
    if (getIntent().hasExtra("UserAccount_Cash"))
      userTotalAmount.setText(getIntent().getStringExtra("UserAccount_Cash"));
  }

  private void initListener() {
    // Both groups start hidden and become visible only when amountAllSuccess gets at least six
    // amounts, so no button can index amountList before it is filled.
    pickOutReadioGroup.setVisibility(View.GONE);
    pickOutReadioGroup1.setVisibility(View.GONE);
    pickOutReadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The two groups behave as one six-way choice. A check here clears the other group, whose
        // listener then fires with -1, finds nothing checked and falls to default, so the clearing
        // does not bounce back.
        if (group.getCheckedRadioButtonId() != -1) { // 如果这一组中选中
          pickOutReadioGroup1.clearCheck();
        }
        switch (checkedId) {
          case R.id.pick_out_1:
            // The text shows the amount and the tag keeps the Amount object, so submit can also
            // send its id; button 1 maps to index 0 and so on up to button 6 at index 5.
            pickOutAmount.setText("" + amountList.get(0).getAmount());
            pickOutAmount.setTag(amountList.get(0));
            group.check(R.id.pick_out_1);
            break;
          case R.id.pick_out_2:
            pickOutAmount.setText("" + amountList.get(1).getAmount());
            pickOutAmount.setTag(amountList.get(1));
            group.check(R.id.pick_out_2);
            break;
          case R.id.pick_out_3:
            pickOutAmount.setText("" + amountList.get(2).getAmount());
            pickOutAmount.setTag(amountList.get(2));
            group.check(R.id.pick_out_3);
            break;
          default:
            break;
        }
      }
    });
    pickOutReadioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (group.getCheckedRadioButtonId() != -1) { // 如果这一组中选中
          pickOutReadioGroup.clearCheck();
        }
        switch (checkedId) {
          case R.id.pick_out_4:
            pickOutAmount.setText("" + amountList.get(3).getAmount());
            pickOutAmount.setTag(amountList.get(3));
            group.check(R.id.pick_out_4);
            break;
          case R.id.pick_out_5:
            pickOutAmount.setText("" + amountList.get(4).getAmount());
            pickOutAmount.setTag(amountList.get(4));
            group.check(R.id.pick_out_5);
            break;
          case R.id.pick_out_6:
            pickOutAmount.setText("" + amountList.get(5).getAmount());
            pickOutAmount.setTag(amountList.get(5));
            group.check(R.id.pick_out_6);
            break;
          default:
            break;
        }
      }
    });
  }

  private void initView() {
    // Both requests start on creation; their results come back through getUserInfoSuccess and
    // amountAllSuccess.
    presenter = new PickOutMoneyPresenter(this);
    presenter.getUserInfo(MyApp.getUser_2().getDiandiToken());
    presenter.amountAll(MyApp.getUser_2().getDiandiToken());
  }

  @Override
  public void action() {
    // Right-menu callback that opens the withdrawal detail screen.
    startActivity(new Intent(PickOutMoneyActivity.this, UserMoneyDetailsActivity.class));
  }

  @OnClick({R.id.btn_pick_out, R.id.tv_alipay_no})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_pick_out:// 提现到支付宝账号
        // Whether the checks pass or fail, a tap starts a five-second window in which further taps
        // only show a warning.
        if (!isPickOut) {
          isPickOut = true;
          /**检查支付账号、姓名和提现金额合法性**/
          if (alipayNo != null && (StringUtils.isChinaPhoneLegal(alipayNo) || StringUtils.isEmail(alipayNo))
                  && !StringUtils.isEmpty(tvAlipayRealName.getText().toString())
                  && !StringUtils.isEmpty(pickOutAmount.getText().toString())
                  && StringUtils.isDouble(pickOutAmount.getText().toString().trim())) {
            // The parsed text is replaced by the tagged Amount when a preset is selected; for
            // example, a preset of 10 sends 10 with that preset's id, while text with no Amount
            // tag sends an empty id.
            double amount = Double.parseDouble(pickOutAmount.getText().toString().trim());
            String amountId = "";
            if (pickOutAmount.getTag() instanceof Amount) {
              amount = ((Amount) pickOutAmount.getTag()).getAmount();
              amountId = ((Amount) pickOutAmount.getTag()).getAmountId();
            }
            // The limits are checked on the final amount: 0.5 is refused as below 1, 5000 passes,
            // and 5000.01 is refused as above the cap.
            if (amount < 1) {
              showMsg(1, "提现金额不能低于1元");
            } else if (amount > 5000) {
              showMsg(1, "提现金额上限5000元");
            } else {
              presenter.pickOutAlipay(MyApp.getUser_2().getDiandiToken(), amount, amountId, tvAlipayRealName.getText().toString().trim(), alipayNo);
            }
          } else if (StringUtils.isEmpty(alipayNo)) {
            showMsg(1, "提现支付宝账号不能为空！");
          } else if (StringUtils.isEmpty(tvAlipayRealName.getText().toString())) {
            showMsg(1, "提现需提供真实姓名！");
          } else if (StringUtils.isEmpty(pickOutAmount.getText().toString())) {
            showMsg(1, "提现金额不能为空！");
          } else {
            showMsg(1, "提现信息不正确，" + alipayNo + tvAlipayRealName.getText().toString() + pickOutAmount.getText().toString());
          }
          final Timer timer = new Timer();
          TimerTask task = new TimerTask() {
            @Override
            public void run() {
              isPickOut = false;
              timer.cancel();
            }
          };
          timer.schedule(task, 5000);    // 5秒内不能重复提交
        } else {
          showMsg(2, "请勿重复点击提现按钮！");
        }
        break;
      case R.id.tv_alipay_no:// 绑定支付宝账号
        // The bind dialog opens only while no account is known; once an account is set, tapping it
        // does nothing.
        if (StringUtils.isEmpty(alipayNo)) {
          DialogUtils.showInputPhoneOrEmailDialog(this, "绑定支付宝", "正确的支付宝账号！", "真实姓名", "真实姓名", "返回", "绑定", this);
        }
        break;
    }
  }

  @Override
  public void input4(String inputString, String realName) {
    if (!StringUtils.isEmpty(inputString) && !StringUtils.isEmpty(realName)) {
      alipayNo = inputString.trim();
      tvAlipayNo.setText(alipayNo);
      tvAlipayRealName.setText(realName.trim());
    } else {
      showMsg(2, "请填写完整提现账号信息！");
    }
  }

  /**
   * 展示加载框
   */
  @Override
  public void showLoading(String message) {
    showDialog(message);
  }

  /**
   * 取消加载框
   */
  @Override
  public void cancelLoading() {
    closeDialog();
  }

  /**
   * 消息提示
   */
  @Override
  public void msg(int type, String string) {
    showMsg(type, string);
  }

  @Override
  public void pickOutAlipaySuccess() {
    // The message uses the amount text on screen, which for a preset matches the amount that was
    // submitted.
    showMsg(0, pickOutAmount.getText().toString() + "元，提现需求申请成功");
    finishOtherClass(PickOutMoneyActivity.this, UserMoneyActivity.class);
    finish();
  }

  @Override
  public void getUserInfoSuccess(UserInfo userInfo) {
    tvPickoutRule.setText("*" + userInfo.getExplain());
    /**未绑定手机号时先去绑定**/
    if (StringUtils.isEmpty(userInfo.getMobile())) {
      showMsg(1, "用户提现须先绑定手机号验证！");
      startActivity(new Intent(PickOutMoneyActivity.this, UserInfoActivity.class));
    }
    // An empty profile account keeps any earlier value, and TextView shows a null account as empty
    // text.
    if (!StringUtils.isEmpty(userInfo.getAlipayNo()))
      alipayNo = userInfo.getAlipayNo();
    tvAlipayNo.setText(alipayNo);
    if (!StringUtils.isEmpty(userInfo.getRealName()))
      tvAlipayRealName.setText(userInfo.getRealName());
  }

  @Override
  public void amountAllSuccess(List<Amount> data) {
    amountList = data;
    // With fewer than six amounts both groups stay hidden and no preset can be picked; with more
    // than six, only the first six are shown.
    if (amountList != null && amountList.size() >= 6) {
      pickOutRadioBtn1.setText("\t" + amountList.get(0).getAmount() + "元");// 绑定提现数据
      pickOutRadioBtn2.setText("\t" + amountList.get(1).getAmount() + "元");
      pickOutRadioBtn3.setText("\t" + amountList.get(2).getAmount() + "元");
      pickOutRadioBtn4.setText("\t" + amountList.get(3).getAmount() + "元");
      pickOutRadioBtn5.setText("\t" + amountList.get(4).getAmount() + "元");
      pickOutRadioBtn6.setText("\t" + amountList.get(5).getAmount() + "元");
      pickOutReadioGroup.setVisibility(View.VISIBLE);
      pickOutReadioGroup1.setVisibility(View.VISIBLE);
    }
  }
}
