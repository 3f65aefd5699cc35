/*
 * Binds the views of MyCardPackageActivity's layout to its fields and routes clicks on four of
 * them to the activity's onClick. unbind undoes all of it. The constructor looks up each view by
 * id under the source view, and ButterKnife fails if any view is missing or has the wrong type.
 * The four click targets are also kept in fields here so that unbind can detach their listeners.
 * unbind works only once, because it clears target first and a second call throws.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCardPackageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which also marks the binding as
   * already cleared.
   */
  private MyCardPackageActivity target;

  /**
   * Kept only so unbind can remove the listener set on tv_go_buy; the next three fields do the
   * same for ll_will_used, ll_used and ll_outdated, in that order.
   */
  private View view2131689818;

  private View view2131689806;

  private View view2131689809;

  private View view2131689812;

  @UiThread
  public MyCardPackageActivity_ViewBinding(MyCardPackageActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardPackageActivity_ViewBinding(final MyCardPackageActivity target, View source) {
    this.target = target;

    // Each description names the target field, so a missing or mistyped view fails with a message
    // that says which field it was.
    target.srl_my_card = Utils.findRequiredViewAsType(source, R.id.srl_my_card, "field 'srl_my_card'", SwipeRefreshLayout.class);
    target.smrvMyCardList = Utils.findRequiredViewAsType(source, R.id.smrv_my_card_list, "field 'smrvMyCardList'", SwipeMenuRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
    target.ll_go_buy = Utils.findRequiredViewAsType(source, R.id.ll_go_buy, "field 'll_go_buy'", LinearLayout.class);
    View view;
    // For a click target, one view instance is looked up, cast for the activity field and stored
    // here, so the view that gets the listener is the same one unbind clears.
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'tv_go_buy' and method 'onClick'");
    target.tv_go_buy = Utils.castView(view, R.id.tv_go_buy, "field 'tv_go_buy'", TextView.class);
    view2131689818 = view;
    // All four listeners call the same target.onClick, so the activity must tell the sources apart
    // by view id; the debouncing base class drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v_will_used = Utils.findRequiredView(source, R.id.v_will_used, "field 'v_will_used'");
    target.v_used = Utils.findRequiredView(source, R.id.v_used, "field 'v_used'");
    target.v_outdated = Utils.findRequiredView(source, R.id.v_outdated, "field 'v_outdated'");
    target.tv_will_used = Utils.findRequiredViewAsType(source, R.id.tv_will_used, "field 'tv_will_used'", TextView.class);
    target.tv_used = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tv_used'", TextView.class);
    target.tv_outdated = Utils.findRequiredViewAsType(source, R.id.tv_outdated, "field 'tv_outdated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_will_used, "field 'll_will_used' and method 'onClick'");
    target.ll_will_used = Utils.castView(view, R.id.ll_will_used, "field 'll_will_used'", LinearLayout.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_used, "field 'll_used' and method 'onClick'");
    target.ll_used = Utils.castView(view, R.id.ll_used, "field 'll_used'", LinearLayout.class);
    view2131689809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_outdated, "field 'll_outdated' and method 'onClick'");
    target.ll_outdated = Utils.castView(view, R.id.ll_outdated, "field 'll_outdated'", LinearLayout.class);
    view2131689812 = view;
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
    MyCardPackageActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of running the
    // teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the layout's views.
    target.srl_my_card = null;
    target.smrvMyCardList = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.ll_go_buy = null;
    target.tv_go_buy = null;
    target.v_will_used = null;
    target.v_used = null;
    target.v_outdated = null;
    target.tv_will_used = null;
    target.tv_used = null;
    target.tv_outdated = null;
    target.ll_will_used = null;
    target.ll_used = null;
    target.ll_outdated = null;

    // Each click listener is removed before its held view is released; these four are the only
    // views that got listeners in the constructor.
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689809.setOnClickListener(null);
    view2131689809 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
  }
}
