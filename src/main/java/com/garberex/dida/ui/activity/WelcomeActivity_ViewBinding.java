/*
 * Binds WelcomeActivity's login button, ad pager and agreement text to their layout views with
 * ButterKnife, and routes clicks on the button and on the agreement text to the activity's single
 * onClick. The constructor looks up every view and throws if any is missing. unbind reverses this
 * and may be called only once.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept so unbind can detach the click listener from the login button; the agreement text's view
   * is held the same way in the next field.
   */
  private View view2131689943;

  private View view2131689944;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_wechat_login, "field 'btnWechatLogin' and method 'onClick'");
    target.btnWechatLogin = Utils.castView(view, R.id.button_wechat_login, "field 'btnWechatLogin'", Button.class);
    view2131689943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerWelcomeAds = Utils.findRequiredViewAsType(source, R.id.viewpager_welcome_ads, "field 'viewpagerWelcomeAds'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_ledian_agreement, "field 'tvLedianAgreement' and method 'onClick'");
    target.tvLedianAgreement = Utils.castView(view, R.id.tv_ledian_agreement, "field 'tvLedianAgreement'", TextView.class);
    view2131689944 = view;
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
    WelcomeActivity target = this.target;
    // A second unbind fails here rather than on the listener fields that the first call already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWechatLogin = null;
    target.viewpagerWelcomeAds = null;
    target.tvLedianAgreement = null;

    view2131689943.setOnClickListener(null);
    view2131689943 = null;
    view2131689944.setOnClickListener(null);
    view2131689944 = null;
  }
}
