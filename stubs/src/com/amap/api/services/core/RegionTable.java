// Stand-in support for the AMap search SDK (not part of the real SDK): the small region table the
// geocoder stand-in and the address picker read. It loads the class-path resource /regions.json,
// a JSON array of provinces -> cities -> districts (name, adcode, lat, lng; township on districts).
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RegionTable {

    /** One province, city or district of the table. */
    public static final class Region {
        public final String name;
        public final String adcode;
        public final double lat;
        public final double lng;
        /** Township of a district; country of a province; null otherwise. */
        public final String extra;
        public final Region parent;
        public final List<Region> children = new ArrayList<>();

        Region(String name, String adcode, double lat, double lng, String extra, Region parent) {
            this.name = name;
            this.adcode = adcode;
            this.lat = lat;
            this.lng = lng;
            this.extra = extra;
            this.parent = parent;
        }
    }

    private static String text;
    private static List<Region> provinces;

    private RegionTable() {
    }

    /** The table as it is in the file. */
    public static synchronized JSONArray json() {
        load();
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized List<Region> provinces() {
        load();
        return provinces;
    }

    /** The district nearest to the point, or null when none is within maxMetres. */
    public static Region nearestDistrict(double lat, double lng, double maxMetres) {
        Region best = null;
        double bestDistance = maxMetres;
        for (Region province : provinces()) {
            for (Region city : province.children) {
                for (Region district : city.children) {
                    double d = distance(lat, lng, district.lat, district.lng);
                    if (d <= bestDistance) {
                        best = district;
                        bestDistance = d;
                    }
                }
            }
        }
        return best;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    private static void load() {
        if (provinces != null) {
            return;
        }
        try (InputStream in = RegionTable.class.getResourceAsStream("/regions.json")) {
            if (in == null) {
                throw new IllegalStateException("resource /regions.json not found");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            text = new String(out.toByteArray(), "UTF-8");
            JSONArray array = new JSONArray(text);
            List<Region> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                Region province = read(p, p.optString("country", "中国"), null);
                JSONArray cities = p.getJSONArray("cities");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    Region city = read(c, null, province);
                    province.children.add(city);
                    JSONArray districts = c.getJSONArray("districts");
                    for (int k = 0; k < districts.length(); k++) {
                        JSONObject d = districts.getJSONObject(k);
                        city.children.add(read(d, d.optString("township", ""), city));
                    }
                }
                list.add(province);
            }
            provinces = Collections.unmodifiableList(list);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read /regions.json", e);
        }
    }

    private static Region read(JSONObject o, String extra, Region parent) throws JSONException {
        return new Region(o.getString("name"), o.getString("adcode"), o.getDouble("lat"), o.getDouble("lng"), extra, parent);
    }
}
