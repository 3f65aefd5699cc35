/*
 * Connects a RedPacketFragment to its inflated layout. The constructor finds each widget by id,
 * casts it and stores it in the matching fragment field, and gives five of the widgets a click
 * listener that forwards to the fragment's onClick. Those five views are also kept here. unbind
 * can then null the fragment's fields and detach the listeners, and it may be called only once.
 */
package com.garberex.dida.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class RedPacketFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets this to null, which is how it detects a second call.
   */
  private RedPacketFragment target;

  /**
   * The clickable views are held here as well as in the fragment's fields. unbind clears those
   * fields first and still needs these references to remove the listeners.
   */
  private View pwdClickView;

  private View sendClickView;

  private View sendTypeClickView;

  private View problemClickView;

  private View selectAddressClickView;

  @UiThread
  public RedPacketFragment_ViewBinding(final RedPacketFragment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.recyclerView_pictures = Utils.findRequiredViewAsType(source, R.id.redPacket_recyclerView_pictures, "field 'recyclerView_pictures'", RecyclerView.class);
    fragment.redPacket_input_title = Utils.findRequiredViewAsType(source, R.id.redPacket_input_title, "field 'redPacket_input_title'", EditText.class);
    fragment.redPacket_input_context = Utils.findRequiredViewAsType(source, R.id.redPacket_input_context, "field 'redPacket_input_context'", EditText.class);
    fragment.redPacket_input_url = Utils.findRequiredViewAsType(source, R.id.redPacket_input_url, "field 'redPacket_input_url'", EditText.class);
    fragment.redPacket_input_total_price = Utils.findRequiredViewAsType(source, R.id.redPacket_input_total_price, "field 'redPacket_input_total_price'", EditText.class);
    fragment.redPacket_area_readioGroup = Utils.findRequiredViewAsType(source, R.id.redPacket_area_readioGroup, "field 'redPacket_area_readioGroup'", RadioGroup.class);
    // Clickable views are first found as plain Views and then cast. This lets the same object go
    // both into the fragment field and into pwdClickView.
    view = Utils.findRequiredView(source, R.id.tv_redPacket_pwd, "field 'tv_redPacket_pwd' and method 'onClick'");
    fragment.tv_redPacket_pwd = Utils.castView(view, R.id.tv_redPacket_pwd, "field 'tv_redPacket_pwd'", TextView.class);
    pwdClickView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too quickly, so a
    // fast double tap reaches onClick once. The listener captures fragment until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick. The view passed in is the only thing that
        // tells which control was tapped.
        fragment.onClick(v);
      }
    });
    fragment.tv_redPacket_price = Utils.findRequiredViewAsType(source, R.id.tv_redPacket_price, "field 'tv_redPacket_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_redPacket_send, "field 'btn_redPacket_send' and method 'onClick'");
    fragment.btn_redPacket_send = Utils.castView(view, R.id.btn_redPacket_send, "field 'btn_redPacket_send'", Button.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.tv_service_cast = Utils.findRequiredViewAsType(source, R.id.tv_service_cast, "field 'tv_service_cast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.redPacket_sendType, "field 'tvRedPacketSendType' and method 'onClick'");
    fragment.tvRedPacketSendType = Utils.castView(view, R.id.redPacket_sendType, "field 'tvRedPacketSendType'", TextView.class);
    sendTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.cb = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.home_common_problem, "field 'home_common_problem' and method 'onClick'");
    fragment.home_common_problem = Utils.castView(view, R.id.home_common_problem, "field 'home_common_problem'", LinearLayout.class);
    problemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.redPacketPayTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.redPacket_pay_type_radioGroup, "field 'redPacketPayTypeRadioGroup'", RadioGroup.class);
    fragment.redPacketInputRedPacketQty = Utils.findRequiredViewAsType(source, R.id.redPacket_input_redPacket_qty, "field 'redPacketInputRedPacketQty'", EditText.class);
    // Despite the radioBtn prefix, this field and radioBtnRedPacketIspwd are cast to CheckBox. The
    // layout must declare a CheckBox or a subclass at both ids.
    fragment.radioBtnUserPosition = Utils.findRequiredViewAsType(source, R.id.radioBtn_user_location, "field 'radioBtnUserPosition'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress' and method 'onClick'");
    fragment.ivSelectAddress = Utils.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'", ImageView.class);
    selectAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.radioBtnRedPacketIspwd = Utils.findRequiredViewAsType(source, R.id.radioBtn_redPacket_ispwd, "field 'radioBtnRedPacketIspwd'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and its field is nulled before anything is cleared. A repeated
    // call then fails on the check below with IllegalStateException and does not touch the views
    // again.
    RedPacketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_pictures = null;
    target.redPacket_input_title = null;
    target.redPacket_input_context = null;
    target.redPacket_input_url = null;
    target.redPacket_input_total_price = null;
    target.redPacket_area_readioGroup = null;
    target.tv_redPacket_pwd = null;
    target.tv_redPacket_price = null;
    target.btn_redPacket_send = null;
    target.tv_service_cast = null;
    target.tvRedPacketSendType = null;
    target.cb = null;
    target.home_common_problem = null;
    target.redPacketPayTypeRadioGroup = null;
    target.redPacketInputRedPacketQty = null;
    target.radioBtnUserPosition = null;
    target.ivSelectAddress = null;
    target.radioBtnRedPacketIspwd = null;

    // Detaching the listeners stops these views from referencing the fragment. All five references
    // are non-null here because the constructor assigned each of them.
    pwdClickView.setOnClickListener(null);
    pwdClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    sendTypeClickView.setOnClickListener(null);
    sendTypeClickView = null;
    problemClickView.setOnClickListener(null);
    problemClickView = null;
    selectAddressClickView.setOnClickListener(null);
    selectAddressClickView = null;
  }
}
