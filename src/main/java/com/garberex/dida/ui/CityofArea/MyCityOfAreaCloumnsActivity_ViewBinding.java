/*
 * Connects the views of MyCityOfAreaCloumnsActivity to its fields and clears them again, using
 * ButterKnife. The constructor looks up the refresh layout, the swipe-menu list and the two
 * empty-state views by id, and stores them on the activity. unbind() nulls the same four fields
 * and accepts only one call.
 */
package com.garberex.dida.ui.CityofArea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCityOfAreaCloumnsActivity_ViewBinding implements Unbinder {
  private MyCityOfAreaCloumnsActivity target;

  @UiThread
  public MyCityOfAreaCloumnsActivity_ViewBinding(MyCityOfAreaCloumnsActivity target) {
    // Resolves ids against the activity's decor view, which covers the full content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCityOfAreaCloumnsActivity_ViewBinding(MyCityOfAreaCloumnsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or the view has another type. Keep the ids
    // here in step with the activity's @BindView ids.
    target.srlCitysExchange = Utils.findRequiredViewAsType(source, R.id.srl_city_cloumns, "field 'srlCitysExchange'", SwipeRefreshLayout.class);
    target.smrvCitysExchange = Utils.findRequiredViewAsType(source, R.id.smrv_city_cloumns, "field 'smrvCitysExchange'", SwipeMenuRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCityOfAreaCloumnsActivity target = this.target;
    // Guards against a double unbind. target is nulled before the fields, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlCitysExchange = null;
    target.smrvCitysExchange = null;
    target.llNoData = null;
    target.tvNoData = null;
  }
}
