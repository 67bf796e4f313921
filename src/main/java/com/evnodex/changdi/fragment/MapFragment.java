/*
 * Shows charging stations as clustered markers on an AMap map, follows the device location, and
 * opens popups and other screens for a chosen station. The map view is inflated once and reused.
 * onResume requests the stations near the last known position, and the response rebuilds
 * markerOptionsLists, stationsById and the search entries. A handler message then runs resetMarks,
 * which draws clusters of the on-screen stations. Location fixes update longitude, latitude and
 * startLatLng, which feed the distance shown in popups and the intents to other screens. A marker
 * tap or a search result looks the station up by ID and opens the bottom popup, and the filter
 * popup repeats the station request with filter values and redraws the markers the same way.
 */
package com.evnodex.changdi.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.evnodex.changdi.R;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.activity.PileStateActvity;
import com.evnodex.changdi.activity.SearchResActivity;
import com.evnodex.changdi.activity.SimpleNaviActivity;
import com.evnodex.changdi.activity.StationDetailActvity;
import com.evnodex.changdi.activity.StationListActivity;
import com.evnodex.changdi.bean.LocationEvent;
import com.evnodex.changdi.bean.SearchTest;
import com.evnodex.changdi.bean.StationListBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.LogUtils;
import com.evnodex.changdi.util.MyMarkerCluster;
import com.evnodex.changdi.view.RatingBarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * Acts as its own location source, location listener and handler for marker, info-window, map,
 * camera and view clicks; setUpMap and initData register these roles.
 */
