// Stand-in for the AMap map SDK (a native map renderer that cannot load here): a marker on the map.
// It has no info window, so hiding one does nothing.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void hideInfoWindow() {
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
