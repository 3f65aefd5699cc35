/*
 * Binds the views of a MessageCenterActivity to its fields, routes taps on two text views to its
 * onClick method, and undoes all of this in unbind. The one-argument constructor searches from the
 * activity window's decor view, and the two-argument one looks up each view by id under the given
 * root, where Utils fails if a view is missing or of the wrong type. The two clickable views are
 * also kept here so unbind can detach their listeners after clearing the activity's fields.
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

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MessageCenterActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_1 view; the next field does the
   * same for tv_2.
   */
  private View view2131690085;

  private View view2131690087;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    view2131690085 = view;
    // tv_1 and tv_2 both forward to the same onClick, which has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srl_messages = Utils.findRequiredViewAsType(source, R.id.srl_messages, "field 'srl_messages'", SwipeRefreshLayout.class);
    target.smrvMessageList = Utils.findRequiredViewAsType(source, R.id.smrv_message_list, "field 'smrvMessageList'", SwipeMenuRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws, because target is nulled below before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.srl_messages = null;
    target.smrvMessageList = null;
    target.llNoData = null;
    target.tvNoData = null;

    // Removing the listeners drops the references from these views back to the activity.
    view2131690085.setOnClickListener(null);
    view2131690085 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
  }
}