public class MapFragment extends Fragment implements LocationSource,
        AMapLocationListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        AMap.OnMapClickListener, AMap.OnCameraChangeListener, View.OnClickListener {

    /**
     * Holds the single instance that newInstance returns; being static, it keeps the fragment, and
     * with it the cached view and map, for as long as the class is loaded.
     */
    private static MapFragment fragment = null;
    /**
     * The annotated fields below are filled by ButterKnife.bind in onCreateView and are left
     * non-private so the binder can assign them directly.
     */
    @Bind(R.id.fl_map_parent)
    FrameLayout parent;
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.et_searcher_search)
    EditText search;
    @Bind(R.id.tv_searcher_cancel)
    TextView cancel;
    @Bind(R.id.ll_map_top)
    RelativeLayout ll_map_top;
    @Bind(R.id.iv_mine_sift)
    ImageView sift;
    @Bind(R.id.iv_mine_navi)
    ImageView navi;
    /**
     * Root view, inflated once in onCreateView and returned again on later calls; its being
     * non-null is also the sign that setup has already run.
     */
    private View view;
    private AMap aMap;
    private UiSettings uiSettings;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Holds one marker per station from the last station response, in response order; resetMarks
     * reads it on every redraw.
     */
    private ArrayList<MarkerOptions> markerOptionsLists = new ArrayList<>();
    /**
     * Scratch list that resetMarks rebuilds with the markers whose projected point falls on the
     * screen.
     */
    private ArrayList<MarkerOptions> markerOptionsListInView = new ArrayList<>();
    /**
     * Station data keyed by the decimal string of STATION_ID, which is the same text put in each
     * marker title; marker taps and search results look stations up here.
     */
    private HashMap<String, StationListBean.StationData> stationsById = new HashMap<>();
    private Marker currentMarker;
    /**
     * Last location fix; null until the first successful fix, so any code that builds a LatLng
     * from these fields must check first.
     */
    private Double longitude;
    private Double latitude;
    private String isVacant;
    private String isOpen;
    private String isOnLine;
    /**
     * Zoom of the last finished camera move, starting at 0; onCameraChangeFinish compares the new
     * zoom with it to decide whether to recluster.
     */
    private float zoom;
    /**
     * Full display size in pixels, read in onCreateView; resetMarks treats it as the visible area
     * and showSiftPop uses the width for the popup.
     */
    private int width, height;
    private List<StationListBean.StationData> data = new ArrayList<>();
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();
    private String phone = "13000000000";
    /**
     * Value of the host activity's "navi" intent extra; when it equals "navi", the cancel button
     * does not open the station list.
     */
    private String isNavi;
    private RelativeLayout rlPopMap;
    /**
     * Station names from the last response, which getAllStation returns.
     */
    private ArrayList<String> staName = new ArrayList<>();
    /**
     * Name-and-ID pairs passed to the search screen.
     */
    private ArrayList<SearchTest> searchEntries = new ArrayList<>();
    private TextView tv_popwindow_distance, tv_popwidndow_name, tv_popwindow_navi;
    private TextView tv_popwindwo_stuta, tv_popwindow_opentime, tv_popwindow_stationinfo;
    private ImageView iv_popwidndow_pack;
    private TextView tv_popwindow_reminder, tv_popwindow_details, tv_popwindow_operator;
    private RatingBarView rb_popwindow_evaluate;
    /**
     * Shared by the station popup and the filter popup; each show replaces the reference, so the
     * dismiss handlers act on whichever popup was created last.
     */
    private PopupWindow popupWindow;
    private CheckBox mCheckPublic, mCheckPrivate, mCheckDedicated, mCheckNetWorking, mCheckFree;
    private Button mPopAffirm;
    private ImageView popClose;
    private String naviStation;
    private Double naviEndLongitude;
    private Double naviEndLatitude;
    /**
     * Position of the last fix, used as the start point for popup distances.
     */
    private LatLng startLatLng;
    /**
     * Distance of the most recently shown station, in km with two decimals, which the details
     * button passes on.
     */
    private float distanceKm;
    /**
     * Built without a Looper argument, so it is bound to the looper of the thread that creates the
     * fragment; message 0 triggers a marker redraw.
     */
    Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                resetMarks();
            }
        }
    };

    /**
     * Creates the instance lazily, with a second check inside a lock on the class, so every call
     * after the first returns the same fragment.
     */
    public static Fragment newInstance() {
        if (fragment == null) {
            synchronized (MapFragment.class) {
                if (fragment == null) {
                    fragment = new MapFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a repeat call the cached view may still sit in the container it was last added to; it
        // is detached first because a view can have only one parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            Log.i("sys", "map onCreateView()");
            // Inflated with no root, so the container attaches it afterwards and the same view can
            // be handed back on later calls.
            view = inflater.inflate(R.layout.fragment_map, null);
            ButterKnife.bind(this, view);
            // Drawable alpha runs from 0 to 255, so 205 leaves the top bar background about 80%
            // opaque.
            ll_map_top.getBackground().setAlpha(205);
            // The fragment forwards MapView lifecycle calls here and in onResume, onPause,
            // onSaveInstanceState and onDestroy.
            mapView.onCreate(savedInstanceState);
            isNavi = getActivity().getIntent().getStringExtra("navi");
            //获取当前屏幕宽高
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            height = dm.heightPixels;
            // Runs after binding and after the screen size is known, because initData uses the
            // bound views.
            initData();
        }
        return view;
    }

    private void initData() {
        // The map object and its listeners are set up only once; later calls reuse them.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            uiSettings = aMap.getUiSettings();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        aMap.setMyLocationStyle(myLocationStyle);
        // With this fragment as the location source, enabling the location layer makes the map
        // call activate, which starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        uiSettings.setCompassEnabled(true);// 设置指南针
        uiSettings.setZoomControlsEnabled(true);// 设置地图默认的缩放按钮是否显示
        //绑定搜索框
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchResActivity.class);
                // Passes the names and IDs gathered so far.
                intent.putExtra("staName", searchEntries);
                // Request code 2 is also used by the popup buttons; onActivityResult tells the
                // results apart by the "status" extra, not by the code.
                startActivityForResult(intent, 2);
            }
        });
        // sift, navi and cancel all go to the fragment's onClick, which switches on the view id.
        sift.setOnClickListener(this);
        navi.setOnClickListener(this);

        cancel.setOnClickListener(this);

    }

    /**
     * Registers this fragment for marker clicks, info-window clicks, map clicks and camera
     * changes.
     */
    private void setUpMap() {
        Log.i("sys", "map setUpMap");
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * Requests the stations near the current position and returns staName at once. The request is
     * asynchronous, so at return the list still holds the previous names, or none. It is cleared
     * and refilled in place when the response arrives.
     */
    public ArrayList<String> getAllStation() {

        Log.i("sys", "map  getStationList");
        // longitude and latitude are the last fix and are still null before the first one.
        HttpUtils.getClient().getStationsListNEWMap(longitude, latitude)
                .enqueue(new retrofit.Callback<StationListBean>() {
                    @Override
                    public void onResponse(Response<StationListBean> response,
                                           Retrofit retrofitInstance) {
                        System.out.println(response.code());
                        if (response.isSuccess()) {
                            StationListBean entity = response.body();
                            int status = entity.status;
                            String msg = entity.msg;
                            // Status 0 marks a usable list; any other value shows the server's msg
                            // and leaves the current markers untouched.
                            if (status == 0) {
                                // clear empties the previous list object before data is pointed at
                                // the new list.
                                data.clear();
                                markerOptionsList.clear();
                                markerOptionsLists.clear();
                                data = entity.dataList;
                                stationsById.clear();
                                searchEntries.clear();
                                staName.clear();
                                // Each station adds one name, one search entry and one marker, so
                                // those three lists line up in response order; stationsById keeps
                                // only the last station for a repeated ID.
                                for (int i = 0; i < data.size(); i++) {
                                    SearchTest st = new SearchTest();
                                    StationListBean.StationData stationData = data.get(i);
                                    Double longitude = Double.valueOf(stationData.LONGITUDE);
                                    Double latitude = Double.valueOf(stationData.LATITUDE);
                                    staName.add(stationData.STATION_NAME);
                                    st.setStaName(stationData.STATION_NAME);
                                    st.setSTATION_ID(stationData.STATION_ID);
                                    searchEntries.add(st);
                                    LatLng latLng = new LatLng(latitude, longitude);
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    // Uses the gray icon when either opening time is missing, the
                                    // same test that makes the popup say the station is not open
                                    // yet.
                                    if (TextUtils.isEmpty(stationData.OPEN_TIME_START)
                                            || TextUtils.isEmpty(stationData.OPEN_TIME_END)) {
                                        markerOptions.icon(BitmapDescriptorFactory
                                                .fromResource(R.drawable.map_marke_gray));
                                    } else {
                                        markerOptions.icon(BitmapDescriptorFactory
                                                .fromResource(R.drawable.map_marke_icon));
                                    }
                                    markerOptions.position(latLng);
                                    // The title carries the station ID. onMarkerClick uses it as
                                    // the key into stationsById, so it must match the String.valueOf
                                    // key below.
                                    markerOptions.title("" + stationData.STATION_ID);
                                    markerOptionsLists.add(markerOptions);
                                    stationsById.put(String.valueOf(stationData.STATION_ID), stationData);
                                }
                                // Redraws through the handler, so resetMarks runs as its own
                                // message after this callback returns.
                                timeHandler.sendEmptyMessage(0);
                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A non-success HTTP code and a transport failure both show the same
                            // network error text.
                            Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
        return staName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("sys", "map onCreate()");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        Log.i("sys", "map onResume()");
        super.onResume();
        mapView.onResume();
        // parent is shown here and hidden again in onPause.
        parent.setVisibility(View.VISIBLE);
        // Each resume reloads the station list; the assignment keeps the same list object that
        // staName already refers to.
        staName = getAllStation();
    }

    @Override
    public void onPause() {
        Log.i("sys", "map onPause()");
        super.onPause();
        mapView.onPause();
        parent.setVisibility(View.GONE);
        // Stops location updates while the fragment is paused.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i("sys", "map onSaveInstanceState()");
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A result without a "status" extra makes equals() throw. "search" expects an "id"
            // that exists in stationsById; otherwise stationData is null.
            if (data.getStringExtra("status").equals("search")) {
                String id = data.getStringExtra("id");
                StationListBean.StationData stationData = stationsById.get(id);
                // Moves the camera to the chosen station at zoom 15 and opens its popup.
                aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(Double.valueOf(stationData.LATITUDE),
                                Double.valueOf(stationData.LONGITUDE)), 15));
                showPopWindow(stationData);
            } else if (data.getStringExtra("status").equals("charge")) {
                // A "charge" result switches the host's bottom bar to the scan tab; the cast
                // requires MainActivity as the host.
                MainActivity main = (MainActivity) getActivity();
                main.rg_content_bottom.check(R.id.rb_main_scan);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.i("sys", "map onDestroy()");
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // A second activate while a client exists only swaps the listener; a new client is built
        // only after deactivate has cleared the old one.
        mListener = onLocationChangedListener;
        Log.i("sys", "map  activate");
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // Polls every 3000 ms in high-accuracy mode.
            mLocationOption.setInterval(3000);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }

    }

    @Override
    public void deactivate() {
        Log.i("sys", "map deactivate");
        // With the listener null, onLocationChanged ignores any fix that still arrives.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the client lets the next activate build and start a new one.
        mlocationClient = null;

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Fixes are ignored while no listener is attached, for example after deactivate.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                startLatLng = new LatLng(latitude, longitude);
                // Posted as sticky, so a subscriber that registers later still receives the last
                // position.
                EventBus.getDefault().postSticky(new LocationEvent(longitude, latitude));
                aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Toast.makeText(getActivity(), errText, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.i("sys", "map onCameraChange");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // Reclusters only when the zoom has changed, so a pan at the same zoom keeps the old
        // clusters. For example, going from 0 (the start value) to 14 redraws, and a later pan
        // that ends at 14 does not.
        if (zoom != cameraPosition.zoom) {
            timeHandler.sendEmptyMessage(0);
            zoom = cameraPosition.zoom;
        }
    }

    /**
     * Draws one marker per cluster of the stations that are currently on screen.
     */
    private void resetMarks() {
        Projection projection = aMap.getProjection();
        markerOptionsListInView.clear();
        for (MarkerOptions mp : markerOptionsLists) {
            // Projects each station to screen pixels and keeps it when 0 <= x <= width and 0 <= y
            // <= height, using the full display size rather than the map view's size.
            Point p = projection.toScreenLocation(mp.getPosition());
            if (p.x >= 0 && p.y >= 0 && p.x <= width && p.y <= height) {
                markerOptionsListInView.add(mp);
            }
        }
        // Groups greedily: each marker joins the first cluster whose bounds contain it, or else
        // starts a new cluster with itself as the seed. With markers A, B and C, where B lies in
        // A's bounds and C does not, A and B form one cluster and C a second, so two markers are
        // drawn. The result depends on list order.
        ArrayList<MyMarkerCluster> clustersMarker = new ArrayList<>();
        for (MarkerOptions mp : markerOptionsListInView) {
            if (clustersMarker.size() == 0) {
                clustersMarker.add(new MyMarkerCluster(getActivity(), mp, projection, 60));
                continue;
            }
            boolean isIn = false;
            for (MyMarkerCluster cluster : clustersMarker) {
                if (cluster.getBounds().contains(mp.getPosition())) {
                    cluster.addMarker(mp);
                    isIn = true;
                    break;
                }
            }
            if (!isIn) clustersMarker.add(new MyMarkerCluster(getActivity(), mp, projection, 60));
        }
        // Each cluster settles its final position and icon before its options are read below.
        for (MyMarkerCluster mmc : clustersMarker) {
            mmc.setpositionAndIcon();
        }

        // Clears the whole map first, so the new cluster markers replace the old ones instead of
        // stacking on top of them.
        aMap.clear();

        for (MyMarkerCluster cluster : clustersMarker) {
            aMap.addMarker(cluster.getOptions());
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The title is the station ID for single stations. Markers whose title is not all digits,
        // such as clusters, or whose station is not loaded open no popup. Returning true
        // suppresses the default info window.
        String stationId = marker.getTitle();
        // The marker position is kept as the navigation end even when no popup opens;
        // showPopWindow then overwrites it with the station's own coordinates.
        naviEndLongitude = marker.getPosition().longitude;
        naviEndLatitude = marker.getPosition().latitude;
        StationListBean.StationData stationData = stationsById.get(stationId);
        LogUtils.d("Marker id: " + stationId);
        if (stationId != null && isNumeric(stationId) && stationData != null) showPopWindow(stationData);
        return true;
    }

    public boolean isNumeric(String str) {
        // "[0-9]*" also matches the empty string, so an empty title counts as numeric and looks up
        // a missing station, which onMarkerClick skips.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        // matches requires the whole string to be digits, so "12a" fails.
        return isNum.matches();
    }

    /**
     * Builds a new bottom popup for one station, fills it in and wires its action buttons; the
     * popup and the navigation fields are stored on the fragment, so a later popup replaces them.
     */
    private void showPopWindow(final StationListBean.StationData stationData) {
        popupWindow = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.popwindow_map, null);
        iv_popwidndow_pack = (ImageView) view.findViewById(R.id.iv_popwidndow_pack);
        tv_popwindow_distance = (TextView) view.findViewById(R.id.tv_popwindow_distance);
        tv_popwidndow_name = (TextView) view.findViewById(R.id.tv_popwidndow_name);
        tv_popwindow_opentime = (TextView) view.findViewById(R.id.tv_popwindow_opentime);
        tv_popwindow_stationinfo = (TextView) view.findViewById(R.id.tv_popwindow_stationinfo);
        rb_popwindow_evaluate = (RatingBarView) view.findViewById(R.id.rb_popwindow_evaluate);
        tv_popwindow_operator = (TextView) view.findViewById(R.id.tv_popwindow_operator);
        tv_popwindow_reminder = (TextView) view.findViewById(R.id.tv_popwindow_reminder);
        tv_popwindow_navi = (TextView) view.findViewById(R.id.tv_popwindow_navi);
        tv_popwindwo_stuta = (TextView) view.findViewById(R.id.tv_popwindwo_stuta);
        tv_popwindow_details = (TextView) view.findViewById(R.id.tv_popwindow_details);
        rlPopMap = (RelativeLayout) view.findViewById(R.id.rl_pop_map);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Alpha byte 00 makes the background color fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00555555));
        popupWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
        tv_popwidndow_name.setText(stationData.STATION_NAME);
        // Sets the name width to two thirds of rlPopMap's current width; for example, 900 px gives
        // 600 px.
        tv_popwidndow_name.setWidth(rlPopMap.getWidth()*2/3);
        //计算距离
        LatLng endLatLng = new LatLng(Double.valueOf(stationData.LATITUDE), Double.valueOf(stationData
                .LONGITUDE));
        // calculateLineDistance gives straight-line metres from the last fix; dividing by 1000 and
        // rounding half-up to two places turns 1234.5 m into 1.23 km.
        float distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
        distanceKm = new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        tv_popwindow_distance.setText(distanceKm + " km");
        tv_popwindow_stationinfo.setText("共" + stationData.PILE_COUNT + "个   "
                + stationData.CHARGING_COUNT + "充电中   " +
                stationData.VACANT_COUNT + "空闲");
        iv_popwidndow_pack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // START is rounded up to whole stars, so 3.2 shows 4 and 3.0 shows 3.
        rb_popwindow_evaluate.setStar((int) Math.ceil(Double.valueOf(stationData.START)));
        tv_popwindow_operator.setText(stationData.OPERATORS);
        if (TextUtils.isEmpty(stationData.OPEN_TIME_START)
                || TextUtils.isEmpty(stationData.OPEN_TIME_END)) {
            tv_popwindow_opentime.setText("该站暂未开通");
        } else {
            tv_popwindow_opentime.setText(stationData.OPEN_TIME_START
                    + "--" + stationData.OPEN_TIME_END);
        }
        tv_popwindow_reminder.setText(stationData.ALERT);
        naviStation = stationData.STATION_NAME;
        // The navigation target comes from the station itself, which also covers popups opened
        // from a search result rather than a marker tap.
        naviEndLongitude = Double.valueOf(stationData.LONGITUDE);
        naviEndLatitude = Double.valueOf(stationData.LATITUDE);
        tv_popwindow_navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the map before opening navigation, which receives the current fix, the
                // station's coordinates and its name.
                aMap.clear(true);
                Intent naviIntent = new Intent(getActivity(), SimpleNaviActivity.class);
                naviIntent.putExtra("latitude", latitude);
                naviIntent.putExtra("longitude", longitude);
                naviIntent.putExtra("naviEndLatitude", naviEndLatitude);
                naviIntent.putExtra("naviEndLongitude", naviEndLongitude);
                naviIntent.putExtra("naviStation", naviStation);
                naviIntent.putExtra("gps", true);
                startActivity(naviIntent);
            }
        });


        tv_popwindwo_stuta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PileStateActvity.class);
                intent.putExtra("from", "Map");
                intent.putExtra("station_id", stationData.getSTATION_ID());
                intent.putExtra("station_name", stationData.STATION_NAME);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                // Dismissed after the activity starts; request code 2 again routes the result to
                // onActivityResult.
                startActivityForResult(intent, 2);
                popupWindow.dismiss();
            }
        });

        tv_popwindow_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StationDetailActvity.class);
                // distanceKm is the shared field, so it holds the distance of the popup shown
                // last.
                intent.putExtra("distance1", distanceKm);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("naviEndLatitude", naviEndLatitude);
                intent.putExtra("naviEndLongitude", naviEndLongitude);
                intent.putExtra("gps", true);
                intent.putExtra("station_id", stationData.getSTATION_ID());
                startActivityForResult(intent, 2);
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the filter button returns early. The navigation and cancel buttons fall through to
        // recenter on the current position, once a location fix has given one.
        switch (v.getId()) {
            case R.id.iv_mine_navi:
                break;
            case R.id.iv_mine_sift:
                Rect rect = new Rect();
                // The top of the window's visible frame is taken as the status bar height.
                sift.getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top;//状态栏高度
                int textLineHeigth = height - sift.getBottom();
                int popMarginRight = width - sift.getLeft();//右边边距
                showSiftPop(popMarginRight, statusBarHeight);
                return;
            case R.id.tv_searcher_cancel:
                // "navi".equals also handles a null extra, in which case the list opens.
                if (!"navi".equals(isNavi)) {
                    Intent intent = new Intent(getActivity(), StationListActivity.class);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                    startActivity(intent);
                }
                break;
            default:
                return;
        }
        // 定位按钮和取消按钮都会把地图移回当前位置（首次定位之前没有位置）
        if (latitude == null) return;
        // CameraPosition takes the target, zoom 15, a tilt of 30 degrees and bearing 0.
        changeCamera(
                CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 15, 30, 0)),
                null);
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        Log.i("sys", "changeCamera");
        // Animates over 1000 ms; callback may be null, as onClick passes it.
        aMap.animateCamera(update, 1000, callback);
    }

    /**
     * Full-screen filter popup. popMarginRight is unused; statusBarHeight is used to shift the
     * popup up so it covers the screen from the top.
     */
    private void showSiftPop(int popMarginRight, int statusBarHeight) {
        popupWindow = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.popwindow_screen, null);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // Uses the full display width from onCreateView, and the height fills the parent.
        popupWindow.setWidth(width);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00555555));
        // The negative y offset lifts the popup above the button: with sift at top 40, height 60
        // and a status bar of 50, it moves up 40 + 30 + 50 = 120 px.
        popupWindow.showAsDropDown(sift, 0, -(sift.getTop() + sift.getHeight() / 2 + statusBarHeight));
        // Views are looked up after showing; the layout is inflated fresh each time, so the
        // checkboxes start from their layout defaults.
        popClose = (ImageView) view.findViewById(R.id.iv_popmap_screen);
        mCheckDedicated = (CheckBox) view.findViewById(R.id.cb_state_dedicated);
        mCheckFree = (CheckBox) view.findViewById(R.id.cb_state_free);
        mCheckNetWorking = (CheckBox) view.findViewById(R.id.cb_state_networking);
        mCheckPrivate = (CheckBox) view.findViewById(R.id.cb_state_private);
        mCheckPublic = (CheckBox) view.findViewById(R.id.cb_state_public);
        mPopAffirm = (Button) view.findViewById(R.id.bt_pop_affirm);
        mPopAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Public only gives "Y"; private or dedicated without public gives "N". Any other
                // mix gives null, no open/private filter.
                if (mCheckPublic.isChecked() && !mCheckPrivate.isChecked() && !mCheckDedicated.isChecked()) {
                    isOpen = "Y";
                } else if (!mCheckPublic.isChecked() && (mCheckPrivate.isChecked() || mCheckDedicated
                        .isChecked())) {
                    isOpen = "N";
                } else {
                    isOpen = null;
                }
                // The free and networking boxes each map to one of two fixed strings.
                if (mCheckFree.isChecked()) {
                    isVacant = "VACANT";
                } else {
                    isVacant = "CHARGINGCHARGING";
                }
                if (mCheckNetWorking.isChecked()) {
                    isOnLine = "SERVING";
                } else {
                    isOnLine = "CLOSING";
                }
                // Queries with the new filter values and closes the popup; the response arrives
                // later.
                getInfoChecked();
                popupWindow.dismiss();
            }
        });

        popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 复选框查询信息
     */
    private void getInfoChecked() {
        // Same rebuild as getAllStation, but filtered. Existing markers are cleared immediately,
        // and resetMarks draws the new ones.
        HttpUtils.getClient().getStationsListNEWMap(longitude, latitude, "SERVING",
                isVacant, isOpen).enqueue(new retrofit.Callback<StationListBean>() {
            @Override
            public void onResponse(Response<StationListBean> response, Retrofit retrofitInstance) {
                // Runs before the status check, so even an error response leaves no station
                // markers on the map until resetMarks runs again.
                aMap.clear();
                if (response.isSuccess()) {
                    StationListBean entity = response.body();
                    int status = entity.status;
                    String msg = entity.msg;
                    if (status == 0) {
                        data.clear();
                        markerOptionsList.clear();
                        markerOptionsLists.clear();
                        data = entity.dataList;
                        stationsById.clear();
                        searchEntries.clear();
                        staName.clear();
                        for (int i = 0; i < data.size(); i++) {
                            SearchTest st = new SearchTest();
                            StationListBean.StationData stationData = data.get(i);
                            Double longitude = Double.valueOf(stationData.LONGITUDE);
                            Double latitude = Double.valueOf(stationData.LATITUDE);
                            staName.add(stationData.STATION_NAME);
                            st.setStaName(stationData.STATION_NAME);
                            st.setSTATION_ID(stationData.STATION_ID);
                            searchEntries.add(st);
                            LatLng latLng = new LatLng(latitude, longitude);
                            MarkerOptions markerOptions = new MarkerOptions();
                            if (TextUtils.isEmpty(stationData.OPEN_TIME_START)
                                    || TextUtils.isEmpty(stationData.OPEN_TIME_END)) {
                                markerOptions.icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.map_marke_gray));
                            } else {
                                markerOptions.icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.map_marke_icon));
                            }
                            markerOptions.position(latLng);
                            markerOptions.title("" + stationData.STATION_ID);
                            markerOptionsLists.add(markerOptions);
                            stationsById.put(String.valueOf(stationData.STATION_ID), stationData);
                        }
                        // Draws the filtered markers the same way getAllStation does, through a
                        // handler message.
                        timeHandler.sendEmptyMessage(0);
                        // Reports the match count; an empty result draws no markers and shows the
                        // not-found text instead.
                        if (data.size() != 0) {
                            Toast.makeText(getActivity(), "共发现" + data.size() + "个符合条件的充电站",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "没有发现符合条件的充电站", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures show the same network error as a non-success HTTP code.
                Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
