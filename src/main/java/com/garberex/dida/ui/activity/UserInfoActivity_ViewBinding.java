/*
 * Connects UserInfoActivity's @BindView fields and its @OnClick handler to the views of its
 * layout, and releases them again. The constructor looks up each required view by id under the
 * given root, which is the window decor view when none is passed, and stores it in the target's
 * field. For the five row layouts, it also keeps the view here and installs a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind reverses all of
 * this, clearing the target's fields and each row's listener, and may be called only once.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private UserInfoActivity target;

  /**
   * Row views are kept here so unbind can detach their click listeners after the target's own
   * fields have been nulled.
   */
  private View llMineNicknameView;
  private View llUserPhoneView;
  private View llUserAlipayView;
  private View llUserUnionpayNoView;
  private View llUserRealnameView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the root, so the content view must already be set, or the required lookups
    // find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.frgUserHeadClv = Utils.findRequiredViewAsType(source, R.id.frg_user_head_clv, "field 'frgUserHeadClv'", CircleImageView.class);
    target.tvMineNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tvMineNickname'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserUnionpayNo = Utils.findRequiredViewAsType(source, R.id.tv_user_unionpay_no, "field 'tvUserUnionpayNo'", TextView.class);
    target.tvUserRealname = Utils.findRequiredViewAsType(source, R.id.tv_user_realname, "field 'tvUserRealname'", TextView.class);
    target.tvUserAlipay = Utils.findRequiredViewAsType(source, R.id.tv_user_alipay, "field 'tvUserAlipay'", TextView.class);
    // Each row is first found as a plain View so the same instance can be cast into the target's
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_mine_nickname, "field 'llMineNickname' and method 'onClick'");
    target.llMineNickname = Utils.castView(view, R.id.ll_mine_nickname, "field 'llMineNickname'", LinearLayout.class);
    llMineNicknameView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so one quick
    // double tap cannot open two dialogs or start BindBankCardActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_phone, "field 'llUserPhone' and method 'onClick'");
    target.llUserPhone = Utils.castView(view, R.id.ll_user_phone, "field 'llUserPhone'", LinearLayout.class);
    llUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_alipay, "field 'llUserAlipay' and method 'onClick'");
    target.llUserAlipay = Utils.castView(view, R.id.ll_user_alipay, "field 'llUserAlipay'", LinearLayout.class);
    llUserAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_unionpay_no, "field 'llUserUnionpayNo' and method 'onClick'");
    target.llUserUnionpayNo = Utils.castView(view, R.id.ll_user_unionpay_no, "field 'llUserUnionpayNo'", LinearLayout.class);
    llUserUnionpayNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_realname, "field 'llUserRealname' and method 'onClick'");
    target.llUserRealname = Utils.castView(view, R.id.ll_user_realname, "field 'llUserRealname'", LinearLayout.class);
    llUserRealnameView = view;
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
    UserInfoActivity target = this.target;
    // A second unbind fails here instead of dereferencing row views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frgUserHeadClv = null;
    target.tvMineNickname = null;
    target.tvUserPhone = null;
    target.tvUserUnionpayNo = null;
    target.tvUserRealname = null;
    target.tvUserAlipay = null;
    target.llMineNickname = null;
    target.llUserPhone = null;
    target.llUserAlipay = null;
    target.llUserUnionpayNo = null;
    target.llUserRealname = null;

    // The anonymous listeners reference the Activity through target, so removing them keeps the
    // row views from holding on to it.
    llMineNicknameView.setOnClickListener(null);
    llMineNicknameView = null;
    llUserPhoneView.setOnClickListener(null);
    llUserPhoneView = null;
    llUserAlipayView.setOnClickListener(null);
    llUserAlipayView = null;
    llUserUnionpayNoView.setOnClickListener(null);
    llUserUnionpayNoView = null;
    llUserRealnameView.setOnClickListener(null);
    llUserRealnameView = null;
  }
}
