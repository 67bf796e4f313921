/*
 * Shows a driving route on a map view, with its total length and time. When the end coordinates
 * arrive as extras, it asks the shared AMapNavi instance to plan a drive route from the start
 * coordinates. It then reads the instance's current path, draws it with a RouteOverLay and zooms
 * to fit it. The activity's lifecycle calls are forwarded to the map view.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.evnodex.changdi.R;
import com.evnodex.changdi.util.AppManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 导航: the route to a station on the map. With the start ("latitude", "longitude") and the
 * station ("naviEndLatitude", "naviEndLongitude", "naviStation") it plans the route itself;
 * without them it shows the route already planned on the shared AMapNavi (MapActivity).
 */
public class SimpleNaviActivity extends BaseActivity {
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplenavi);
        AppManager.getAppManager().addActivity(this);
        ((TextView) findViewById(R.id.tv_titlebar_titlebar)).setText("导航");
        ImageView ivTitlebarLefticon = (ImageView) findViewById(R.id.iv_titlebar_lefticon);
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before getMap is used; onResume,
        // onPause and onDestroy below complete the forwarding it needs.
        mapView.onCreate(savedInstanceState);

        Intent intent = getIntent();
        AMapNavi aMapNavi = AMapNavi.getInstance(getApplicationContext());
        if (intent.hasExtra("naviEndLatitude")) {
            ArrayList<NaviLatLng> start = new ArrayList<>();
            ArrayList<NaviLatLng> end = new ArrayList<>();
            start.add(new NaviLatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0)));
            end.add(new NaviLatLng(intent.getDoubleExtra("naviEndLatitude", 0), intent.getDoubleExtra("naviEndLongitude", 0)));
            aMapNavi.calculateDriveRoute(start, end, null, PathPlanningStrategy.DRIVING_DEFAULT);
            ((TextView) findViewById(R.id.tv_navi_station)).setText(intent.getStringExtra("naviStation"));
        }
        // A null path leaves the map empty with no route text, and only the error toast is shown.
        AMapNaviPath naviPath = aMapNavi.getNaviPath();
        if (naviPath == null) {
            Toast.makeText(this, "路径规划出错", Toast.LENGTH_SHORT).show();
            return;
        }
        RouteOverLay routeOverLay = new RouteOverLay(mapView.getMap(), naviPath);
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan();
        // The length in metres becomes kilometres rounded half-up to two places, so 2506 m gives
        // 2.51. The time is integer-divided by 60 to give minutes, so 150 gives 2 分钟.
        float km = new BigDecimal(naviPath.getAllLength() / 1000f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        ((TextView) findViewById(R.id.tv_navi_route)).setText("全程： " + km + "km" + "/" + naviPath.getAllTime() / 60 + "分钟");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
