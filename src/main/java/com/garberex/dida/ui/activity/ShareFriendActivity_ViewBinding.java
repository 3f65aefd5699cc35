/*
 * Binds ShareFriendActivity's three button layouts and two text views to views found under a root
 * view, and sends clicks on the three layouts to the activity's onClick. It keeps its own
 * references to the clickable views so that unbind can detach their listeners and then clear every
 * field it set. unbind is allowed only once.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class ShareFriendActivity_ViewBinding implements Unbinder {
  private ShareFriendActivity target;

  private View viewWechatFriend;
  private View viewWechartCircle;
  private View viewSaveQcode;

  @UiThread
  public ShareFriendActivity_ViewBinding(ShareFriendActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFriendActivity_ViewBinding(final ShareFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then throws if the view is not a
    // LinearLayout; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_wechat_friend, "field 'llWechatFriend' and method 'onClick'");
    target.llWechatFriend = Utils.castView(view, R.id.ll_wechat_friend, "field 'llWechatFriend'", LinearLayout.class);
    viewWechatFriend = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechart_circle, "field 'llWechartCircle' and method 'onClick'");
    target.llWechartCircle = Utils.castView(view, R.id.ll_wechart_circle, "field 'llWechartCircle'", LinearLayout.class);
    viewWechartCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStudentIncome = Utils.findRequiredViewAsType(source, R.id.tv_student_income, "field 'tvStudentIncome'", TextView.class);
    target.tvMyArea = Utils.findRequiredViewAsType(source, R.id.tv_my_area, "field 'tvMyArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save_qcode, "field 'llSaveQcode' and method 'onClick'");
    target.llSaveQcode = Utils.castView(view, R.id.ll_save_qcode, "field 'llSaveQcode'", LinearLayout.class);
    viewSaveQcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFriendActivity target = this.target;
    // A second call fails here, before the view fields below, already null by then, would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWechatFriend = null;
    target.llWechartCircle = null;
    target.tvStudentIncome = null;
    target.tvMyArea = null;
    target.llSaveQcode = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    viewWechatFriend.setOnClickListener(null);
    viewWechatFriend = null;
    viewWechartCircle.setOnClickListener(null);
    viewWechartCircle = null;
    viewSaveQcode.setOnClickListener(null);
    viewSaveQcode = null;
  }
}
