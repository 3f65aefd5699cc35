// Stand-in for the AMap map SDK's LocationSource: the app only keeps a field of its listener type.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
