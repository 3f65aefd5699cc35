/*
 * Connects UserCoinDetailsActivity's four view fields to views in its layout, searched under the
 * window's decor view by default, and clears them again in unbind. No listeners are set here;
 * refresh and scroll handling are attached by the activity itself.
 */
package com.garberex.dida.ui.activity;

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

public class UserCoinDetailsActivity_ViewBinding implements Unbinder {
  private UserCoinDetailsActivity target;

  @UiThread
  public UserCoinDetailsActivity_ViewBinding(UserCoinDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCoinDetailsActivity_ViewBinding(UserCoinDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the error
    // names the field.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.srlMoneyDetails = Utils.findRequiredViewAsType(source, R.id.srl_money_details, "field 'srlMoneyDetails'", SwipeRefreshLayout.class);
    target.smrvMoneyList = Utils.findRequiredViewAsType(source, R.id.smrv_money_list, "field 'smrvMoneyList'", SwipeMenuRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCoinDetailsActivity target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which the null checks in its late callbacks
    // rely on.
    target.llNoData = null;
    target.srlMoneyDetails = null;
    target.smrvMoneyList = null;
    target.tvNoData = null;
  }
}
