/*
 * Binds the open-list activity's swipe layout, list, empty-state container and its text to the
 * activity's fields. Only the empty-state container gets a click listener, which forwards to the
 * activity's onClick, and it is kept in its own field so unbind() can detach it after the activity
 * fields are cleared.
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

public class RedPacketOpenListActivity_ViewBinding implements Unbinder {
  private RedPacketOpenListActivity target;

  /**
   * Kept so unbind() can remove the listener from this view after the activity's llNoData field is
   * already null.
   */
  private View llNoDataView;

  @UiThread
  public RedPacketOpenListActivity_ViewBinding(RedPacketOpenListActivity target) {
    // The window's decor view is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketOpenListActivity_ViewBinding(final RedPacketOpenListActivity target,
      View source) {
    this.target = target;

    View view;
    target.srlStudentDetails = Utils.findRequiredViewAsType(source, R.id.srl_student_details, "field 'srlStudentDetails'", SwipeRefreshLayout.class);
    target.smrvStudentList = Utils.findRequiredViewAsType(source, R.id.smrv_student_list, "field 'smrvStudentList'", SwipeMenuRecyclerView.class);
    // A missing id throws, with this text naming both the field and the onClick method that need
    // it.
    view = Utils.findRequiredView(source, R.id.common_layout_no_datas_rootview, "field 'llNoData' and method 'onClick'");
    target.llNoData = Utils.castView(view, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    llNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketOpenListActivity target = this.target;
    // A second unbind() throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlStudentDetails = null;
    target.smrvStudentList = null;
    target.llNoData = null;
    target.tvNoData = null;

    // Removing the listener drops its captured reference to the activity.
    llNoDataView.setOnClickListener(null);
    llNoDataView = null;
  }
}
