/*
 * Sets LedianAgreementActivity's WebView field from the layout when constructed and nulls it in
 * unbind; a second unbind throws IllegalStateException. With one argument, the search root is the
 * activity's decor view.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class LedianAgreementActivity_ViewBinding implements Unbinder {
  private LedianAgreementActivity target;

  @UiThread
  public LedianAgreementActivity_ViewBinding(LedianAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LedianAgreementActivity_ViewBinding(LedianAgreementActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or the view is not a WebView, so mWebView is non-null
    // afterwards.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_ledian_agreement, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LedianAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
