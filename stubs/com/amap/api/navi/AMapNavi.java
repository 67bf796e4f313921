// Stand-in for the AMap navigation SDK (a navigation service that cannot be had here): one shared
// instance that plans a straight route from the first start to the first end point (driven at
// 30 km/h, no tolls, whatever the strategy) and hands it to its listeners at once.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Turns on nothing here; AMap starts GPS positioning.
     */
    public boolean startGPS() {
        return true;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        LatLng start = new LatLng(from.get(0).getLatitude(), from.get(0).getLongitude());
        LatLng end = new LatLng(to.get(0).getLatitude(), to.get(0).getLongitude());
        int length = Math.round(AMapUtils.calculateLineDistance(start, end));
        path = new AMapNaviPath(Arrays.asList(start, end), length, length * 36 / 300);
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            listener.onCalculateRouteSuccess();
        }
        return true;
    }

    /**
     * Ignores the id here; AMap switches to that planned route.
     */
    public boolean selectRouteId(int id) {
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public void destroy() {
        synchronized (AMapNavi.class) {
            listeners.clear();
            instance = null;
        }
    }
}
