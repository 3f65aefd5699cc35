/*
 * Binds the views of CityOfAreaUserCloumnActivity to its fields and sends their clicks to the
 * activity's onClick. The constructor looks up each id in the source view and fails with an
 * exception if a view is missing or has the wrong type. For the nine ad images and the two comment
 * text views, it also keeps the view in a private field and attaches a debouncing click listener.
 * unbind reverses all of this and may run only once. Both the constructor and unbind are marked to
 * run on the UI thread.
 */
package com.garberex.dida.ui.CityofArea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;
import com.garberex.dida.ui.view.CommentExpandableListView;

public class CityOfAreaUserCloumnActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set by the constructor and cleared by unbind; the null check in
   * unbind reads it to detect a second call.
   */
  private CityOfAreaUserCloumnActivity target;

  /**
   * Each of these ClickView fields keeps a view that received a listener, so that unbind can still
   * reach it after the activity's own fields have been nulled.
   */
  private View ivAd0ClickView;

  private View ivAd1ClickView;

  private View ivAd2ClickView;

  private View ivAd3ClickView;

  private View ivAd4ClickView;

  private View ivAd5ClickView;

  private View ivAd6ClickView;

  private View ivAd7ClickView;

  private View ivAd8ClickView;

  private View tvUserCommentClickView;

  private View tvAddCommentClickView;

  @UiThread
  public CityOfAreaUserCloumnActivity_ViewBinding(CityOfAreaUserCloumnActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout; the layout must already be set, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfAreaUserCloumnActivity_ViewBinding(CityOfAreaUserCloumnActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field, saved
    // for unbind, and then given a listener.
    View view;
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step;
    // the quoted description only feeds the exception message when the id is absent or the type
    // differs.
    target.cityUserColumn = Utils.findRequiredViewAsType(source, R.id.city_user_column, "field 'cityUserColumn'", LinearLayout.class);
    target.cityUserContext = Utils.findRequiredViewAsType(source, R.id.city_user_context, "field 'cityUserContext'", TextView.class);
    target.llPic0 = Utils.findRequiredViewAsType(source, R.id.ll_pic_0, "field 'llPic0'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad0, "field 'ivAd0' and method 'onClick'");
    target.ivAd0 = Utils.castView(view, R.id.iv_ad0, "field 'ivAd0'", ImageView.class);
    ivAd0ClickView = view;
    // A DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by an earlier one. All eleven clickable views share the single
    // target.onClick, so that method must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad1, "field 'ivAd1' and method 'onClick'");
    target.ivAd1 = Utils.castView(view, R.id.iv_ad1, "field 'ivAd1'", ImageView.class);
    ivAd1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad2, "field 'ivAd2' and method 'onClick'");
    target.ivAd2 = Utils.castView(view, R.id.iv_ad2, "field 'ivAd2'", ImageView.class);
    ivAd2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The containers llPic0, llPic3 and llPic6 are bound as plain fields and get no listener here.
    target.llPic3 = Utils.findRequiredViewAsType(source, R.id.ll_pic_3, "field 'llPic3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad3, "field 'ivAd3' and method 'onClick'");
    target.ivAd3 = Utils.castView(view, R.id.iv_ad3, "field 'ivAd3'", ImageView.class);
    ivAd3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad4, "field 'ivAd4' and method 'onClick'");
    target.ivAd4 = Utils.castView(view, R.id.iv_ad4, "field 'ivAd4'", ImageView.class);
    ivAd4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad5, "field 'ivAd5' and method 'onClick'");
    target.ivAd5 = Utils.castView(view, R.id.iv_ad5, "field 'ivAd5'", ImageView.class);
    ivAd5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPic6 = Utils.findRequiredViewAsType(source, R.id.ll_pic_6, "field 'llPic6'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad6, "field 'ivAd6' and method 'onClick'");
    target.ivAd6 = Utils.castView(view, R.id.iv_ad6, "field 'ivAd6'", ImageView.class);
    ivAd6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad7, "field 'ivAd7' and method 'onClick'");
    target.ivAd7 = Utils.castView(view, R.id.iv_ad7, "field 'ivAd7'", ImageView.class);
    ivAd7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad8, "field 'ivAd8' and method 'onClick'");
    target.ivAd8 = Utils.castView(view, R.id.iv_ad8, "field 'ivAd8'", ImageView.class);
    ivAd8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cityUserLinkUrl = Utils.findRequiredViewAsType(source, R.id.city_user_linkUrl, "field 'cityUserLinkUrl'", TextView.class);
    // The cast is to the project's CommentExpandableListView, so the view at this id must be of
    // that class or binding throws.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.city_column_detail_lv_comment, "field 'expandableListView'", CommentExpandableListView.class);
    // Like the ad images, the two comment text views are both stored in a field and routed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_user_comment, "field 'tvUserComment' and method 'onClick'");
    target.tvUserComment = Utils.castView(view, R.id.tv_user_comment, "field 'tvUserComment'", TextView.class);
    tvUserCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "field 'tvAddComment' and method 'onClick'");
    target.tvAddComment = Utils.castView(view, R.id.tv_add_comment, "field 'tvAddComment'", TextView.class);
    tvAddCommentClickView = view;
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
    CityOfAreaUserCloumnActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the guard above trips on every later call.
    this.target = null;

    // After this, any code in the activity that reads these view fields gets null; the activity
    // must not use them once unbind has run.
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
    target.expandableListView = null;
    target.tvUserComment = null;
    target.tvAddComment = null;

    // Listeners are removed through the saved views, because the activity's fields that pointed to
    // the same views were nulled just above.
    ivAd0ClickView.setOnClickListener(null);
    ivAd0ClickView = null;
    ivAd1ClickView.setOnClickListener(null);
    ivAd1ClickView = null;
    ivAd2ClickView.setOnClickListener(null);
    ivAd2ClickView = null;
    ivAd3ClickView.setOnClickListener(null);
    ivAd3ClickView = null;
    ivAd4ClickView.setOnClickListener(null);
    ivAd4ClickView = null;
    ivAd5ClickView.setOnClickListener(null);
    ivAd5ClickView = null;
    ivAd6ClickView.setOnClickListener(null);
    ivAd6ClickView = null;
    ivAd7ClickView.setOnClickListener(null);
    ivAd7ClickView = null;
    ivAd8ClickView.setOnClickListener(null);
    ivAd8ClickView = null;
    tvUserCommentClickView.setOnClickListener(null);
    tvUserCommentClickView = null;
    tvAddCommentClickView.setOnClickListener(null);
    tvAddCommentClickView = null;
  }
}
