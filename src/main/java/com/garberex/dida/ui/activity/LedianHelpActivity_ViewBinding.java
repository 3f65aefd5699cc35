/*
 * Finds the activity's WebView by id in a given view tree and stores it in the activity's field,
 * then clears it on unbind. The one-argument constructor searches the window's decor view.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class LedianHelpActivity_ViewBinding implements Unbinder {
  private LedianHelpActivity target;

  @UiThread
  public LedianHelpActivity_ViewBinding(LedianHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LedianHelpActivity_ViewBinding(LedianHelpActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_ledian_help, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LedianHelpActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
