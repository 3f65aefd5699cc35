/*
 * Binds the five view fields of CitysOfAreaTopTenActivity and sends clicks on the empty-data view
 * and the price header to the activity's onClick, which switches on the view id. The constructor
 * needs the layout to be set already, or the required lookups throw. unbind nulls the fields,
 * removes both listeners, and throws if it is called a second time.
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

public class CitysOfAreaTopTenActivity_ViewBinding implements Unbinder {
  private CitysOfAreaTopTenActivity target;

  /**
   * Kept only so that unbind can remove the listener; the activity's llNoData field points to the
   * same view.
   */
  private View llNoDataClickView;

  private View tvListPriceClickView;

  @UiThread
  public CitysOfAreaTopTenActivity_ViewBinding(CitysOfAreaTopTenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitysOfAreaTopTenActivity_ViewBinding(CitysOfAreaTopTenActivity target, View source) {
    this.target = target;

    View view;
    target.srlCitysTopTen = Utils.findRequiredViewAsType(source, R.id.srl_citys_top_ten, "field 'srlCitysTopTen'", SwipeRefreshLayout.class);
    target.smrvCitysTopTen = Utils.findRequiredViewAsType(source, R.id.smrv_citys_top_ten, "field 'smrvCitysTopTen'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_layout_no_datas_rootview, "field 'llNoData' and method 'onClick'");
    target.llNoData = Utils.castView(view, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    llNoDataClickView = view;
    // Debounced: a second click delivered before the main thread runs the re-enable posted by the
    // first is dropped, so it cannot start a duplicate request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_list_price, "field 'tvListPrice' and method 'onClick'");
    target.tvListPrice = Utils.castView(view, R.id.tv_list_price, "field 'tvListPrice'", TextView.class);
    tvListPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitysOfAreaTopTenActivity target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlCitysTopTen = null;
    target.smrvCitysTopTen = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.tvListPrice = null;

    // Listeners are removed through the saved views, because the activity's fields for these views
    // were nulled above.
    llNoDataClickView.setOnClickListener(null);
    llNoDataClickView = null;
    tvListPriceClickView.setOnClickListener(null);
    tvListPriceClickView = null;
  }
}
