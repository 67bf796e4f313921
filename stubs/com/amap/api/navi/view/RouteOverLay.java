// Stand-in for the AMap navigation SDK (a navigation service): draws a planned route on a map.
package com.amap.api.navi.view;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapNaviPath;

public class RouteOverLay {
    private final AMap aMap;
    private AMapNaviPath path;

    public RouteOverLay(AMap aMap, AMapNaviPath path) {
        this.aMap = aMap;
        this.path = path;
    }

    public void setAMapNaviPath(AMapNaviPath path) {
        this.path = path;
    }

    public void addToMap() {
        if (path != null) {
            aMap.addRouteLine(path.getCoordList());
        }
    }

    public void zoomToSpan() {
        if (path == null) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng p : path.getCoordList()) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), 60));
    }
}
