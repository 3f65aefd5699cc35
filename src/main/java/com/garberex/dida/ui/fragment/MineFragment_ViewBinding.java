/*
 * Binds the views of a "mine" screen layout to fields of a MineFragment and routes their clicks to
 * it, then undoes all of that on request. The constructor looks up each view by resource id in the
 * given root, casts it to the field's declared type and stores it on the fragment. Every clickable
 * view gets a listener that forwards to the one shared target.onClick(v). The same views are also
 * kept here so unbind can detach them later. The constructor must run first, and unbind may run
 * only once afterwards.
 */
package com.garberex.dida.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, so it also serves as the flag that tells unbind
   * whether the bindings are still live.
   */
  private MineFragment target;

  /**
   * Each view...Clv/Rl/Ll/Iv field holds a view that received a click listener, 13 in all, so
   * unbind can remove the listeners without going through the fragment's fields, which it has
   * already cleared by then.
   */
  private View viewFrgMineUserHeadClv;

  private View viewRlMineLedianMoney;

  private View viewRlMineLedianCoin;

  private View viewLlMineMyStudents;

  private View viewLlMineShareFriend;

  private View viewLlMineMyCity1;

  private View viewLlMineMyCard;

  private View viewLlMineLedianWechart;

  private View viewLlMineLedianQQ;

  private View viewLlMineMessageCenter;

  private View viewLlMineAppSetting;

  private View viewLlMineLedianHelp;

  private View viewIvMineUserInfo;

  /**
   * Must be called with a source that already contains every id used below. The first id that is
   * missing, or that resolves to a view of a different class, stops construction with an
   * exception, leaving the target only partly filled.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent, naming both
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.frg_mine_user_head_clv, "field 'frgMineUserHeadClv' and method 'onClick'");
    target.frgMineUserHeadClv = Utils.castView(view, R.id.frg_mine_user_head_clv, "field 'frgMineUserHeadClv'", CircleImageView.class);
    viewFrgMineUserHeadClv = view;
    // The listener captures the final constructor parameter rather than this.target, so clearing
    // the field in unbind does not disarm it. Only removing the listener in unbind does. The
    // debouncing base drops a click that arrives while a previous one is still pending before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this single handler, so MineFragment.onClick has to tell them
        // apart by v.getId().
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so they need no
    // matching view... field here.
    target.tvMineNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tvMineNickname'", TextView.class);
    target.tvMineLedianCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_ledian_code, "field 'tvMineLedianCode'", TextView.class);
    target.tvMineLedianClass = Utils.findRequiredViewAsType(source, R.id.tv_user_class, "field 'tvMineLedianClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_ledian_money, "field 'rlMineLedianMoney' and method 'onClick'");
    target.rlMineLedianMoney = Utils.castView(view, R.id.rl_mine_ledian_money, "field 'rlMineLedianMoney'", RelativeLayout.class);
    viewRlMineLedianMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMineLedianMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_ledian_money, "field 'tvMineLedianMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_ledian_coin, "field 'rlMineLedianCoin' and method 'onClick'");
    target.rlMineLedianCoin = Utils.castView(view, R.id.rl_mine_ledian_coin, "field 'rlMineLedianCoin'", RelativeLayout.class);
    viewRlMineLedianCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMineLedianCoin = Utils.findRequiredViewAsType(source, R.id.tv_mine_ledian_coin, "field 'tvMineLedianCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_my_students, "field 'llMineMyStudents' and method 'onClick'");
    target.llMineMyStudents = Utils.castView(view, R.id.ll_mine_my_students, "field 'llMineMyStudents'", LinearLayout.class);
    viewLlMineMyStudents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_share_friend, "field 'llMineShareFriend' and method 'onClick'");
    target.llMineShareFriend = Utils.castView(view, R.id.ll_mine_share_friend, "field 'llMineShareFriend'", LinearLayout.class);
    viewLlMineShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_my_city1, "field 'llMineMyCity1' and method 'onClick'");
    target.llMineMyCity1 = Utils.castView(view, R.id.ll_mine_my_city1, "field 'llMineMyCity1'", LinearLayout.class);
    viewLlMineMyCity1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is wired only for clicks and is never assigned to a fragment field. Its sole
    // reference lives in viewLlMineMyCard, which is why unbind has no target field to null for it.
    view = Utils.findRequiredView(source, R.id.ll_mine_my_card, "method 'onClick'");
    viewLlMineMyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_ledian_wechart, "field 'llMineLedianWechart' and method 'onClick'");
    target.llMineLedianWechart = Utils.castView(view, R.id.ll_mine_ledian_wechart, "field 'llMineLedianWechart'", LinearLayout.class);
    viewLlMineLedianWechart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_ledian_qq, "field 'llMineLedianQQ' and method 'onClick'");
    target.llMineLedianQQ = Utils.castView(view, R.id.ll_mine_ledian_qq, "field 'llMineLedianQQ'", LinearLayout.class);
    viewLlMineLedianQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_message_center, "field 'llMineMessageCenter' and method 'onClick'");
    target.llMineMessageCenter = Utils.castView(view, R.id.ll_mine_message_center, "field 'llMineMessageCenter'", LinearLayout.class);
    viewLlMineMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_app_setting, "field 'llMineAppSetting' and method 'onClick'");
    target.llMineAppSetting = Utils.castView(view, R.id.ll_mine_app_setting, "field 'llMineAppSetting'", LinearLayout.class);
    viewLlMineAppSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_ledian_help, "field 'llMineLedianHelp' and method 'onClick'");
    target.llMineLedianHelp = Utils.castView(view, R.id.ll_mine_ledian_help, "field 'llMineLedianHelp'", LinearLayout.class);
    viewLlMineLedianHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner container is bound as a plain FrameLayout with no click handling, so unbind only
    // nulls the fragment's reference to it.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_user_info, "field 'ivMineUserInfo' and method 'onClick'");
    target.ivMineUserInfo = Utils.castView(view, R.id.iv_mine_user_info, "field 'ivMineUserInfo'", ImageView.class);
    viewIvMineUserInfo = view;
    // The last bound view, so the fragment's fields are complete only once this listener is set
    // and the constructor returns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be reached after this.target is nulled
    // on the next line.
    MineFragment target = this.target;
    // A second unbind, or one after construction failed to finish, finds target null and throws
    // instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the fragment outlive its layout without holding on
    // to the old view hierarchy.
    target.frgMineUserHeadClv = null;
    target.tvMineNickname = null;
    target.tvMineLedianCode = null;
    target.tvMineLedianClass = null;
    target.rlMineLedianMoney = null;
    target.tvMineLedianMoney = null;
    target.rlMineLedianCoin = null;
    target.tvMineLedianCoin = null;
    target.llMineMyStudents = null;
    target.llMineShareFriend = null;
    target.llMineMyCity1 = null;
    target.llMineLedianWechart = null;
    target.llMineLedianQQ = null;
    target.llMineMessageCenter = null;
    target.llMineAppSetting = null;
    target.llMineLedianHelp = null;
    target.bannerContainer = null;
    target.ivMineUserInfo = null;

    // Each listener refers to the fragment, so a view kept alive elsewhere would otherwise keep
    // the fragment reachable and could still deliver clicks to it. Every stored view has its
    // listener removed first and only then is the reference dropped.
    viewFrgMineUserHeadClv.setOnClickListener(null);
    viewFrgMineUserHeadClv = null;
    viewRlMineLedianMoney.setOnClickListener(null);
    viewRlMineLedianMoney = null;
    viewRlMineLedianCoin.setOnClickListener(null);
    viewRlMineLedianCoin = null;
    viewLlMineMyStudents.setOnClickListener(null);
    viewLlMineMyStudents = null;
    viewLlMineShareFriend.setOnClickListener(null);
    viewLlMineShareFriend = null;
    viewLlMineMyCity1.setOnClickListener(null);
    viewLlMineMyCity1 = null;
    // This is the only place the card row is released, because no fragment field ever pointed at
    // it.
    viewLlMineMyCard.setOnClickListener(null);
    viewLlMineMyCard = null;
    viewLlMineLedianWechart.setOnClickListener(null);
    viewLlMineLedianWechart = null;
    viewLlMineLedianQQ.setOnClickListener(null);
    viewLlMineLedianQQ = null;
    viewLlMineMessageCenter.setOnClickListener(null);
    viewLlMineMessageCenter = null;
    viewLlMineAppSetting.setOnClickListener(null);
    viewLlMineAppSetting = null;
    viewLlMineLedianHelp.setOnClickListener(null);
    viewLlMineLedianHelp = null;
    // After this line nothing in the binder refers to the fragment or its views, and unbind cannot
    // be called successfully again.
    viewIvMineUserInfo.setOnClickListener(null);
    viewIvMineUserInfo = null;
  }
}
