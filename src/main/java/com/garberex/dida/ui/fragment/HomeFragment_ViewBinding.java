/*
 * Connects a HomeFragment to the views in its layout. The constructor finds each required view by
 * id inside the source view and stores it, typed, in the matching field of the target. Twelve of
 * those views also get a debounced click listener that forwards to target.onClick, and this object
 * keeps its own reference to each of them. unbind must come after the constructor and may run only
 * once: it clears the target's view fields, removes every listener and drops the stored views, and
 * a second call throws.
 */
package com.garberex.dida.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.garberex.dida.R;
import com.garberex.dida.ui.view.NumberRollingView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; a null value here is how unbind detects
     * that it has already run.
     */
    private HomeFragment target;

    /**
     * Each of these twelve fields holds a view that received a click listener, so unbind can
     * remove the listener without looking the view up again; the constructor assigns them in a
     * different order from their declaration.
     */
    private View view2131690104;
    private View view2131690094;
    private View view2131690095;
    private View view2131690101;
    private View view2131690103;
    private View view2131690097;
    private View view2131690100;
    private View view2131690105;
    private View view2131690102;
    private View view2131690093;
    private View view2131690098;
    private View view2131690096;

    /**
     * Must run on the UI thread. Each description string passed to findRequiredView,
     * findRequiredViewAsType and castView goes into the error ButterKnife raises if the id is
     * absent from source or the view has another type, so a layout change breaks binding at once
     * rather than later.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener: the raw view is found
        // once, cast into the target's field, saved in one of the view fields, then given its
        // listener.
        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
        view = Utils.findRequiredView(source, R.id.tv_report_news, "field 'tvReportNews' and method 'onClick'");
        target.tvReportNews = Utils.castView(view, R.id.tv_report_news, "field 'tvReportNews'", TextView.class);
        view2131690104 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one. Every listener here calls the same target.onClick, so that method must tell
        // the views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.red_packet_record, "field 'redPacketRecord' and method 'onClick'");
        target.redPacketRecord = Utils.castView(view, R.id.red_packet_record, "field 'redPacketRecord'", TextView.class);
        view2131690094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_center, "field 'messageCenter' and method 'onClick'");
        target.messageCenter = Utils.castView(view, R.id.message_center, "field 'messageCenter'", TextView.class);
        view2131690095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_luckcityIcon, "field 'tvLuckCityIcon' and method 'onClick'");
        target.tvLuckCityIcon = Utils.castView(view, R.id.tv_luckcityIcon, "field 'tvLuckCityIcon'", TextView.class);
        view2131690101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_everyday_salary, "field 'tvEverydaySalary' and method 'onClick'");
        target.tvEverydaySalary = Utils.castView(view, R.id.tv_everyday_salary, "field 'tvEverydaySalary'", TextView.class);
        view2131690103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.red_packet_refresh, "field 'redPacketRefresh' and method 'onClick'");
        target.redPacketRefresh = Utils.castView(view, R.id.red_packet_refresh, "field 'redPacketRefresh'", TextView.class);
        view2131690097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvDownTime, like mapView, is only found and typed; it gets no listener, so no view field
        // of this object keeps it.
        target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_downTime, "field 'tvDownTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cityIcon, "field 'tvCity2AreaIcon' and method 'onClick'");
        target.tvCity2AreaIcon = Utils.castView(view, R.id.tv_cityIcon, "field 'tvCity2AreaIcon'", TextView.class);
        view2131690100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cityIcon1, "field 'tvCity2CityIcon' and method 'onClick'");
        target.tvCity2CityIcon = Utils.castView(view, R.id.tv_cityIcon1, "field 'tvCity2CityIcon'", TextView.class);
        view2131690105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_act, "field 'goToAct' and method 'onClick'");
        target.goToAct = Utils.castView(view, R.id.go_to_act, "field 'goToAct'", ImageView.class);
        view2131690102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lb_total_price, "field 'tvLbTotalPrice' and method 'onClick'");
        // NumberRollingView is cast the same way as the TextViews, and castView fails if the
        // layout puts another type under this id.
        target.tvLbTotalPrice = Utils.castView(view, R.id.tv_lb_total_price, "field 'tvLbTotalPrice'", NumberRollingView.class);
        view2131690093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // go_to_sing and public_center are bound only for clicks; the target has no field for
        // them, so this object holds the only reference it keeps to them.
        view = Utils.findRequiredView(source, R.id.go_to_sing, "method 'onClick'");
        view2131690098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.public_center, "method 'onClick'");
        view2131690096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Runs in a fixed order: it takes the target and nulls this.target first, so a repeat call
     * throws, then clears the target's fields, then detaches the listeners. Subclasses that
     * override it must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // On a second call the target is already null, so this throws before any of the view
        // fields, which are null by then, are used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.tvReportNews = null;
        target.redPacketRecord = null;
        target.messageCenter = null;
        target.tvLuckCityIcon = null;
        target.tvEverydaySalary = null;
        target.redPacketRefresh = null;
        target.tvDownTime = null;
        target.tvCity2AreaIcon = null;
        target.tvCity2CityIcon = null;
        target.goToAct = null;
        target.tvLbTotalPrice = null;

        // Each anonymous listener captures the final target parameter, so removing it stops the
        // views from keeping the fragment reachable after the binding is released.
        view2131690104.setOnClickListener(null);
        view2131690104 = null;
        view2131690094.setOnClickListener(null);
        view2131690094 = null;
        view2131690095.setOnClickListener(null);
        view2131690095 = null;
        view2131690101.setOnClickListener(null);
        view2131690101 = null;
        view2131690103.setOnClickListener(null);
        view2131690103 = null;
        view2131690097.setOnClickListener(null);
        view2131690097 = null;
        view2131690100.setOnClickListener(null);
        view2131690100 = null;
        view2131690105.setOnClickListener(null);
        view2131690105 = null;
        view2131690102.setOnClickListener(null);
        view2131690102 = null;
        view2131690093.setOnClickListener(null);
        view2131690093 = null;
        view2131690098.setOnClickListener(null);
        view2131690098 = null;
        view2131690096.setOnClickListener(null);
        view2131690096 = null;
    }
}
