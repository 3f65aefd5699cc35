/*
 * Assigns the activity's five bound views by id from a given view tree and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws if its
 * id is absent or the view has a different type.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;
import com.garberex.dida.ui.view.MyWebView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LedianBigNoticeActivity_ViewBinding implements Unbinder {
  private LedianBigNoticeActivity target;

  @UiThread
  public LedianBigNoticeActivity_ViewBinding(LedianBigNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LedianBigNoticeActivity_ViewBinding(LedianBigNoticeActivity target, View source) {
    this.target = target;

    // The WebView is looked up as MyWebView because the activity calls scrollToBottom on it.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_ledian_bignotice, "field 'mWebView'", MyWebView.class);
    target.rlLedianQcode = Utils.findRequiredViewAsType(source, R.id.rl_ledian_qcode, "field 'rlLedianQcode'", RelativeLayout.class);
    target.srlLedianBignotice = Utils.findRequiredViewAsType(source, R.id.srl_ledian_bignotice, "field 'srlLedianBignotice'", SwipeRefreshLayout.class);
    target.cvHeadImage = Utils.findRequiredViewAsType(source, R.id.cv_head_image, "field 'cvHeadImage'", CircleImageView.class);
    target.ivQcode = Utils.findRequiredViewAsType(source, R.id.iv_qcode, "field 'ivQcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it makes a second unbind throw instead of clearing the
    // fields twice.
    LedianBigNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references stops the activity from keeping these views after unbind.
    target.mWebView = null;
    target.rlLedianQcode = null;
    target.srlLedianBignotice = null;
    target.cvHeadImage = null;
    target.ivQcode = null;
  }
}
