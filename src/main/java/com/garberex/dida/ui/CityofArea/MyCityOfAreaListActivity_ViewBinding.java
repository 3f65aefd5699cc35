/*
 * Finds the views of MyCityOfAreaListActivity's layout and stores them in the activity's fields. A
 * click on the empty-state root is sent to the activity's onClick, and unbind undoes both steps.
 * Every lookup is required, so the layout must hold each id. unbind may run only once.
 */
package com.garberex.dida.ui.CityofArea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCityOfAreaListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; a null here is how unbind detects a second call.
   */
  private MyCityOfAreaListActivity target;

  /**
   * Kept only so unbind can still reach the empty-state root after the activity's field is nulled.
   */
  private View llNoDataView;

  @UiThread
  public MyCityOfAreaListActivity_ViewBinding(MyCityOfAreaListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCityOfAreaListActivity_ViewBinding(final MyCityOfAreaListActivity target, View source) {
    this.target = target;

    View view;
    target.srlCityList = Utils.findRequiredViewAsType(source, R.id.srl_city_list, "field 'srlCityList'", SwipeRefreshLayout.class);
    target.smrvCityList = Utils.findRequiredViewAsType(source, R.id.smrv_city_list, "field 'smrvCityList'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_layout_no_datas_rootview, "field 'llNoData' and method 'onClick'");
    target.llNoData = Utils.castView(view, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    llNoDataView = view;
    // The debounced listener hands the clicked view to the activity, which tells clicks apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
    target.titlePrice = Utils.findRequiredViewAsType(source, R.id.title_price, "field 'titlePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCityOfAreaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws instead of running again.
    this.target = null;

    target.srlCityList = null;
    target.smrvCityList = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.titlePrice = null;

    // Removing the listener drops its reference back to the activity.
    llNoDataView.setOnClickListener(null);
    llNoDataView = null;
  }
}
