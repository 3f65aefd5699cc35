// Stand-in for the AMap search SDK's RegeocodeResult: a reverse geocode answer.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    /** Null when the search failed. */
    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
