/*
 * Connects RedPacketDetailGFActivity to its layout. The constructor looks up each bound view by id
 * in a source view and assigns it to the matching field of the activity. For four of those views,
 * it also installs debounced click listeners that forward to the activity's onClick. The four
 * clickable views are kept in fields so that unbind can detach their listeners after clearing
 * every field it set on the activity. unbind must be called at most once per instance.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketDetailGFActivity_ViewBinding implements Unbinder {
  private RedPacketDetailGFActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove the listener that was set on it.
   */
  private View view2131690046;

  private View view2131690210;

  private View view2131689796;

  private View view2131689866;

  /**
   * With no source view given, lookups search the activity window's decor view, which holds the
   * whole content layout.
   */
  @UiThread
  public RedPacketDetailGFActivity_ViewBinding(RedPacketDetailGFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDetailGFActivity_ViewBinding(final RedPacketDetailGFActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the source or the view has the
    // wrong type. Each message string names the field, and where relevant the method, that needed
    // the view.
    target.redPacketTitle = Utils.findRequiredViewAsType(source, R.id.red_packet_title, "field 'redPacketTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_millis, "field 'tvMillis' and method 'onClick'");
    target.tvMillis = Utils.castView(view, R.id.tv_millis, "field 'tvMillis'", TextView.class);
    view2131690046 = view;
    // The ButterKnife debouncing listener ignores a further click that arrives before the current
    // one has been handled. Every such listener forwards to the same onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    view2131690210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.redPacketAmount = Utils.findRequiredViewAsType(source, R.id.red_packet_amount, "field 'redPacketAmount'", TextView.class);
    target.redPacketCoinAmount = Utils.findRequiredViewAsType(source, R.id.red_packet_coinAmount, "field 'redPacketCoinAmount'", TextView.class);
    target.tvRedPacketTotalGrabCount = Utils.findRequiredViewAsType(source, R.id.tv_redPacket_totalGrabCount, "field 'tvRedPacketTotalGrabCount'", TextView.class);
    target.getUserHeadClv = Utils.findRequiredViewAsType(source, R.id.get_user_head_clv, "field 'getUserHeadClv'", CircleImageView.class);
    target.getUserHeadClv1 = Utils.findRequiredViewAsType(source, R.id.get_user_head_clv1, "field 'getUserHeadClv1'", CircleImageView.class);
    target.getUserHeadClv2 = Utils.findRequiredViewAsType(source, R.id.get_user_head_clv2, "field 'getUserHeadClv2'", CircleImageView.class);
    target.getUserHeadClv3 = Utils.findRequiredViewAsType(source, R.id.get_user_head_clv3, "field 'getUserHeadClv3'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_users, "field 'rlOpenUsers' and method 'onClick'");
    target.rlOpenUsers = Utils.castView(view, R.id.rl_open_users, "field 'rlOpenUsers'", RelativeLayout.class);
    view2131689796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_to_coin, "field 'llGoToCoin' and method 'onClick'");
    target.llGoToCoin = Utils.castView(view, R.id.ll_go_to_coin, "field 'llGoToCoin'", LinearLayout.class);
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sendArea = Utils.findRequiredViewAsType(source, R.id.send_area, "field 'sendArea'", TextView.class);
    target.rlContentAd = Utils.findRequiredViewAsType(source, R.id.rl_content_ad, "field 'rlContentAd'", RelativeLayout.class);
    target.ivDefailtAd = Utils.findRequiredViewAsType(source, R.id.iv_defailt_ad, "field 'ivDefailtAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailGFActivity target = this.target;
    // A second call fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity, so code that runs on the activity after unbind sees
    // nulls.
    target.redPacketTitle = null;
    target.tvMillis = null;
    target.ivGoBack = null;
    target.redPacketAmount = null;
    target.redPacketCoinAmount = null;
    target.tvRedPacketTotalGrabCount = null;
    target.getUserHeadClv = null;
    target.getUserHeadClv1 = null;
    target.getUserHeadClv2 = null;
    target.getUserHeadClv3 = null;
    target.rlOpenUsers = null;
    target.llGoToCoin = null;
    target.sendArea = null;
    target.rlContentAd = null;
    target.ivDefailtAd = null;

    // Removes the forwarding listeners, so these views no longer hold a reference back to the
    // activity.
    view2131690046.setOnClickListener(null);
    view2131690046 = null;
    view2131690210.setOnClickListener(null);
    view2131690210 = null;
    view2131689796.setOnClickListener(null);
    view2131689796 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
  }
}
