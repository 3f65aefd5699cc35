/*
 * Binds the views of PickOutMoneyActivity's layout onto the activity's fields and sends clicks on
 * two of them to its onClick method, following ButterKnife's Unbinder contract. The constructor
 * looks up every view once under a root view, and ButterKnife's Utils throws if a required id is
 * missing or has the wrong type. The two clickable views are kept in fields so that unbind can
 * detach their listeners later. unbind clears the activity's fields and the listeners, and a
 * second call throws.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class PickOutMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private PickOutMoneyActivity target;

  /**
   * Holds the tv_alipay_no view only so that unbind can remove the click listener set on it.
   */
  private View view2131689841;

  /**
   * Holds the btn_pick_out view for the same reason: so that unbind can remove its listener.
   */
  private View view2131689731;

  @UiThread
  public PickOutMoneyActivity_ViewBinding(PickOutMoneyActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickOutMoneyActivity_ViewBinding(final PickOutMoneyActivity target, View source) {
    this.target = target;

    // Used for the views that also get a listener: the plain View is fetched once, cast for the
    // field and stored for unbind.
    View view;
    target.userTotalAmount = Utils.findRequiredViewAsType(source, R.id.user_total_amount, "field 'userTotalAmount'", TextView.class);
    target.pickOutAmount = Utils.findRequiredViewAsType(source, R.id.pick_out_amount, "field 'pickOutAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay_no, "field 'tvAlipayNo' and method 'onClick'");
    target.tvAlipayNo = Utils.castView(view, R.id.tv_alipay_no, "field 'tvAlipayNo'", TextView.class);
    view2131689841 = view;
    // The debouncing listener filters rapid repeated clicks, then passes the clicked view on so
    // that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAlipayRealName = Utils.findRequiredViewAsType(source, R.id.tv_alipay_realName, "field 'tvAlipayRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pick_out, "field 'btnPickOut' and method 'onClick'");
    target.btnPickOut = Utils.castView(view, R.id.btn_pick_out, "field 'btnPickOut'", Button.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views get no listener, so unbind only has to null them.
    target.pickOutReadioGroup = Utils.findRequiredViewAsType(source, R.id.pick_out_readioGroup, "field 'pickOutReadioGroup'", RadioGroup.class);
    target.pickOutReadioGroup1 = Utils.findRequiredViewAsType(source, R.id.pick_out_readioGroup1, "field 'pickOutReadioGroup1'", RadioGroup.class);
    target.pickOutRadioBtn1 = Utils.findRequiredViewAsType(source, R.id.pick_out_1, "field 'pickOutRadioBtn1'", RadioButton.class);
    target.pickOutRadioBtn2 = Utils.findRequiredViewAsType(source, R.id.pick_out_2, "field 'pickOutRadioBtn2'", RadioButton.class);
    target.pickOutRadioBtn3 = Utils.findRequiredViewAsType(source, R.id.pick_out_3, "field 'pickOutRadioBtn3'", RadioButton.class);
    target.pickOutRadioBtn4 = Utils.findRequiredViewAsType(source, R.id.pick_out_4, "field 'pickOutRadioBtn4'", RadioButton.class);
    target.pickOutRadioBtn5 = Utils.findRequiredViewAsType(source, R.id.pick_out_5, "field 'pickOutRadioBtn5'", RadioButton.class);
    target.pickOutRadioBtn6 = Utils.findRequiredViewAsType(source, R.id.pick_out_6, "field 'pickOutRadioBtn6'", RadioButton.class);
    target.tvPickoutRule = Utils.findRequiredViewAsType(source, R.id.tv_pickout_rule, "field 'tvPickoutRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickOutMoneyActivity target = this.target;
    // A null target means unbind has already run. The check comes before any clearing, so a second
    // call changes nothing before it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTotalAmount = null;
    target.pickOutAmount = null;
    target.tvAlipayNo = null;
    target.tvAlipayRealName = null;
    target.btnPickOut = null;
    target.pickOutReadioGroup = null;
    target.pickOutReadioGroup1 = null;
    target.pickOutRadioBtn1 = null;
    target.pickOutRadioBtn2 = null;
    target.pickOutRadioBtn3 = null;
    target.pickOutRadioBtn4 = null;
    target.pickOutRadioBtn5 = null;
    target.pickOutRadioBtn6 = null;
    target.tvPickoutRule = null;

    // Removing the listeners stops the stored views from holding the anonymous listeners, which
    // capture the activity.
    view2131689841.setOnClickListener(null);
    view2131689841 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
  }
}
