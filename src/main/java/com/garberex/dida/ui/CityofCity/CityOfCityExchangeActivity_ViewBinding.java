/*
 * Connects the exchange screen's price text, buy button, agreement row and agreement icon to its
 * fields, and sends taps on the button and the row to its onClick. Lookups happen in the
 * constructor and fail on a missing or mistyped view; the one-argument form searches the
 * activity's decor view. unbind clears every field and listener and throws if called twice.
 */
package com.garberex.dida.ui.CityofCity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class CityOfCityExchangeActivity_ViewBinding implements Unbinder {
  private CityOfCityExchangeActivity target;

  private View btnCityExchangeView;
  private View llCityAgreementView;

  @UiThread
  public CityOfCityExchangeActivity_ViewBinding(CityOfCityExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfCityExchangeActivity_ViewBinding(final CityOfCityExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCityExchangePrice = Utils.findRequiredViewAsType(source, R.id.tv_city_exchange_price, "field 'tvCityExchangePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_city_exchange, "field 'btnCityExchange' and method 'onClick'");
    target.btnCityExchange = Utils.castView(view, R.id.btn_city_exchange, "field 'btnCityExchange'", Button.class);
    btnCityExchangeView = view;
    // The debouncing listener collapses rapid repeated taps, so one press sends at most one order
    // request through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_agreement, "field 'llCityAgreement' and method 'onClick'");
    target.llCityAgreement = Utils.castView(view, R.id.ll_city_agreement, "field 'llCityAgreement'", LinearLayout.class);
    llCityAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Looked up without a click handler; the activity sets its selected state.
    target.ivCityAgreement = Utils.findRequiredViewAsType(source, R.id.iv_city_agreement, "field 'ivCityAgreement'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityOfCityExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityExchangePrice = null;
    target.btnCityExchange = null;
    target.llCityAgreement = null;
    target.ivCityAgreement = null;

    // Detaching the listeners drops the views' references to the activity.
    btnCityExchangeView.setOnClickListener(null);
    btnCityExchangeView = null;
    llCityAgreementView.setOnClickListener(null);
    llCityAgreementView = null;
  }
}
