// Stand-in for the AMap navigation SDK (a navigation service): a planned route, its points,
// length (m), time (s) and tolls (yuan).
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class AMapNaviPath {
    private final List<LatLng> points;
    private final int length;
    private final int time;

    public AMapNaviPath(List<LatLng> points, int length, int time) {
        this.points = points;
        this.length = length;
        this.time = time;
    }

    public List<LatLng> getCoordList() {
        return points;
    }

    public int getAllLength() {
        return length;
    }

    public int getAllTime() {
        return time;
    }

    /**
     * Always 0 here, unlike AMap's route toll.
     */
    public int getTollCost() {
        return 0;
    }
}
