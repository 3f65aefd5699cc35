/*
 * Binds SignEverydayActivity's five view fields by looking up their layout ids under a root view,
 * and clears them again. The one-argument constructor uses the activity window's decor view as
 * that root; findRequiredViewAsType throws if an id is missing or has another view type, naming
 * the field in its message.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class SignEverydayActivity_ViewBinding implements Unbinder {
  private SignEverydayActivity target;

  @UiThread
  public SignEverydayActivity_ViewBinding(SignEverydayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignEverydayActivity_ViewBinding(SignEverydayActivity target, View source) {
    this.target = target;

    target.homeCommonProblem = Utils.findRequiredViewAsType(source, R.id.home_common_problem, "field 'homeCommonProblem'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_sign_everyday, "field 'mWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.srlSingEveryday = Utils.findRequiredViewAsType(source, R.id.srl_sing_everyday, "field 'srlSingEveryday'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignEverydayActivity target = this.target;
    // target doubles as the bound flag, so unbind works once and a second call throws; afterwards
    // the activity holds no references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCommonProblem = null;
    target.mWebView = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.srlSingEveryday = null;
  }
}
