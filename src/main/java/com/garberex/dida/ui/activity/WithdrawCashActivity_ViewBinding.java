/*
 * Binds WithdrawCashActivity's eighteen view fields to their layout views with ButterKnife. Clicks
 * from five of them (the withdraw-all text, the three channel rows and the submit button) go to
 * the activity's single onClick, which switches on view id. Each clickable view is also kept in a
 * field of this binder so unbind can detach its listener. The constructor throws if any required
 * view is missing; unbind nulls the activity's fields and the kept views, and may run only once.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  /**
   * The five View fields keep the clickable views in binding order: withdraw-all text, WeChat row,
   * Alipay row, bank-card row and submit button. unbind needs them to clear the listeners.
   */
  private View view2131689946;

  private View view2131689846;

  private View view2131689848;

  private View view2131689947;

  private View view2131689731;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    // With no explicit root, lookups start at the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, and castView throws
    // if the view is not of the requested type.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_cash_all, "field 'tvWithdrawCashAll' and method 'onClick'");
    target.tvWithdrawCashAll = Utils.castView(view, R.id.tv_withdraw_cash_all, "field 'tvWithdrawCashAll'", TextView.class);
    view2131689946 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly before forwarding
    // to onClick; the activity adds its own five-second isPickOut guard for the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvMineBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'tvMineBalance'", TextView.class);
    target.tvPickoutRule = Utils.findRequiredViewAsType(source, R.id.tv_pickout_rule, "field 'tvPickoutRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay' and method 'onClick'");
    target.llWechatPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    view2131689846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    view2131689848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unionpay, "field 'llUnionpay' and method 'onClick'");
    target.llUnionpay = Utils.castView(view, R.id.ll_unionpay, "field 'llUnionpay'", LinearLayout.class);
    view2131689947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWechatpaySelect = Utils.findRequiredViewAsType(source, R.id.iv_wechatpay_select, "field 'ivWechatpaySelect'", ImageView.class);
    target.ivAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'", ImageView.class);
    target.ivUnionpaySelect = Utils.findRequiredViewAsType(source, R.id.iv_unionpay_select, "field 'ivUnionpaySelect'", ImageView.class);
    target.etWithdrawCashNum = Utils.findRequiredViewAsType(source, R.id.ed_withdraw_cash_num, "field 'etWithdrawCashNum'", EditText.class);
    target.etAlipayNum = Utils.findRequiredViewAsType(source, R.id.et_alipay_num, "field 'etAlipayNum'", EditText.class);
    target.etAlipayRealName = Utils.findRequiredViewAsType(source, R.id.et_alipay_realname, "field 'etAlipayRealName'", EditText.class);
    target.llAlipayInfo = Utils.findRequiredViewAsType(source, R.id.ll_alipay_info, "field 'llAlipayInfo'", LinearLayout.class);
    target.llUnionpayInfo = Utils.findRequiredViewAsType(source, R.id.ll_unionpay_info, "field 'llUnionpayInfo'", LinearLayout.class);
    target.tvUnionpayRealname = Utils.findRequiredViewAsType(source, R.id.tv_unionpay_realname, "field 'tvUnionpayRealname'", TextView.class);
    target.tvUnionpayBankno = Utils.findRequiredViewAsType(source, R.id.tv_unionpay_bankno, "field 'tvUnionpayBankno'", TextView.class);
    target.tvUnionpayBankname = Utils.findRequiredViewAsType(source, R.id.tv_unionpay_bankname, "field 'tvUnionpayBankname'", TextView.class);
    // The submit button is bound last; its clicks lead to the checks and the presenter call in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.btn_pick_out, "field 'btnPickOut' and method 'onClick'");
    target.btnPickOut = Utils.castView(view, R.id.btn_pick_out, "field 'btnPickOut'", Button.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // Calling unbind twice fails here rather than on the View fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the layout views, so any code that reads
    // them after unbind gets null.
    target.tvWithdrawCashAll = null;
    target.tvMineBalance = null;
    target.tvPickoutRule = null;
    target.llWechatPay = null;
    target.llAlipay = null;
    target.llUnionpay = null;
    target.ivWechatpaySelect = null;
    target.ivAlipaySelect = null;
    target.ivUnionpaySelect = null;
    target.etWithdrawCashNum = null;
    target.etAlipayNum = null;
    target.etAlipayRealName = null;
    target.llAlipayInfo = null;
    target.llUnionpayInfo = null;
    target.tvUnionpayRealname = null;
    target.tvUnionpayBankno = null;
    target.tvUnionpayBankname = null;
    target.btnPickOut = null;

    // Each kept view loses its listener, so it no longer holds this binder's callbacks, which
    // capture the activity.
    view2131689946.setOnClickListener(null);
    view2131689946 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131689947.setOnClickListener(null);
    view2131689947 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
  }
}
