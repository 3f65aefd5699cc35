/*
 * Sets CityRulesDetailActivity's WebView field from the layout and clears it in unbind. It binds
 * against the decor view unless a root view is given, and a second unbind throws
 * IllegalStateException.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class CityRulesDetailActivity_ViewBinding implements Unbinder {
  private CityRulesDetailActivity target;

  @UiThread
  public CityRulesDetailActivity_ViewBinding(CityRulesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityRulesDetailActivity_ViewBinding(CityRulesDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_city_rules_detail, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityRulesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
