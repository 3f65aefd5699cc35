/*
 * Binds LuckCityActivity's seven annotated views and routes taps on the refresh text to its
 * onClick. The one-argument constructor searches the window's decor view. unbind() nulls every
 * bound field, detaches the click listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LuckCityActivity_ViewBinding implements Unbinder {
  private LuckCityActivity target;

  /**
   * The refresh view is kept here so unbind can remove the click listener set on it.
   */
  private View viewLuckCityRefresh;

  @UiThread
  public LuckCityActivity_ViewBinding(LuckCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckCityActivity_ViewBinding(final LuckCityActivity target, View source) {
    this.target = target;

    View view;
    target.cityUserHeadClv = Utils.findRequiredViewAsType(source, R.id.luck_city_user_head_clv, "field 'cityUserHeadClv'", CircleImageView.class);
    target.tvCityUsername = Utils.findRequiredViewAsType(source, R.id.tv_luck_city_username, "field 'tvCityUsername'", TextView.class);
    target.tvLuckCityName = Utils.findRequiredViewAsType(source, R.id.tv_luck_city_name, "field 'tvLuckCityName'", TextView.class);
    target.srlLuckCity = Utils.findRequiredViewAsType(source, R.id.srl_luck_city, "field 'srlLuckCity'", SwipeRefreshLayout.class);
    // The view is fetched untyped first, so the same instance serves as both the typed field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.tv_luck_city_refresh, "field 'tvLuckCityRefresh' and method 'onClick'");
    target.tvLuckCityRefresh = Utils.castView(view, R.id.tv_luck_city_refresh, "field 'tvLuckCityRefresh'", TextView.class);
    viewLuckCityRefresh = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap triggers a single query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLuckCityCountDown = Utils.findRequiredViewAsType(source, R.id.tv_luck_city_count_down, "field 'tvLuckCityCountDown'", TextView.class);
    target.tvLuckCityRewards = Utils.findRequiredViewAsType(source, R.id.tv_luck_city_rewards, "field 'tvLuckCityRewards'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.cityUserHeadClv = null;
    target.tvCityUsername = null;
    target.tvLuckCityName = null;
    target.srlLuckCity = null;
    target.tvLuckCityRefresh = null;
    target.tvLuckCityCountDown = null;
    target.tvLuckCityRewards = null;

    // Removing the listener drops the reference from the view back to the activity through the
    // anonymous listener.
    viewLuckCityRefresh.setOnClickListener(null);
    viewLuckCityRefresh = null;
  }
}
