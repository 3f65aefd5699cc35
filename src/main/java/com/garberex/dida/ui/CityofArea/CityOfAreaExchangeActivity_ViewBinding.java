/*
 * Connects the exchange screen's layout to CityOfAreaExchangeActivity. The price text and the
 * agreement icon are only looked up and stored. The buy button and the whole agreement row are
 * also given click listeners that filter rapid repeat clicks and pass each click to the activity's
 * onClick, which switches on the view id. unbind clears the fields, detaches both listeners and
 * can run only once.
 */
package com.garberex.dida.ui.CityofArea;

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

public class CityOfAreaExchangeActivity_ViewBinding implements Unbinder {
  private CityOfAreaExchangeActivity target;

  /**
   * Raw clickable views are held so their listeners can be removed in unbind.
   */
  private View viewBtnCityExchange;
  private View viewLlCityAgreement;

  @UiThread
  public CityOfAreaExchangeActivity_ViewBinding(CityOfAreaExchangeActivity target) {
    // Binding against the decor view requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfAreaExchangeActivity_ViewBinding(final CityOfAreaExchangeActivity target,
      View source) {
    this.target = target;

    target.tvCityExchangePrice = Utils.findRequiredViewAsType(source, R.id.tv_city_exchange_price, "field 'tvCityExchangePrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_city_exchange, "field 'btnCityExchange' and method 'onClick'");
    target.btnCityExchange = Utils.castView(view, R.id.btn_city_exchange, "field 'btnCityExchange'", Button.class);
    viewBtnCityExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The whole agreement row is clickable, so a tap anywhere on it reopens the agreement dialog
    // in the activity.
    view = Utils.findRequiredView(source, R.id.ll_city_agreement, "field 'llCityAgreement' and method 'onClick'");
    target.llCityAgreement = Utils.castView(view, R.id.ll_city_agreement, "field 'llCityAgreement'", LinearLayout.class);
    viewLlCityAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The icon has no listener; the activity uses its selected state as the agreement flag.
    target.ivCityAgreement = Utils.findRequiredViewAsType(source, R.id.iv_city_agreement, "field 'ivCityAgreement'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityOfAreaExchangeActivity target = this.target;
    // This guard makes a repeated unbind throw instead of dereferencing listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityExchangePrice = null;
    target.btnCityExchange = null;
    target.llCityAgreement = null;
    target.ivCityAgreement = null;

    // Detaching the listeners releases the anonymous listeners that hold the activity through the
    // captured target.
    viewBtnCityExchange.setOnClickListener(null);
    viewBtnCityExchange = null;
    viewLlCityAgreement.setOnClickListener(null);
    viewLlCityAgreement = null;
  }
}
