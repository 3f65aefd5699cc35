/*
 * Finds the views of CityOfCityActivity's layout, stores them in the activity's fields and wires
 * seven of them to the activity's onClick. unbind nulls every field and detaches those listeners.
 * Each clickable view is stored in two places: in the activity's field and in a private View field
 * of this binding. The binding needs its own copy to remove the listener after the activity's
 * field is gone. The constructor needs a view tree that holds every id used here, and unbind may
 * be called only once.
 */
package com.garberex.dida.ui.CityofCity;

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

public class CityOfCityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and treats an already-null value as bindings that were
   * cleared before.
   */
  private CityOfCityActivity target;

  /**
   * This and the six View fields below are used only by unbind, to detach the click listener of
   * each clickable view.
   */
  private View ivEditColumView;

  private View cityUserColumnView;

  private View tvCityRecordView;

  private View tvOtherCitysView;

  private View tvThisCityView;

  private View tvMoreTipsView;

  private View tvCityMineView;

  @UiThread
  public CityOfCityActivity_ViewBinding(CityOfCityActivity target) {
    // Searches from the window's decor view, so it only works once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfCityActivity_ViewBinding(final CityOfCityActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast to its field type, remembered,
    // then given a listener.
    View view;
    target.cityUserHeadClv = Utils.findRequiredViewAsType(source, R.id.city_user_head_clv, "field 'cityUserHeadClv'", CircleImageView.class);
    target.tvCityUsername = Utils.findRequiredViewAsType(source, R.id.tv_city_username, "field 'tvCityUsername'", TextView.class);
    target.tvCityPrice = Utils.findRequiredViewAsType(source, R.id.tv_city_price, "field 'tvCityPrice'", TextView.class);
    // A missing id or a view of the wrong class throws at once, and the message names the field
    // and the method involved.
    view = Utils.findRequiredView(source, R.id.iv_edit_colum, "field 'ivEditColum' and method 'onClick'");
    target.ivEditColum = Utils.castView(view, R.id.iv_edit_colum, "field 'ivEditColum'", ImageView.class);
    ivEditColumView = view;
    // All seven listeners call the same onClick, so the activity must switch on the view id to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_user_column, "field 'cityUserColumn' and method 'onClick'");
    target.cityUserColumn = Utils.castView(view, R.id.city_user_column, "field 'cityUserColumn'", LinearLayout.class);
    cityUserColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The next five clickable views follow the same find, cast, store and listen steps as the two
    // views above.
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
    view = Utils.findRequiredView(source, R.id.tv_more_tips, "field 'tvMoreTips' and method 'onClick'");
    target.tvMoreTips = Utils.castView(view, R.id.tv_more_tips, "field 'tvMoreTips'", TextView.class);
    tvMoreTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_mine, "field 'tvCityMine' and method 'onClick'");
    target.tvCityMine = Utils.castView(view, R.id.tv_city_mine, "field 'tvCityMine'", TextView.class);
    tvCityMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.srlLedianCity = Utils.findRequiredViewAsType(source, R.id.srl_ledian_city, "field 'srlLedianCity'", SwipeRefreshLayout.class);
    // Typed only as ViewGroup, so any container class in the layout is accepted for the banner.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be nulled after this.target has been cleared.
    CityOfCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails fast instead of touching views again.
    this.target = null;

    // Nulling these drops the activity's references to views of this layout.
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
    target.tvMoreTips = null;
    target.tvCityName = null;
    target.tvCityMine = null;
    target.srlLedianCity = null;
    target.bannerContainer = null;

    // Listeners are detached through this binding's own copies, because the activity's fields were
    // nulled just above.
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
    tvCityMineView.setOnClickListener(null);
    tvCityMineView = null;
  }
}
