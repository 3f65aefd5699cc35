/*
 * Binds every view of the red packet detail layout that the activity uses to its fields, and sends
 * clicks from sixteen of those views to the activity's single onClick(View). The constructor looks
 * each id up under a root view with ButterKnife's Utils, which throws when an id is missing or the
 * view has another type, so a layout change that drops or retypes one of these views fails at bind
 * time. Each clickable view is also kept in a field here, because unbind() clears the activity's
 * fields first and still needs those views to detach their listeners. Binding is one-shot: after
 * unbind() the object cannot be bound or unbound again.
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
import com.garberex.dida.ui.view.CommentExpandableListView;
import com.garberex.dida.ui.view.ScrollViewExtend;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the link between one activity instance and its views for the span between binding and
 * unbind(); a new instance is needed for each rebind.
 */
public class RedPacketDetailUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that to reject a second call.
   */
  private RedPacketDetailUserActivity target;

  /**
   * This and the following View fields keep the sixteen clickable views, typed as plain View, so
   * unbind() can remove their listeners after the activity's own fields are already null.
   */
  private View tvMillisView;

  private View ivGoBackView;

  private View ivAd0View;

  private View ivAd1View;

  private View ivAd2View;

  private View ivAd3View;

  private View ivAd4View;

  private View ivAd5View;

  private View ivAd6View;

  private View ivAd7View;

  private View ivAd8View;

  private View tvUserCommentView;

  private View tvAddCommentView;

  private View rlOpenUsersView;

  private View llGoToCoinView;

  private View tvTitleRightView;

  @UiThread
  public RedPacketDetailUserActivity_ViewBinding(RedPacketDetailUserActivity target) {
    // Uses the window's decor view as the search root, so the activity must have called
    // setContentView before this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id; the target is final because each click
   * listener captures it.
   */
  @UiThread
  public RedPacketDetailUserActivity_ViewBinding(final RedPacketDetailUserActivity target,
      View source) {
    this.target = target;

    // One local is reused for every clickable view: it is looked up, cast into the activity field,
    // saved in its View field, then given a listener, in that order.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.red_packet_title, "field 'tvTitle'", TextView.class);
    // The description string only goes into the exception message when the id is missing, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_millis, "field 'tvMillis' and method 'onClick'");
    target.tvMillis = Utils.castView(view, R.id.tv_millis, "field 'tvMillis'", TextView.class);
    tvMillisView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click until a re-enable it posts
    // to the main thread has run, so a fast double tap reaches onClick once; every listener here
    // forwards to the same onClick, which therefore has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    ivGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups like this one bind a field with no listener; findRequiredViewAsType does the
    // lookup and the type check in one step.
    target.redPacketTitle = Utils.findRequiredViewAsType(source, R.id.redPacket_title, "field 'redPacketTitle'", TextView.class);
    target.redPacketContext = Utils.findRequiredViewAsType(source, R.id.red_packet_context, "field 'redPacketContext'", TextView.class);
    // llPic0, llPic3 and llPic6 are bound without listeners; only the ImageViews ivAd0 to ivAd8
    // under these ids receive clicks.
    target.llPic0 = Utils.findRequiredViewAsType(source, R.id.ll_pic_0, "field 'llPic0'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad0, "field 'ivAd0' and method 'onClick'");
    target.ivAd0 = Utils.castView(view, R.id.iv_ad0, "field 'ivAd0'", ImageView.class);
    ivAd0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad1, "field 'ivAd1' and method 'onClick'");
    target.ivAd1 = Utils.castView(view, R.id.iv_ad1, "field 'ivAd1'", ImageView.class);
    ivAd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad2, "field 'ivAd2' and method 'onClick'");
    target.ivAd2 = Utils.castView(view, R.id.iv_ad2, "field 'ivAd2'", ImageView.class);
    ivAd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPic3 = Utils.findRequiredViewAsType(source, R.id.ll_pic_3, "field 'llPic3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad3, "field 'ivAd3' and method 'onClick'");
    target.ivAd3 = Utils.castView(view, R.id.iv_ad3, "field 'ivAd3'", ImageView.class);
    ivAd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad4, "field 'ivAd4' and method 'onClick'");
    target.ivAd4 = Utils.castView(view, R.id.iv_ad4, "field 'ivAd4'", ImageView.class);
    ivAd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad5, "field 'ivAd5' and method 'onClick'");
    target.ivAd5 = Utils.castView(view, R.id.iv_ad5, "field 'ivAd5'", ImageView.class);
    ivAd5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPic6 = Utils.findRequiredViewAsType(source, R.id.ll_pic_6, "field 'llPic6'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad6, "field 'ivAd6' and method 'onClick'");
    target.ivAd6 = Utils.castView(view, R.id.iv_ad6, "field 'ivAd6'", ImageView.class);
    ivAd6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad7, "field 'ivAd7' and method 'onClick'");
    target.ivAd7 = Utils.castView(view, R.id.iv_ad7, "field 'ivAd7'", ImageView.class);
    ivAd7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad8, "field 'ivAd8' and method 'onClick'");
    target.ivAd8 = Utils.castView(view, R.id.iv_ad8, "field 'ivAd8'", ImageView.class);
    ivAd8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two comment text views both forward to onClick, like the images, so onClick must handle
    // their ids as well.
    view = Utils.findRequiredView(source, R.id.tv_user_comment, "field 'tvUserComment' and method 'onClick'");
    target.tvUserComment = Utils.castView(view, R.id.tv_user_comment, "field 'tvUserComment'", TextView.class);
    tvUserCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "field 'tvAddComment' and method 'onClick'");
    target.tvAddComment = Utils.castView(view, R.id.tv_add_comment, "field 'tvAddComment'", TextView.class);
    tvAddCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head images, name, amounts and grab count below are display-only fields with no click
    // handling.
    target.sendUserHeadClv = Utils.findRequiredViewAsType(source, R.id.send_user_head_clv, "field 'sendUserHeadClv'", CircleImageView.class);
    target.sendUserName = Utils.findRequiredViewAsType(source, R.id.send_user_name, "field 'sendUserName'", TextView.class);
    target.redPacketAmount = Utils.findRequiredViewAsType(source, R.id.red_packet_amount, "field 'redPacketAmount'", TextView.class);
    target.redPacketCoinAmount = Utils.findRequiredViewAsType(source, R.id.red_packet_coinAmount, "field 'redPacketCoinAmount'", TextView.class);
    target.tvRedPacketTotalGrabCount = Utils.findRequiredViewAsType(source, R.id.tv_redPacket_totalGrabCount, "field 'tvRedPacketTotalGrabCount'", TextView.class);
    target.getUserHeadClv = Utils.findRequiredViewAsType(source, R.id.get_user_head_clv, "field 'getUserHeadClv'", CircleImageView.class);
    target.getUserHeadClv1 = Utils.findRequiredViewAsType(source, R.id.get_user_head_clv1, "field 'getUserHeadClv1'", CircleImageView.class);
    target.getUserHeadClv2 = Utils.findRequiredViewAsType(source, R.id.get_user_head_clv2, "field 'getUserHeadClv2'", CircleImageView.class);
    target.getUserHeadClv3 = Utils.findRequiredViewAsType(source, R.id.get_user_head_clv3, "field 'getUserHeadClv3'", CircleImageView.class);
    target.redPacketLinkUrl = Utils.findRequiredViewAsType(source, R.id.red_packet_linkUrl, "field 'redPacketLinkUrl'", TextView.class);
    // The field name differs from the layout id red_packet_detail_lv_comment; the binding goes by
    // id, so renaming the id requires changing this line.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.red_packet_detail_lv_comment, "field 'expandableListView'", CommentExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_users, "field 'rlOpenUsers' and method 'onClick'");
    // The whole RelativeLayout is the click target here, not a child view, so a tap anywhere
    // inside it reaches onClick.
    target.rlOpenUsers = Utils.castView(view, R.id.rl_open_users, "field 'rlOpenUsers'", RelativeLayout.class);
    rlOpenUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_to_coin, "field 'llGoToCoin' and method 'onClick'");
    target.llGoToCoin = Utils.castView(view, R.id.ll_go_to_coin, "field 'llGoToCoin'", LinearLayout.class);
    llGoToCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sendArea = Utils.findRequiredViewAsType(source, R.id.send_area, "field 'sendArea'", TextView.class);
    // The title-right container is bound without a listener, while the TextView inside it at
    // tv_red_packet_right is the one that receives clicks.
    target.rlTitleRight = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_right, "field 'rlTitleRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_red_packet_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_red_packet_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.redPacketAddress = Utils.findRequiredViewAsType(source, R.id.red_packet_address, "field 'redPacketAddress'", TextView.class);
    // The scroll view is the last lookup; a failure on any earlier required lookup throws before
    // it, leaving the remaining fields unset.
    target.sclRedpacketDetail = Utils.findRequiredViewAsType(source, R.id.scl_redpacket_detail, "field 'sclRedpacketDetail'", ScrollViewExtend.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailUserActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding no longer refers to the activity even if a
    // later step throws.
    this.target = null;

    // Setting these to null drops the activity's references to the view tree, so views from this
    // layout are no longer reachable through the activity.
    target.tvTitle = null;
    target.tvMillis = null;
    target.ivGoBack = null;
    target.redPacketTitle = null;
    target.redPacketContext = null;
    target.llPic0 = null;
    target.ivAd0 = null;
    target.ivAd1 = null;
    target.ivAd2 = null;
    target.llPic3 = null;
    target.ivAd3 = null;
    target.ivAd4 = null;
    target.ivAd5 = null;
    target.llPic6 = null;
    target.ivAd6 = null;
    target.ivAd7 = null;
    target.ivAd8 = null;
    target.tvUserComment = null;
    target.tvAddComment = null;
    target.sendUserHeadClv = null;
    target.sendUserName = null;
    target.redPacketAmount = null;
    target.redPacketCoinAmount = null;
    target.tvRedPacketTotalGrabCount = null;
    target.getUserHeadClv = null;
    target.getUserHeadClv1 = null;
    target.getUserHeadClv2 = null;
    target.getUserHeadClv3 = null;
    target.redPacketLinkUrl = null;
    target.expandableListView = null;
    target.rlOpenUsers = null;
    target.llGoToCoin = null;
    target.sendArea = null;
    target.rlTitleRight = null;
    target.tvTitleRight = null;
    target.llAddress = null;
    target.redPacketAddress = null;
    target.sclRedpacketDetail = null;

    // Each listener captured the activity as target, so removing it stops a view that outlives the
    // activity from keeping the activity reachable; the View field is then nulled as well.
    tvMillisView.setOnClickListener(null);
    tvMillisView = null;
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    ivAd0View.setOnClickListener(null);
    ivAd0View = null;
    ivAd1View.setOnClickListener(null);
    ivAd1View = null;
    ivAd2View.setOnClickListener(null);
    ivAd2View = null;
    ivAd3View.setOnClickListener(null);
    ivAd3View = null;
    ivAd4View.setOnClickListener(null);
    ivAd4View = null;
    ivAd5View.setOnClickListener(null);
    ivAd5View = null;
    ivAd6View.setOnClickListener(null);
    ivAd6View = null;
    ivAd7View.setOnClickListener(null);
    ivAd7View = null;
    ivAd8View.setOnClickListener(null);
    ivAd8View = null;
    tvUserCommentView.setOnClickListener(null);
    tvUserCommentView = null;
    tvAddCommentView.setOnClickListener(null);
    tvAddCommentView = null;
    rlOpenUsersView.setOnClickListener(null);
    rlOpenUsersView = null;
    llGoToCoinView.setOnClickListener(null);
    llGoToCoinView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
