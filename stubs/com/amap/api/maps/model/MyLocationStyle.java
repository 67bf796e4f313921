// Stand-in for the AMap map SDK (a native map renderer that cannot load here): how the user's place is drawn.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }
}
