/*
 * Finds the city_user_column layout under the given root and stores it in
 * CityOfCityUserCloumnActivity's cityUserColumn field. unbind clears that field and throws if it
 * is called a second time.
 */
package com.garberex.dida.ui.CityofCity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class CityOfCityUserCloumnActivity_ViewBinding implements Unbinder {
    private CityOfCityUserCloumnActivity target;

    @UiThread
    public CityOfCityUserCloumnActivity_ViewBinding(CityOfCityUserCloumnActivity target) {
        // With no root given, the search covers the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityOfCityUserCloumnActivity_ViewBinding(CityOfCityUserCloumnActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or is not a LinearLayout.
        target.cityUserColumn = Utils.findRequiredViewAsType(source, R.id.city_user_column, "field 'cityUserColumn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityOfCityUserCloumnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityUserColumn = null;
    }
}
