/*
 * Binds MarketActivity's swipe layout, list, empty view and its text, and sends clicks on the
 * empty view to MarketActivity.onClick. unbind clears these fields and the listener, and
 * MarketActivity's loading callbacks check for those null fields.
 */
package com.garberex.dida.ui.activity;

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

public class MarketActivity_ViewBinding implements Unbinder {
  private MarketActivity target;

  private View view2131689980;

  @UiThread
  public MarketActivity_ViewBinding(MarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    View view;
    target.srlMarketDetails = Utils.findRequiredViewAsType(source, R.id.srl_market_details, "field 'srlMarketDetails'", SwipeRefreshLayout.class);
    target.smrvMarketList = Utils.findRequiredViewAsType(source, R.id.smrv_market_list, "field 'smrvMarketList'", SwipeMenuRecyclerView.class);
    // One lookup serves as both the llNoData field and the click source. castView then checks that
    // it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.common_layout_no_datas_rootview, "field 'llNoData' and method 'onClick'");
    target.llNoData = Utils.castView(view, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    view2131689980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required like the other fields, so a layout without common_layout_no_data_tv fails during
    // binding.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketActivity target = this.target;
    // Fails on a second unbind instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlMarketDetails = null;
    target.smrvMarketList = null;
    target.llNoData = null;
    target.tvNoData = null;

    // Clearing the listener drops its reference to the activity.
    view2131689980.setOnClickListener(null);
    view2131689980 = null;
  }
}
