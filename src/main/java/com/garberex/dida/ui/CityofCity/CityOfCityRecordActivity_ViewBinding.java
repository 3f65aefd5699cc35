/*
 * Finds the views of CityOfCityRecordActivity's layout under a root view and stores them in the
 * activity's fields, and sends taps on the empty-state view to the activity's onClick. unbind
 * undoes both and may run only once. The lookups search the given root, so binding must happen
 * after the activity's layout is set.
 */
package com.garberex.dida.ui.CityofCity;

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

public class CityOfCityRecordActivity_ViewBinding implements Unbinder {
    private CityOfCityRecordActivity target;

    private View view2131689980;

    @UiThread
    public CityOfCityRecordActivity_ViewBinding(CityOfCityRecordActivity target) {
        // The one-argument form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityOfCityRecordActivity_ViewBinding(final CityOfCityRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, instead
        // of leaving the field null.
        target.srlCityExchange = Utils.findRequiredViewAsType(source, R.id.srl_city_exchange, "field 'srlCityExchange'", SwipeRefreshLayout.class);
        target.smrvCityExchange = Utils.findRequiredViewAsType(source, R.id.smrv_city_exchange, "field 'smrvCityExchange'", SwipeMenuRecyclerView.class);
        // The empty-state view is stored both as llNoData and in view2131689980, so unbind can
        // remove its click listener.
        view = Utils.findRequiredView(source, R.id.common_layout_no_datas_rootview, "field 'llNoData' and method 'onClick'");
        target.llNoData = Utils.castView(view, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
        view2131689980 = view;
        // The debouncing listener drops a tap that comes too soon after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityOfCityRecordActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlCityExchange = null;
        target.smrvCityExchange = null;
        target.llNoData = null;
        target.tvNoData = null;

        // Removing the listener stops the view from keeping a reference to the activity through
        // it.
        view2131689980.setOnClickListener(null);
        view2131689980 = null;
    }
}
