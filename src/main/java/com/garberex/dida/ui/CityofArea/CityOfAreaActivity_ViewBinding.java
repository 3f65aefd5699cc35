/*
 * Binds views from a layout to fields of CityOfAreaActivity and wires click handling, using
 * ButterKnife's Unbinder pattern. The constructor looks up each required view by resource id and
 * assigns it to the activity. Six of those views also get a debouncing click listener that
 * forwards to the activity's single onClick handler. Those six are kept in this class's own fields
 * so that unbind can later detach their listeners. unbind may be called once, and afterwards the
 * activity's bound fields are null.
 */
package com.garberex.dida.ui.CityofArea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CityOfAreaActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private CityOfAreaActivity target;

  /**
   * The clickable views are kept apart from the activity's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View ivEditColumView;
  private View cityUserColumnView;
  private View tvCityRecordView;
  private View tvOtherCitysView;
  private View tvThisCityView;
  private View tvMoreTipsView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * required lookups throw.
   */
  @UiThread
  public CityOfAreaActivity_ViewBinding(CityOfAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfAreaActivity_ViewBinding(final CityOfAreaActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped result of findRequiredView until
    // castView gives it the field's type and it is saved for unbind.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.cityUserHeadClv = Utils.findRequiredViewAsType(source, R.id.city_user_head_clv, "field 'cityUserHeadClv'", CircleImageView.class);
    target.tvCityUsername = Utils.findRequiredViewAsType(source, R.id.tv_city_username, "field 'tvCityUsername'", TextView.class);
    target.tvCityPrice = Utils.findRequiredViewAsType(source, R.id.tv_city_price, "field 'tvCityPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_colum, "field 'ivEditColum' and method 'onClick'");
    target.ivEditColum = Utils.castView(view, R.id.iv_edit_colum, "field 'ivEditColum'", ImageView.class);
    ivEditColumView = view;
    // The debouncing listener drops a click that follows another too quickly. The anonymous class
    // captures the final target, which is why unbind must clear these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same onClick, so the activity must tell them apart by
        // the View passed in.
        target.onClick(v);
      }
    });
    // Same steps as ivEditColum: look up, cast, keep the raw view for unbind, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.city_user_column, "field 'cityUserColumn' and method 'onClick'");
    target.cityUserColumn = Utils.castView(view, R.id.city_user_column, "field 'cityUserColumn'", LinearLayout.class);
    cityUserColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a listener need no saved reference, since unbind only has to null the
    // activity's field.
    target.cityUserContext = Utils.findRequiredViewAsType(source, R.id.city_user_context, "field 'cityUserContext'", TextView.class);
    target.llPic0 = Utils.findRequiredViewAsType(source, R.id.ll_pic_0, "field 'llPic0'", LinearLayout.class);
    target.ivAd0 = Utils.findRequiredViewAsType(source, R.id.iv_ad0, "field 'ivAd0'", ImageView.class);
    target.ivAd1 = Utils.findRequiredViewAsType(source, R.id.iv_ad1, "field 'ivAd1'", ImageView.class);
    target.ivAd2 = Utils.findRequiredViewAsType(source, R.id.iv_ad2, "field 'ivAd2'", ImageView.class);
    target.llPic3 = Utils.findRequiredViewAsType(source, R.id.ll_pic_3, "field 'llPic3'", LinearLayout.class);
    target.ivAd3 = Utils.findRequiredViewAsType(source, R.id.iv_ad3, "field 'ivAd3'", ImageView.class);
    target.ivAd4 = Utils.findRequiredViewAsType(source, R.id.iv_ad4, "field 'ivAd4'", ImageView.class);
    target.ivAd5 = Utils.findRequiredViewAsType(source, R.id.iv_ad5, "field 'ivAd5'", ImageView.class);
    target.llPic6 = Utils.findRequiredViewAsType(source, R.id.ll_pic_6, "field 'llPic6'", LinearLayout.class);
    target.ivAd6 = Utils.findRequiredViewAsType(source, R.id.iv_ad6, "field 'ivAd6'", ImageView.class);
    target.ivAd7 = Utils.findRequiredViewAsType(source, R.id.iv_ad7, "field 'ivAd7'", ImageView.class);
    target.ivAd8 = Utils.findRequiredViewAsType(source, R.id.iv_ad8, "field 'ivAd8'", ImageView.class);
    target.cityUserLinkUrl = Utils.findRequiredViewAsType(source, R.id.city_user_linkUrl, "field 'cityUserLinkUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_record, "field 'tvCityRecord' and method 'onClick'");
    target.tvCityRecord = Utils.castView(view, R.id.tv_city_record, "field 'tvCityRecord'", TextView.class);
    tvCityRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_citys, "field 'tvOtherCitys' and method 'onClick'");
    target.tvOtherCitys = Utils.castView(view, R.id.tv_other_citys, "field 'tvOtherCitys'", TextView.class);
    tvOtherCitysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_this_city, "field 'tvThisCity' and method 'onClick'");
    target.tvThisCity = Utils.castView(view, R.id.tv_this_city, "field 'tvThisCity'", TextView.class);
    tvThisCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    // No refresh listener is attached here; this binding wires clicks only.
    target.srlLedianCity = Utils.findRequiredViewAsType(source, R.id.srl_ledian_city, "field 'srlLedianCity'", SwipeRefreshLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_more_tips, "field 'tvMoreTips' and method 'onClick'");
    target.tvMoreTips = Utils.castView(view, R.id.tv_more_tips, "field 'tvMoreTips'", TextView.class);
    tvMoreTipsView = view;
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
    CityOfAreaActivity target = this.target;
    // A second call finds target null and throws, so the binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so any later call fails the check above.
    this.target = null;

    // Nulling each bound field drops the activity's references to the views of this layout.
    target.cityUserHeadClv = null;
    target.tvCityUsername = null;
    target.tvCityPrice = null;
    target.ivEditColum = null;
    target.cityUserColumn = null;
    target.cityUserContext = null;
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
    target.cityUserLinkUrl = null;
    target.tvCityRecord = null;
    target.tvOtherCitys = null;
    target.tvThisCity = null;
    target.tvCityName = null;
    target.srlLedianCity = null;
    target.bannerContainer = null;
    target.tvMoreTips = null;

    // Removing each listener drops the activity reference captured by the anonymous class. The
    // saved fields are used here because the activity's own fields were just nulled.
    ivEditColumView.setOnClickListener(null);
    ivEditColumView = null;
    cityUserColumnView.setOnClickListener(null);
    cityUserColumnView = null;
    tvCityRecordView.setOnClickListener(null);
    tvCityRecordView = null;
    tvOtherCitysView.setOnClickListener(null);
    tvOtherCitysView = null;
    tvThisCityView.setOnClickListener(null);
    tvThisCityView = null;
    tvMoreTipsView.setOnClickListener(null);
    tvMoreTipsView = null;
  }
}
