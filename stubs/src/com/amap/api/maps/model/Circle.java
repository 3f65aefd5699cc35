// Stand-in for the AMap map SDK's Circle: a circle drawn on the map (centre and radius in metres).
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions options;

    /** Made by AMap.addCircle. */
    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }
}
