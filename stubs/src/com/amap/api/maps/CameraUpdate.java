// Stand-in for the AMap map SDK's CameraUpdate: a camera move (new centre and/or zoom level).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    /** Null when the centre stays. */
    final LatLng target;
    /** NaN when the zoom stays. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
