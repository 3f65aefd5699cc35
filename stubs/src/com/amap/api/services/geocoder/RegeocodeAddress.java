// Stand-in for the AMap search SDK's RegeocodeAddress: the region a point lies in.
package com.amap.api.services.geocoder;

/**
 * Six values are fixed at construction; the AMap class also has setters, getFormatAddress,
 * getCityCode and nearby points of interest.
 */
public class RegeocodeAddress {
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String adCode;
    private final String township;

    RegeocodeAddress(String country, String province, String city, String district, String adCode, String township) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.township = township;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTownship() {
        return township;
    }
}
