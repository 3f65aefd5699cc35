/*
 * Connects RechargeActivity's layout views to its @BindView fields and sends clicks on the Alipay
 * row, the WeChat row and the recharge button to its onClick. The constructor resolves each id
 * under the given root and fails if one is missing or has the wrong type. The three clickable
 * views are kept in fields so that unbind can remove their listeners. unbind nulls the activity's
 * fields and the listeners, and it throws if called again.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is nulled by unbind, which is how a repeated unbind is
   * detected.
   */
  private RechargeActivity target;

  /**
   * Holds the ll_alipay view so that unbind can clear its listener; the next two fields do the
   * same for ll_wechat_pay and btn_recharge.
   */
  private View view2131689848;

  private View view2131689846;

  private View view2131689850;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The window's decor view is the search root, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvMineBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'tvMineBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAliPay' and method 'onClick'");
    target.llAliPay = Utils.castView(view, R.id.ll_alipay, "field 'llAliPay'", LinearLayout.class);
    view2131689848 = view;
    // All three debouncing listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay' and method 'onClick'");
    target.llWechatPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    view2131689846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivWechatpaySelect = Utils.findRequiredViewAsType(source, R.id.iv_wechatpay_select, "field 'ivWechatpaySelect'", ImageView.class);
    target.ivAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etRechargeNum = Utils.findRequiredViewAsType(source, R.id.et_recharge_num, "field 'etRechargeNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Checked first, so a second unbind throws before it changes anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineBalance = null;
    target.llAliPay = null;
    target.llWechatPay = null;
    target.ivWechatpaySelect = null;
    target.ivAlipaySelect = null;
    target.btnRecharge = null;
    target.etRechargeNum = null;

    // Detaching the listeners stops these views from referencing the activity through the
    // anonymous listeners.
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
  }
}
