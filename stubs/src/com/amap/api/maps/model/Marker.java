// Stand-in for the AMap map SDK's Marker: a point on the map carrying an app object. It lives in
// its map's marker list until remove() takes it out.
package com.amap.api.maps.model;

import java.util.Collection;

public class Marker {
    private final Collection<Marker> layer;
    private final MarkerOptions options;
    private LatLng position;
    private Object object;

    /** Made by AMap.addMarker; layer is the map's marker list. */
    public Marker(MarkerOptions options, Collection<Marker> layer) {
        this.options = options;
        this.layer = layer;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isDraggable() {
        return options.draggable;
    }

    public void remove() {
        layer.remove(this);
    }
}
