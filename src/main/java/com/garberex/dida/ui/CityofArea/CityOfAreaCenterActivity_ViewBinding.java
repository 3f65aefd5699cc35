/*
 * Connects the activity's view fields to views in its layout and routes clicks on the empty-data
 * placeholder to the activity's onClick. The one-argument constructor looks views up under the
 * window's decor view, and each lookup fails if the id is missing or the view has the wrong type.
 * unbind clears the fields and the click listener, and it may be called only once.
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

public class CityOfAreaCenterActivity_ViewBinding implements Unbinder {
  private CityOfAreaCenterActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View noDataView;

  @UiThread
  public CityOfAreaCenterActivity_ViewBinding(CityOfAreaCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfAreaCenterActivity_ViewBinding(final CityOfAreaCenterActivity target, View source) {
    this.target = target;

    View view;
    target.srlCitysExchange = Utils.findRequiredViewAsType(source, R.id.srl_citys_exchange, "field 'srlCitysExchange'", SwipeRefreshLayout.class);
    target.smrvCitysExchange = Utils.findRequiredViewAsType(source, R.id.smrv_citys_exchange, "field 'smrvCitysExchange'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_layout_no_datas_rootview, "field 'llNoData' and method 'onClick'");
    target.llNoData = Utils.castView(view, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    noDataView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // frame has passed, so rapid taps do not start several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityOfAreaCenterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlCitysExchange = null;
    target.smrvCitysExchange = null;
    target.llNoData = null;
    target.tvNoData = null;

    noDataView.setOnClickListener(null);
    noDataView = null;
  }
}
