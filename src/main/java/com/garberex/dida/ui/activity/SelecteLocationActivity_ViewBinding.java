/*
 * Connects SelecteLocationActivity's radio group, location text and map view fields to views found
 * under a root view, and clears them again in unbind, which may run only once.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garberex.dida.R;

public class SelecteLocationActivity_ViewBinding implements Unbinder {
  private SelecteLocationActivity target;

  @UiThread
  public SelecteLocationActivity_ViewBinding(SelecteLocationActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelecteLocationActivity_ViewBinding(SelecteLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error.
    target.redPacket_area_readioGroup = Utils.findRequiredViewAsType(source, R.id.redPacket_area_readioGroup, "field 'redPacket_area_readioGroup'", RadioGroup.class);
    target.tvUserLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tvUserLocation'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecteLocationActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redPacket_area_readioGroup = null;
    target.tvUserLocation = null;
    target.mMapView = null;
  }
}
