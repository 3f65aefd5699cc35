/*
 * Binds the activity's pull-to-refresh layout and banner container by view id, and on unbind
 * clears both fields.
 */
package com.garberex.dida.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class MiningOfCityActivity_ViewBinding implements Unbinder {
  private MiningOfCityActivity target;

  @UiThread
  public MiningOfCityActivity_ViewBinding(MiningOfCityActivity target) {
    // Uses the window's decor view as the root that the ids are searched in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiningOfCityActivity_ViewBinding(MiningOfCityActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here with an error naming the field.
    target.srlLedianCity = Utils.findRequiredViewAsType(source, R.id.srl_ledian_city, "field 'srlLedianCity'", SwipeRefreshLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningOfCityActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlLedianCity = null;
    target.bannerContainer = null;
  }
}
