/*
 * Binds NewsFragment's five view fields by id from the inflated layout and sets them back to null
 * on unbind. findRequiredViewAsType fails with an exception naming the field when an id is missing
 * or the view has another type.
 */
package com.garberex.dida.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.tablayout_game = Utils.findRequiredViewAsType(source, R.id.tablayout_game, "field 'tablayout_game'", TabLayout.class);
    target.srlGame = Utils.findRequiredViewAsType(source, R.id.srl_game, "field 'srlGame'", SwipeRefreshLayout.class);
    target.smrvGameList = Utils.findRequiredViewAsType(source, R.id.smrv_game_list, "field 'smrvGameList'", SwipeMenuRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any repeat call.
    this.target = null;

    target.tablayout_game = null;
    target.srlGame = null;
    target.smrvGameList = null;
    target.llNoData = null;
    target.tvNoData = null;
  }
}
