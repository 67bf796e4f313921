// Stand-in for the AMap navigation SDK (a navigation service): what the navigation tells its listeners.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

public interface AMapNaviListener {
    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onStartNavi(int type);

    void onTrafficStatusUpdate();

    void onLocationChange(AMapNaviLocation location);

    void onGetNavigationText(int type, String text);

    void onEndEmulatorNavi();

    void onArriveDestination();

    void onCalculateRouteSuccess();

    void onCalculateRouteFailure(int errorCode);

    void onReCalculateRouteForYaw();

    void onReCalculateRouteForTrafficJam();

    void onArrivedWayPoint(int index);

    void onGpsOpenStatus(boolean enabled);

    void onNaviInfoUpdated(AMapNaviInfo info);

    void onNaviInfoUpdate(NaviInfo info);

    void OnUpdateTrafficFacility(TrafficFacilityInfo info);

    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info);

    void showCross(AMapNaviCross cross);

    void hideCross();

    void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo);

    void hideLaneInfo();

    void onCalculateMultipleRoutesSuccess(int[] routeIds);

    void notifyParallelRoad(int type);
}
