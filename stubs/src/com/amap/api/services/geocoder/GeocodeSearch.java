// Stand-in for the AMap search SDK's GeocodeSearch: a small working geocoder over the region table
// (RegionTable, /regions.json) instead of AMap's web service. Reverse search gives the nearest
// district centre within 100 km (rCode 1000, else 1001); forward search finds the districts, or
// else the cities, whose names the query contains (rCode 1000, else 1001). Answers arrive on the
// main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.RegionTable;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private static final int CODE_OK = 1000;
    private static final int CODE_NOT_FOUND = 1001;
    private static final double MAX_DISTANCE_METRES = 100000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored here; AMap's class uses it to reach its web service.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The table lookup runs on the calling thread and only the callback is posted to the main
     * thread, whereas AMap runs the search on a worker thread.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        RegionTable.Region district = point == null ? null
                : RegionTable.nearestDistrict(point.getLatitude(), point.getLongitude(), MAX_DISTANCE_METRES);
        RegeocodeAddress address = null;
        if (district != null) {
            RegionTable.Region city = district.parent;
            RegionTable.Region province = city.parent;
            address = new RegeocodeAddress(province.extra, province.name, city.name, district.name,
                    district.adcode, district.extra);
        }
        final RegeocodeResult result = new RegeocodeResult(address);
        final int rCode = address != null ? CODE_OK : CODE_NOT_FOUND;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, rCode);
                }
            }
        });
    }

    /**
     * The query's city is ignored and every province is scanned, whereas AMap limits the search to
     * that city.
     */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        String name = query.getLocationName();
        List<GeocodeAddress> districts = new ArrayList<>();
        List<GeocodeAddress> cities = new ArrayList<>();
        if (name != null) {
            for (RegionTable.Region province : RegionTable.provinces()) {
                for (RegionTable.Region city : province.children) {
                    if (name.contains(city.name)) {
                        cities.add(new GeocodeAddress(province.name, city.name, "", city.adcode,
                                new LatLonPoint(city.lat, city.lng)));
                    }
                    for (RegionTable.Region district : city.children) {
                        if (name.contains(district.name)) {
                            districts.add(new GeocodeAddress(province.name, city.name, district.name,
                                    district.adcode, new LatLonPoint(district.lat, district.lng)));
                        }
                    }
                }
            }
        }
        List<GeocodeAddress> found = districts.isEmpty() ? cities : districts;
        final GeocodeResult result = new GeocodeResult(found);
        final int rCode = found.isEmpty() ? CODE_NOT_FOUND : CODE_OK;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, rCode);
                }
            }
        });
    }
}
