// Stand-in for the AMap map SDK (a native map renderer that cannot load here): the map's own
// buttons and gestures. The stand-in draws no buttons, so these settings change nothing.
package com.amap.api.maps;

public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
