/*
 * Connects TaskADActivity's fields to the views in its layout and routes clicks on the back and
 * share views to the activity's onClick; unbind undoes all of it. The one-argument constructor
 * uses the window's decor view as the search root and delegates to the two-argument one, which
 * does the lookups.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;
import com.garberex.dida.ui.view.MyWebView;

public class TaskADActivity_ViewBinding implements Unbinder {
  private TaskADActivity target;

  private View ivGoBackView;
  private View tvShareWechartView;

  @UiThread
  public TaskADActivity_ViewBinding(TaskADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskADActivity_ViewBinding(final TaskADActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_red_packet_td, "field 'mWebView'", MyWebView.class);
    target.redPacketTitle = Utils.findRequiredViewAsType(source, R.id.red_packet_title, "field 'redPacketTitle'", TextView.class);
    target.tvMillis = Utils.findRequiredViewAsType(source, R.id.tv_millis, "field 'tvMillis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    // The raw view is kept so that unbind can remove its click listener.
    ivGoBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards the rest to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechart, "field 'tvShareWechart' and method 'onClick'");
    target.tvShareWechart = Utils.castView(view, R.id.tv_share_wechart, "field 'tvShareWechart'", TextView.class);
    tvShareWechartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskADActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.redPacketTitle = null;
    target.tvMillis = null;
    target.ivGoBack = null;
    target.tvShareWechart = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from holding
    // on to it.
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    tvShareWechartView.setOnClickListener(null);
    tvShareWechartView = null;
  }
}
