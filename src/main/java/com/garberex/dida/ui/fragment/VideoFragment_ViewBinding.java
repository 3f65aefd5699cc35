/*
 * Fills the five view fields of a VideoFragment from its inflated layout in the constructor and
 * clears them again in unbind. No listeners are attached here; the fragment sets its own in
 * initListener.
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

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is absent or the view has
    // another type.
    target.tablayout_game = Utils.findRequiredViewAsType(source, R.id.tablayout_game, "field 'tablayout_game'", TabLayout.class);
    target.srlGame = Utils.findRequiredViewAsType(source, R.id.srl_game, "field 'srlGame'", SwipeRefreshLayout.class);
    target.smrvGameList = Utils.findRequiredViewAsType(source, R.id.smrv_game_list, "field 'smrvGameList'", SwipeMenuRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_game = null;
    target.srlGame = null;
    target.smrvGameList = null;
    target.llNoData = null;
    target.tvNoData = null;
  }
}
