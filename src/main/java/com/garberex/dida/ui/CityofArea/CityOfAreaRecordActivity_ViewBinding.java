/*
 * Connects the record screen's four views (the refresh layout, the list, the empty-state container
 * and its text) to CityOfAreaRecordActivity fields by id. No listeners are attached here, since
 * the activity registers its own, so unbind only clears the fields. A second unbind throws.
 */
package com.garberex.dida.ui.CityofArea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CityOfAreaRecordActivity_ViewBinding implements Unbinder {
  private CityOfAreaRecordActivity target;

  @UiThread
  public CityOfAreaRecordActivity_ViewBinding(CityOfAreaRecordActivity target) {
    // Searching from the decor view requires setContentView to have run, because each lookup fails
    // if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfAreaRecordActivity_ViewBinding(CityOfAreaRecordActivity target, View source) {
    this.target = target;

    target.srlCityExchange = Utils.findRequiredViewAsType(source, R.id.srl_city_exchange, "field 'srlCityExchange'", SwipeRefreshLayout.class);
    target.smrvCityExchange = Utils.findRequiredViewAsType(source, R.id.smrv_city_exchange, "field 'smrvCityExchange'", SwipeMenuRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityOfAreaRecordActivity target = this.target;
    // A repeated unbind throws here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlCityExchange = null;
    target.smrvCityExchange = null;
    target.llNoData = null;
    target.tvNoData = null;
  }
}
