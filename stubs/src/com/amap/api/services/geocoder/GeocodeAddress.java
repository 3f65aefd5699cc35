// Stand-in for the AMap search SDK's GeocodeAddress: one place found by name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Five values are fixed at construction; the AMap class also has setters and getFormatAddress.
 */
public class GeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String adcode;
    private final LatLonPoint latLonPoint;

    GeocodeAddress(String province, String city, String district, String adcode, LatLonPoint latLonPoint) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adcode = adcode;
        this.latLonPoint = latLonPoint;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Empty for a city-level place. */
    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
