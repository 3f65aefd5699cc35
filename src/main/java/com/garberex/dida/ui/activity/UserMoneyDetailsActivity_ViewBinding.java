/*
 * Connects UserMoneyDetailsActivity to its layout. The constructor looks up the four views by id
 * under the given root, by default the window's decor view, and stores them in the activity's
 * fields; unbind sets those fields back to null. Each lookup is required, so a missing view or a
 * view of another type fails at binding time.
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

public class UserMoneyDetailsActivity_ViewBinding implements Unbinder {
  private UserMoneyDetailsActivity target;

  @UiThread
  public UserMoneyDetailsActivity_ViewBinding(UserMoneyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMoneyDetailsActivity_ViewBinding(UserMoneyDetailsActivity target, View source) {
    this.target = target;

    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.srlMoneyDetails = Utils.findRequiredViewAsType(source, R.id.srl_money_details, "field 'srlMoneyDetails'", SwipeRefreshLayout.class);
    target.smrvMoneyList = Utils.findRequiredViewAsType(source, R.id.smrv_money_list, "field 'smrvMoneyList'", SwipeMenuRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMoneyDetailsActivity target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.srlMoneyDetails = null;
    target.smrvMoneyList = null;
    target.tvNoData = null;
  }
}
