/*
 * Connects UserMoneyActivity's three annotated view fields to views found by id under a root view.
 * Here the activity registers its own click listeners, and unbind clears the fields once.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class UserMoneyActivity_ViewBinding implements Unbinder {
  private UserMoneyActivity target;

  @UiThread
  public UserMoneyActivity_ViewBinding(UserMoneyActivity target) {
    // With no root given, it searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMoneyActivity_ViewBinding(UserMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.btnCheckoutMoney = Utils.findRequiredViewAsType(source, R.id.btn_checkout_money, "field 'btnCheckoutMoney'", Button.class);
    target.btnRechargeMoney = Utils.findRequiredViewAsType(source, R.id.btn_recharge_money, "field 'btnRechargeMoney'", Button.class);
    target.tvMineLedianMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_ledian_money, "field 'tvMineLedianMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMoneyActivity target = this.target;
    // Throws on a second call, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheckoutMoney = null;
    target.btnRechargeMoney = null;
    target.tvMineLedianMoney = null;
  }
}
