/*
 * Connects UserLedianCoinActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the pick-out button to the activity's onClick. unbind undoes this: it clears the
 * fields and the listener and can run only once.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.garberex.dida.R;
import com.garberex.dida.ui.view.NumberRollingView;

public class UserLedianCoinActivity_ViewBinding implements Unbinder {
  private UserLedianCoinActivity target;

  /**
   * Keeps the button that has the click listener, so unbind can remove that listener after the
   * target is cleared.
   */
  private View view2131689731;

  @UiThread
  public UserLedianCoinActivity_ViewBinding(UserLedianCoinActivity target) {
    // With no root given, it searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLedianCoinActivity_ViewBinding(final UserLedianCoinActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has the wrong type, and the
    // message names the field.
    target.tvMineLedianCoinTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_mine_ledian_coin_total_price, "field 'tvMineLedianCoinTotalPrice'", TextView.class);
    target.lineChartLedianCoinPrice = Utils.findRequiredViewAsType(source, R.id.line_chart_ledian_coin_price, "field 'lineChartLedianCoinPrice'", LineChart.class);
    target.tvLedianCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_ledian_coin_price, "field 'tvLedianCoinPrice'", NumberRollingView.class);
    target.tvLedianCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_ledian_coin_count, "field 'tvLedianCoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pick_out, "field 'btnPickOut' and method 'onClick'");
    target.btnPickOut = Utils.castView(view, R.id.btn_pick_out, "field 'btnPickOut'", Button.class);
    view2131689731 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity.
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
    UserLedianCoinActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineLedianCoinTotalPrice = null;
    target.lineChartLedianCoinPrice = null;
    target.tvLedianCoinPrice = null;
    target.tvLedianCoinCount = null;
    target.btnPickOut = null;

    view2131689731.setOnClickListener(null);
    view2131689731 = null;
  }
}
