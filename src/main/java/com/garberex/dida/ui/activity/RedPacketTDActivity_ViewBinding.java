/*
 * Links RedPacketTDActivity's annotated fields and its onClick handler to views found under a root
 * view, and undoes the links in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup fails when the id is missing or the view has the wrong
 * type, using the description string passed to ButterKnife's Utils.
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

public class RedPacketTDActivity_ViewBinding implements Unbinder {
  private RedPacketTDActivity target;

  /**
   * Holds each clickable view so unbind can remove its listener after the target's fields have
   * been cleared.
   */
  private View view2131689861;

  private View view2131690046;

  private View view2131690210;

  @UiThread
  public RedPacketTDActivity_ViewBinding(RedPacketTDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketTDActivity_ViewBinding(final RedPacketTDActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_red_packet_td, "field 'mWebView'", MyWebView.class);
    target.redPacketTitle = Utils.findRequiredViewAsType(source, R.id.red_packet_title, "field 'redPacketTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_millis, "field 'tvMillis' and method 'onClick'");
    target.tvMillis = Utils.castView(view, R.id.tv_millis, "field 'tvMillis'", TextView.class);
    view2131690046 = view;
    // All three clickable views forward to the activity's single onClick, which switches on the
    // view id; DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    view2131690210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechart, "field 'tvShareWechart' and method 'onClick'");
    target.tvShareWechart = Utils.castView(view, R.id.tv_share_wechart, "field 'tvShareWechart'", TextView.class);
    view2131689861 = view;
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
    RedPacketTDActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.redPacketTitle = null;
    target.tvMillis = null;
    target.ivGoBack = null;
    target.tvShareWechart = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131690046.setOnClickListener(null);
    view2131690046 = null;
    view2131690210.setOnClickListener(null);
    view2131690210 = null;
    view2131689861.setOnClickListener(null);
    view2131689861 = null;
  }
}
