/*
 * Connects the views of MyCityOfAreaActivity to its fields and clears them again, using
 * ButterKnife. The constructor looks up five views by id in the given root view and stores them on
 * the activity. unbind() nulls those same fields and allows only one call.
 */
package com.garberex.dida.ui.CityofArea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class MyCityOfAreaActivity_ViewBinding implements Unbinder {
  private MyCityOfAreaActivity target;

  @UiThread
  public MyCityOfAreaActivity_ViewBinding(MyCityOfAreaActivity target) {
    // Uses the window's decor view as the root, so each view id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCityOfAreaActivity_ViewBinding(MyCityOfAreaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the id is absent or the view is not the
    // requested type, so a layout change breaks here and not at first use.
    target.llMineOwn = Utils.findRequiredViewAsType(source, R.id.ll_mine_own, "field 'llMineOwn'", LinearLayout.class);
    target.llMineSold = Utils.findRequiredViewAsType(source, R.id.ll_mine_sold, "field 'llMineSold'", LinearLayout.class);
    target.llTradeCenter = Utils.findRequiredViewAsType(source, R.id.ll_trade_center, "field 'llTradeCenter'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    target.llEverydaySalary = Utils.findRequiredViewAsType(source, R.id.ll_everyday_salary, "field 'llEverydaySalary'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCityOfAreaActivity target = this.target;
    // A second unbind() throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMineOwn = null;
    target.llMineSold = null;
    target.llTradeCenter = null;
    target.bannerContainer = null;
    target.llEverydaySalary = null;
  }
}
