/*
 * Finds the views of CityOfCityCenterActivity's layout and stores them in its fields. A click on
 * the empty-state root is routed to the activity's onClick, which starts a fresh page-1 request,
 * and unbind clears both. Each lookup is required, and unbind may run only once.
 */
package com.garberex.dida.ui.CityofCity;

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

public class CityOfCityCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private CityOfCityCenterActivity target;

  /**
   * The binding's own reference to the empty-state root, kept so the listener can be removed after
   * the activity's field is nulled.
   */
  private View llNoDataView;

  @UiThread
  public CityOfCityCenterActivity_ViewBinding(CityOfCityCenterActivity target) {
    // Needs the content view to be set already, since lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfCityCenterActivity_ViewBinding(final CityOfCityCenterActivity target, View source) {
    this.target = target;

    View view;
    target.srlCitysExchange = Utils.findRequiredViewAsType(source, R.id.srl_citys_exchange, "field 'srlCitysExchange'", SwipeRefreshLayout.class);
    target.smrvCitysExchange = Utils.findRequiredViewAsType(source, R.id.smrv_citys_exchange, "field 'smrvCitysExchange'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_layout_no_datas_rootview, "field 'llNoData' and method 'onClick'");
    target.llNoData = Utils.castView(view, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    llNoDataView = view;
    // Debounced listener that passes the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityOfCityCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlCitysExchange = null;
    target.smrvCitysExchange = null;
    target.llNoData = null;
    target.tvNoData = null;

    // Detaching the listener releases its reference to the activity.
    llNoDataView.setOnClickListener(null);
    llNoDataView = null;
  }
}
