/*
 * Wires MarketExchangeActivity's annotated view fields and its onClick handler to the views in a
 * given layout, and undoes that in unbind. The constructor looks up each view by id, assigns it to
 * the activity field and attaches click listeners that forward to target.onClick. The clickable
 * views are also kept in this object so unbind can detach their listeners. After unbind, both this
 * object and the activity hold no reference to those views.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class MarketExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value here means the bindings are already
   * gone.
   */
  private MarketExchangeActivity target;

  private View ivDelView;
  private View ivAddView;
  private View llPaymentTypeRemainingView;
  private View llPaymentTypeCoinView;
  private View btnMarketExchangeView;

  @UiThread
  public MarketExchangeActivity_ViewBinding(MarketExchangeActivity target) {
    // Binds against the activity's decor view, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketExchangeActivity_ViewBinding(final MarketExchangeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception when the id is missing or the view has another
    // type. This surfaces a layout mismatch at bind time rather than as a later null field.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // iv_del is both a field and a click source, so it is found once, cast for the field, and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    // A debouncing listener drops a second click that follows straight on the first. This keeps a
    // quick double tap from stepping the amount or sending two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivPaymentTypeRemaining = Utils.findRequiredViewAsType(source, R.id.iv_paymentType_remaining, "field 'ivPaymentTypeRemaining'", ImageView.class);
    target.ivPaymentTypeCoin = Utils.findRequiredViewAsType(source, R.id.iv_paymentType_coin, "field 'ivPaymentTypeCoin'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The two payment rows have no activity field. Only this class holds them, and only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_paymentType_remaining, "method 'onClick'");
    llPaymentTypeRemainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paymentType_coin, "method 'onClick'");
    llPaymentTypeCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The purchase button is handled like the payment rows: a click listener with no activity
    // field.
    view = Utils.findRequiredView(source, R.id.btn_market_exchange, "method 'onClick'");
    btnMarketExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketExchangeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls out every field set in the constructor so the activity no longer points at the
    // detached views.
    target.ivProduct = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvTotal = null;
    target.tvSold = null;
    target.tvSell = null;
    target.tvAmount = null;
    target.ivDel = null;
    target.ivAdd = null;
    target.ivPaymentTypeRemaining = null;
    target.ivPaymentTypeCoin = null;
    target.tvTotalPrice = null;

    // Each listener closes over target, so it is removed before the stored view is dropped.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llPaymentTypeRemainingView.setOnClickListener(null);
    llPaymentTypeRemainingView = null;
    llPaymentTypeCoinView.setOnClickListener(null);
    llPaymentTypeCoinView = null;
    btnMarketExchangeView.setOnClickListener(null);
    btnMarketExchangeView = null;
  }
}
