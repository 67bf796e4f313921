/*
 * Shows charging stations on an AMap map around the user's position and plans a driving route to a
 * chosen station. Each time the camera stops, the visible region's four corners and the current
 * position go to the station service, and each returned station becomes a marker indexed by id in
 * stationsById. Tapping a marker opens a bottom popup with that station's details. The popup's
 * navigation button, or a launch intent whose "navi" extra is "navi", runs needNavi, which sets up
 * AMapNavi and requests a route from latitude/longitude to naviEndLatitude/naviEndLongitude. The
 * result arrives in onCalculateRouteSuccess, which draws the path, fills the time and toll texts,
 * and unlocks the start-navigation button.
 */
package com.evnodex.changdi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.LocationEvent;
import com.evnodex.changdi.bean.StationMapBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.sharesdk.onekeyshare.OnekeyShare;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.DensityUtil;
import com.evnodex.changdi.util.LogUtils;
import com.evnodex.changdi.util.TTSController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The activity is its own listener for clicks, location sourcing, camera, marker and map events,
 * and every navigation callback; most navigation callbacks are empty.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener,
        AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMapNaviListener {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView ivTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.start_position_textview)
    Button startPositionTextview;
    @Bind(R.id.end_position_textview)
    Button endPositionTextview;
    @Bind(R.id.kind_navi_route)
    Button kindNaviRoute;
    @Bind(R.id.ll_map_navi)
    LinearLayout llMapNavi;
    @Bind(R.id.btn_map_routeplan)
    Button btnMapRouteplan;
    @Bind(R.id.tv_map_navi_time)
    TextView tvMapNaviTime;
    @Bind(R.id.tv_map_navi_money)
    TextView tvMapNaviMoney;
    @Bind(R.id.btn_map_tonavi)
    Button btnMapTonavi;
    @Bind(R.id.ll_map_navi_distance)
    RelativeLayout llMapNaviDistance;

    /**
     * Sink supplied by the map for location fixes. activate sets it and deactivate clears it, and
     * onLocationChanged drops fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap aMap;

    /**
     * Fallback origin until a location fix, a sticky LocationEvent or the launch intent replaces
     * it. Whichever of those writes last is the origin for routes, station requests and distances.
     * The same numbers serve as intent defaults in onCreate.
     */
    private Double latitude = 39.941711;
    private Double longitude = 116.382248;

    private PopupWindow popupWindow;
    private Marker locationMarker;
    private MyApplication application;
    /**
     * Origin for the popup's straight-line distance. Every place that writes latitude and
     * longitude rebuilds it, so the two stay in step.
     */
    private LatLng startLatLng = new LatLng(latitude, longitude);

    /**
     * Stations from the last successful map request; it is replaced by the reply's list on each
     * status-0 answer.
     */
    private List<StationMapBean.DataEntity> data = new ArrayList<>();
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();

    /**
     * Launch mode. The literal "navi" puts the screen straight into route planning, and it makes
     * the right title text close the screen instead of opening the station list.
     */
    private String isNavi;
    private String naviStation;
    /**
     * Route destination, written from the intent, from a tapped marker's position and from the
     * popup's station. calculateDriveRoute reads these values, so they must be set before it runs.
     */
    private Double naviEndLatitude;
    private Double naviEndLongitude;
    private Marker mStartMarker;
    private Marker mEndMarker;
    private RouteOverLay mRouteOverLay;
    private UiSettings mUiSettings;
    private AMapNavi aMapNavi;
    private Marker currentMarker;
    private String firstMarkerId;
    /**
     * Maps a station id, as a string, to its station so onMarkerClick can turn a marker title back
     * into station data. It is cleared and refilled on each successful station reply.
     */
    HashMap<String, StationMapBean.DataEntity> stationsById = new HashMap<>();

    private LinearLayout llMapPopDetail;
    private ImageView ivMapFenxiang;
    private TextView tvMapPopIsOpen;
    private TextView tvMapStationname;
    private TextView tvMapDistance;
    private TextView tvMapAddress;
    private RelativeLayout tvMapNavi;
    private TextView tvMapOrder;
    private TextView tvMapPopTotalStation;

    /**
     * Route strategy labels. An entry's position here sets both the popup list order and the
     * strategy getDriveMode picks, so reordering entries changes which strategy a label selects.
     */
    String[] routePlanArray = new String[]{"费用优先", "速度优先", "距离优先", "躲避拥堵且不走收费道路", "普通路优先", "时间优先(躲避拥堵)"};
    private PopupWindow naviPop;
    /**
     * Single-element start and end lists reused by calculateDriveRoute, which clears them on each
     * call.
     */
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private TextView tv_map_order;
    private NaviLatLng mNaviEnd;
    private NaviLatLng mNaviStart;
    /**
     * Becomes true once a route path has come back; the start-navigation button refuses to open
     * navigation before that.
     */
    private boolean calculateSuccess = false;
    private TTSController ttsManager;
    /**
     * Set when the route-plan button is pressed. onCalculateRouteSuccess then swaps the top
     * selector panel for the distance panel, whereas the automatic first plan from needNavi leaves
     * the selector in place.
     */
    private boolean isGoneTopView = false;
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // The speech controller is ready before needNavi can register it as a navigation listener.
        ttsManager = TTSController.getInstance(this);
        ttsManager.init();
        AppManager.getAppManager().addActivity(this);
        // Binding must precede mapView.onCreate and initData, because both use the bound fields.
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        // initData creates aMap and mUiSettings, which needNavi below depends on.
        initData();
        llMapNavi.setVisibility(View.GONE);
        isNavi = getIntent().getStringExtra("navi");
        if ("navi".equals(isNavi)) {
            // Missing destination extras become 0. Missing current-position extras fall back to
            // the same coordinates as the field defaults.
            naviEndLongitude = getIntent().getDoubleExtra("longitude", 0);
            naviEndLatitude = getIntent().getDoubleExtra("latitude", 0);
            naviStation = getIntent().getStringExtra("station_name");
            longitude = getIntent().getDoubleExtra("currentLong", 116.382248);
            latitude = getIntent().getDoubleExtra("currentLati", 39.941711);
            // Rebuilt so popup distances use the position passed in.
            startLatLng = new LatLng(latitude, longitude);
            System.out.println("naviEndLongitude" + naviEndLongitude + "naviEndLatitude" + naviEndLatitude);
            needNavi();
        }
        // The route-plan button is wired in every mode, but the planning it starts needs the
        // aMapNavi instance that only needNavi creates.
        btnMapRouteplan.setOnClickListener(this);
        tvTitlebarRighttext.setText("列表");
        tvTitlebarRighttext.setVisibility(View.VISIBLE);
        tvTitlebarRighttext.setOnClickListener(this);
    }

    /**
     * Switches the screen into route planning. It dismisses any station popup, hides the list text
     * and registers both this activity and the speech controller with the AMapNavi singleton. It
     * then starts GPS, adds the start/end markers and requests a route. It requires initData to
     * have run and the naviEnd coordinates to be set.
     */
    private void needNavi() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        tvTitlebarTitlebar.setText("导航");
        tvTitlebarRighttext.setVisibility(View.GONE);
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.addAMapNaviListener(ttsManager);
        aMapNavi.startGPS();
        // The overlay must exist before the route request, because onCalculateRouteSuccess draws
        // the returned path into it.
        mRouteOverLay = new RouteOverLay(aMap, null);
        initNavi();
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setCompassEnabled(false);
        endPositionTextview.setText(naviStation);
        // These mirror the route endpoints, but calculateDriveRoute builds its own points from the
        // latitude/longitude fields.
        mNaviStart = new NaviLatLng(latitude, longitude);
        mNaviEnd = new NaviLatLng(naviEndLatitude, naviEndLongitude);
        calculateDriveRoute();
        llMapNavi.setVisibility(View.VISIBLE);
        startPositionTextview.setOnClickListener(this);
        endPositionTextview.setOnClickListener(this);
        kindNaviRoute.setOnClickListener(this);
        // These listeners are attached only in navigation mode, so the selector buttons do nothing
        // while browsing stations.
        btnMapTonavi.setOnClickListener(this);
    }

    /**
     * Adds the start and end icons as markers; no position or title is set on them here.
     */
    private void initNavi() {
        mStartMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        this.getResources(), R.drawable.start))));
        mEndMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        this.getResources(), R.drawable.end))));
    }

    private void initData() {
        application = (MyApplication) getApplication();
        // Guarded so a repeat call reuses the same map, listeners and UI settings.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            mUiSettings = aMap.getUiSettings();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnCameraChangeListener(this);
        // The location source is set before setMyLocationEnabled(true), so the map calls activate
        // on this activity to begin fixes.
        aMap.setLocationSource(this);
        mUiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        mUiSettings.setCompassEnabled(true);// 设置指南针
        mUiSettings.setRotateGesturesEnabled(true);//设置旋转手势
        ivTitlebarLefticon.setOnClickListener(this);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setOnMapClickListener(this);// 设置点击map事件监听器
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Resets the zoom to level 14 on every resume, replacing any zoom the user chose.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // aMapNavi exists only after needNavi has run, hence the null check.
        if (aMapNavi != null) {
            aMapNavi.destroy();
        }
        if (ttsManager != null) {
            ttsManager.destroy();
        }
    }


    @Override
    public void onClick(View v) {
        // The start/end buttons only mark themselves selected. The route selector also opens the
        // strategy popup, whose dismissal clears that selection.
        switch (v.getId()) {
            case R.id.start_position_textview:
                startPositionTextview.setSelected(true);
                break;
            case R.id.end_position_textview:
                endPositionTextview.setSelected(true);
                break;
            case R.id.kind_navi_route:
                kindNaviRoute.setSelected(true);
                showPop(kindNaviRoute);
                break;
            case R.id.btn_map_routeplan:
                // Set before planning so the coming result switches to the distance panel.
                isGoneTopView = true;
                calculateDriveRoute();
                break;
            case R.id.btn_map_tonavi:
                // Navigation opens only after a path has been calculated; otherwise a toast asks
                // the user to pick a route first.
                if (calculateSuccess) {
                    Intent naviIntent = new Intent(this, SimpleNaviActivity.class);
                    naviIntent.putExtra("gps", true);
                    startActivity(naviIntent);
                } else {
                    Toast.makeText(this, "选择路径失败，请先选择路径", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.tv_titlebar_righttext:
                // In navigation mode the right title text is hidden, so this branch matters only
                // if it is shown again.
                if ("navi".equals(isNavi)) {
                    finish();
                } else {
                    Intent intent = new Intent(this, StationListActivity.class);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 路径规划
     */
    private void calculateDriveRoute() {
        // The origin is the latest latitude/longitude rather than mNaviStart, so a fix received
        // after needNavi moves the start. The lists are cleared so each request has exactly one
        // start and one end.
        LogUtils.d("路径规划的起始点经纬度： " + latitude + "==" + longitude);
        NaviLatLng naviLatLngStart = new NaviLatLng(latitude, longitude);
        NaviLatLng naviLatLngEnd = new NaviLatLng(naviEndLatitude, naviEndLongitude);
        mStartPoints.clear();
        mEndPoints.clear();
        mStartPoints.add(naviLatLngStart);
        mEndPoints.add(naviLatLngEnd);
        // The boolean only says whether the request was accepted. The path itself arrives later
        // through onCalculateRouteSuccess or onCalculateRouteFailure. For example, if the selector
        // reads routePlanArray[2], the request uses DRIVING_SHORT_DISTANCE.
        boolean isSuccess = aMapNavi.calculateDriveRoute(mStartPoints,
                mEndPoints, null, getDriveMode());
        aMapNavi.selectRouteId(getDriveMode());
        if (!isSuccess) {
            Toast.makeText(this, "GPS初始化未完成,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the strategy labels in a dropdown under the anchor, sized to the route selector's
     * width, and rebuilds the popup on every open.
     */
    private void showPop(final Button anchor) {
        View naviView = View.inflate(this, R.layout.pop_stationlist, null);
        ListView naviListView = (ListView) naviView.findViewById(R.id.ll_stationlist_pop_area);
        NaviAdapter naviAdapter = new NaviAdapter();
        naviListView.setAdapter(naviAdapter);
        naviPop = new PopupWindow(this);
        naviPop.setContentView(naviView);
        naviPop.setWidth(kindNaviRoute.getWidth());
        naviPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        naviPop.setBackgroundDrawable(new ColorDrawable(0x555555));// 要为popWindow设置一个背景才有效
        naviPop.setOutsideTouchable(true);
        naviPop.showAsDropDown(anchor);
        naviPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setSelected(false);
            }
        });
        naviListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen label is stored only as the anchor's text. getDriveMode reads it on
                // the next calculateDriveRoute, so picking a label does not replan by itself.
                anchor.setText(routePlanArray[position]);
                naviPop.dismiss();
            }
        });
    }

    /**
     * Lists routePlanArray. getItem and getItemId return placeholders because the item click
     * listener uses only the position.
     */
    private class NaviAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return routePlanArray.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and ignores convertView.
            View view = View.inflate(MapActivity.this, R.layout.item_stationlist_pop, null);
            TextView tv_stationlist_pop_area = (TextView) view.findViewById(R.id.tv_stationlist_pop_area);
            tv_stationlist_pop_area.setText(routePlanArray[position]);
            return view;
        }
    }

    /**
     * Maps the selector's current text to a strategy by string equality with routePlanArray. For
     * example, text equal to routePlanArray[4] gives DRIVING_NO_EXPRESS_WAYS, and any text not in
     * the array gives DRIVING_DEFAULT.
     */
    private int getDriveMode() {
        String strategyMethod = kindNaviRoute.getText().toString();
        return routePlanArray[0].equals(strategyMethod) ? PathPlanningStrategy.DRIVING_SAVE_MONEY :
                routePlanArray[1].equals(strategyMethod) ? PathPlanningStrategy.DRIVING_DEFAULT :
                        routePlanArray[2].equals(strategyMethod) ? PathPlanningStrategy.DRIVING_SHORT_DISTANCE :
                                routePlanArray[3].equals(strategyMethod) ? PathPlanningStrategy.DRIVING_AVOID_CONGESTION :
                                        routePlanArray[4].equals(strategyMethod) ? PathPlanningStrategy.DRIVING_NO_EXPRESS_WAYS :
                                                routePlanArray[5].equals(strategyMethod) ? PathPlanningStrategy.DRIVING_FASTEST_TIME :
                                                        PathPlanningStrategy.DRIVING_DEFAULT;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a usable fix. It is forwarded to the map's my-location layer and
        // becomes the new origin for routes, station requests and distances. A failed fix shows
        // its code and message and keeps the previous coordinates.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                System.out.println("aMapLocation.getErrorCode()" + aMapLocation.getErrorCode());
                mListener.onLocationChanged(aMapLocation);
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                startLatLng = new LatLng(latitude, longitude);
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Toast.makeText(this, errText, Toast.LENGTH_SHORT).show();
                LogUtils.d("AmapErr: " + errText);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;
    }

    /**
     * Station markers refresh only while browsing. Once either navigation panel is visible, camera
     * moves no longer query stations.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        if (!llMapNavi.isShown() && !llMapNaviDistance.isShown()) {
            showMarker(visibleRegion);
        }
    }

    /**
     * Sends the four corners of the visible region as strings, far meaning the screen's top edge
     * and near its bottom edge, together with the current position, to the station service. The
     * reply arrives asynchronously in the callback below.
     */
    private void showMarker(VisibleRegion visibleRegion) {
        LatLng farLeft = visibleRegion.farLeft;
        LatLng farRight = visibleRegion.farRight;
        LatLng nearLeft = visibleRegion.nearLeft;
        LatLng nearRight = visibleRegion.nearRight;

        String leftUpLong = String.valueOf(farLeft.longitude);
        String leftUpLati = String.valueOf(farLeft.latitude);
        String leftDownLong = String.valueOf(nearLeft.longitude);
        String leftDownLati = String.valueOf(nearLeft.latitude);
        String rightUpLong = String.valueOf(farRight.longitude);
        String rightUpLati = String.valueOf(farRight.latitude);
        String rightDownLong = String.valueOf(nearRight.longitude);
        String rightDownLati = String.valueOf(nearRight.latitude);

        System.out.println(leftUpLong + "<---->" + leftUpLati + "<---->" + leftDownLong + "<---->" + leftDownLati);

        final Call<StationMapBean> stationsMap = HttpUtils.getClient().getStationsMap(longitude, latitude, leftUpLong, leftUpLati, leftDownLong, leftDownLati, rightUpLong, rightUpLati, rightDownLong, rightDownLati);
        stationsMap.enqueue(new Callback<StationMapBean>() {
            @Override
            public void onResponse(Response<StationMapBean> response, Retrofit retrofit) {
                // isSuccess reflects the HTTP result. The body's status is the service's own code,
                // and only 0 is treated as success, while any other status shows the service's
                // message.
                if (response.isSuccess()) {
                    System.out.println("#####" + response.code() + "#####");
                    StationMapBean stationMapBean = response.body();
                    int status = stationMapBean.getStatus();
                    String msg = stationMapBean.getMsg();
                    System.out.println(status + "-------------" + msg);
                    if (status == 0) {
                        LogUtils.toast(MapActivity.this, "请求成功");
                        data.clear();
                        markerOptionsList.clear();
                        // The reply's list replaces data. The loop then adds one marker per
                        // station and indexes each station by id.
                        data = stationMapBean.getData();
                        stationsById.clear();
                        for (int i = 0; i < data.size(); i++) {
                            StationMapBean.DataEntity dataEntity = data.get(i);
                            double longitude = dataEntity.getLongitude();
                            double latitude = dataEntity.getLatitude();
                            LatLng latLng = new LatLng(latitude, longitude);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei));
                            markerOptions.position(latLng);
                            // The title carries the station id so a marker tap can find its
                            // station in stationsById.
                            markerOptions.title(dataEntity.getStationId() + "");
                            aMap.addMarker(markerOptions);
                            // The id is stored as a string so it matches the marker title built
                            // from the same id.
                            stationsById.put(String.valueOf(dataEntity.getStationId()), dataEntity);
                        }
                    }else{
                        Toast.makeText(MapActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MapActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(MapActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override

    public boolean onMarkerClick(Marker marker) {
        // The title holds the station id written in showMarker.
        String stationId = marker.getTitle();
        // The destination is taken from the tapped marker before the lookup, so any tapped marker
        // sets it even when no popup follows.
        naviEndLongitude = marker.getPosition().longitude;
        naviEndLatitude = marker.getPosition().latitude;
        final StationMapBean.DataEntity dataEntity = stationsById.get(stationId);
        LogUtils.d("Marker id: " + stationId);
        if (dataEntity != null) {
            showPopWindow(dataEntity);
        }
        // Returning true tells the map the tap is handled, so it skips its default marker-tap
        // behaviour.
        return true;

    }

    /**
     * Builds a new full-width popup, 220dp high, at the bottom of the map for the tapped station.
     * Its navigation, booking and detail areas each get their own click handler.
     */
    private void showPopWindow(final StationMapBean.DataEntity dataEntity) {
        popupWindow = new PopupWindow(this);
        View view = View.inflate(this, R.layout.popwindow_mapstation, null);
        llMapPopDetail = (LinearLayout) view.findViewById(R.id.ll_map_pop_detail);
        ivMapFenxiang = (ImageView) view.findViewById(R.id.iv_map_fenxiang);
        tvMapPopIsOpen = (TextView) view.findViewById(R.id.tv_map_pop_isOpen);
        tvMapStationname = (TextView) view.findViewById(R.id.tv_map_stationname);
        tvMapDistance = (TextView) view.findViewById(R.id.tv_map_distance);
        tvMapAddress = (TextView) view.findViewById(R.id.tv_map_address);
        tvMapNavi = (RelativeLayout) view.findViewById(R.id.tv_map_navi);
        tvMapOrder = (TextView) view.findViewById(R.id.tv_map_order);
        tvMapPopTotalStation = (TextView) view.findViewById(R.id.tv_map_pop_totalStation);

        popupWindow.setContentView(view);
        // The popup is focusable and ignores outside touches, so it stays open until one of its
        // actions or needNavi dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(DensityUtil.dip2px(this, 220));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x555555));// 要为popWindow设置一个背景才有效
        popupWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
        tvMapStationname.setText(dataEntity.getStationName());
        // Only the exact value "Y" counts as open; null or any other value shows the not-open
        // text.
        if ("Y".equals(dataEntity.getIsOpen())) {
            tvMapPopIsOpen.setText("对外开放");
        } else {
            tvMapPopIsOpen.setText("不对外开放");
        }
        LatLng endLatLng = new LatLng(dataEntity.getLatitude(), dataEntity.getLongitude());
        // Straight-line metres from startLatLng, rounded half-up to two decimal places of
        // kilometres. For example, 1234.5 m becomes 1.2345 and is shown as 1.23 km.
        float distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
        float distanceKm = new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        tvMapDistance.setText(distanceKm + " km");
        tvMapAddress.setText(dataEntity.getLocation());
        tvMapPopTotalStation.setText("共" + dataEntity.getPileCount() + "个充电桩");
        ivMapFenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvMapNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear(true) removes the station markers and overlays but keeps the my-location
                // layer. needNavi then adds the route markers and overlay.
                aMap.clear(true);
                naviStation = dataEntity.getStationName();
                naviEndLongitude = dataEntity.getLongitude();
                naviEndLatitude = dataEntity.getLatitude();
                needNavi();
            }
        });
        tvMapOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MapActivity.this, "现在暂不支持预约功能", Toast.LENGTH_SHORT).show();
            }
        });
        llMapPopDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapActivity.this, StationDetailActvity.class);
                // The detail screen receives the id as a string, matching the keys used in
                // stationsById.
                intent.putExtra("station_id", String.valueOf(dataEntity.getStationId()));
                intent.putExtra("station_name", dataEntity.getStationName());
                intent.putExtra("station_address", dataEntity.getLocation());
                intent.putExtra("pile_picpath", dataEntity.getPicturePath());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess() {
        // A null path leaves the panels unchanged and calculateSuccess untouched.
        AMapNaviPath naviPath = aMapNavi.getNaviPath();
        if (naviPath != null) {
            int length = naviPath.getAllLength();
            int time = naviPath.getAllTime();
            int cost = naviPath.getTollCost();
            // Length is in metres and time in seconds, and integer division truncates both. For
            // example, 12,345 m and 1,830 s show as 12km/30分钟. The toll cost is shown unchanged.
            tvMapNaviTime.setText("全程： " + String.valueOf(length / 1000) + "km" + "/" + String.valueOf(time / 60) + "分钟");
            tvMapNaviMoney.setText("收费： " + String.valueOf(cost) + "元");
            // Draws the path on the map and zooms the camera so the whole route fits.
            mRouteOverLay.setAMapNaviPath(naviPath);
            mRouteOverLay.addToMap();
            mRouteOverLay.zoomToSpan();
            if (isGoneTopView) {
                tvTitlebarTitlebar.setText("线路展示");
                llMapNavi.setVisibility(View.GONE);
                llMapNaviDistance.setVisibility(View.VISIBLE);
            }
            calculateSuccess = true;
        }
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        Toast.makeText(this, "路径规划出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        // Only a disabled GPS produces a message; enabling it is silent.
        if (!enabled) {
            Toast.makeText(this, "您GPS尚未开启,请开启GPS方能使用导航功能！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    /**
     * Shows a share dialog with a fixed title, text and link. showContentEdit is passed inverted
     * to setSilent, and a null platform leaves the platform unset.
     */
    public static void showShare(Context context, String platformToShare, boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }

        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();

        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();

        oks.setTitle("ShareSDK--Title");
        oks.setText("ShareSDK--文本");
        oks.setUrl("http://www.mob.com");
        oks.show(context);
    }

    /**
     * Sticky subscription. Registering in onStart at once delivers the last posted LocationEvent,
     * which overrides the default and intent coordinates; later location fixes overwrite it again.
     */
    @Subscribe(sticky = true)
    public void onEvent(LocationEvent locationEvent) {
        longitude = locationEvent.getLongitude();
        latitude = locationEvent.getLatitude();
        startLatLng = new LatLng(latitude, longitude);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration spans the visible lifetime only. Events posted while the screen is stopped
        // are missed, except the sticky one, which is redelivered at the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
