/*
 * Fills GameFragment's five view fields from the inflated layout by id and nulls them again on
 * unbind. ButterKnife.bind in onCreateView creates this object, and onDestroyView calls unbind
 * through the stored Unbinder.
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

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing from the
    // layout or the view has another type.
    target.tablayout_game = Utils.findRequiredViewAsType(source, R.id.tablayout_game, "field 'tablayout_game'", TabLayout.class);
    target.srlGame = Utils.findRequiredViewAsType(source, R.id.srl_game, "field 'srlGame'", SwipeRefreshLayout.class);
    target.smrvGameList = Utils.findRequiredViewAsType(source, R.id.smrv_game_list, "field 'smrvGameList'", SwipeMenuRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_game = null;
    target.srlGame = null;
    target.smrvGameList = null;
    target.llNoData = null;
    target.tvNoData = null;
  }
}
