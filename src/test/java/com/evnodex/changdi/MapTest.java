/*
 * Each test puts the device at a fixed fix with TestServer.locate and sets is_app_first_open to
 * false. It then drives AMap views with synthetic touches placed through the map's projection.
 * Stations arrive asynchronously, so marker taps go through waitForPopUp, which repeats the tap
 * while idling until a new, showing pop-up appears. tap returns null when no new pop-up opens.
 * Expected names, distances, counts and station ids are the answers this test server gives for the
 * three stations around the fix.
 */
package com.evnodex.changdi;

import static com.evnodex.changdi.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.activity.MapActivity;
import com.evnodex.changdi.activity.SearchActivity;
import com.evnodex.changdi.activity.SearchResActivity;
import com.evnodex.changdi.activity.SimpleNaviActivity;
import com.evnodex.changdi.activity.StationDetailActvity;
import com.evnodex.changdi.activity.StationListActivity;
import com.evnodex.changdi.bean.LocationEvent;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;
import com.evnodex.changdi.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The map tab, its filter, search, station list and navigation, and the older map and search screens. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /** Where the device stands: near 积水潭, with 德胜门 (1), 积水潭 (2) and 西直门 (4) on the screen. */
    private static final double LAT = 39.9450, LON = 116.3670;
    /**
     * Station places; the detail checks show 德胜门 as station "1" and 积水潭 as "2". From the fix they
     * measure 1.11 km and 0.56 km.
     */
    private static final LatLng DESHENGMEN = new LatLng(39.9489, 116.3790), JISHUITAN = new LatLng(39.9417, 116.3720),
            XIZHIMEN = new LatLng(39.9405, 116.3550);
    private MyApplication app;

    @Before
    public void setUp() {
        TestServer.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Set before any screen is built, as are the fix and the server.
        SPUtils.saveInfoBooleanData(app, "is_app_first_open", false);
        TestServer.locate(app, LAT, LON);
    }

    @Test
    public void mapTabShowsTheStationsAroundTheFixAndAStationsPopUpOpensItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapView map = main.findViewById(R.id.map);
        // The pop-up shows 德胜门's name, distance, pile counts and opening hours. Its details link
        // starts the detail screen with station_id "1".
        PopupWindow pop = waitForPopUp(map, DESHENGMEN);
        assertEquals("德胜门充电站", text(pop, R.id.tv_popwidndow_name));
        assertEquals("1.11 km", text(pop, R.id.tv_popwindow_distance));
        assertEquals("共4个   0充电中   3空闲", text(pop, R.id.tv_popwindow_stationinfo));
        assertEquals("00:00--24:00", text(pop, R.id.tv_popwindow_opentime));
        pop.getContentView().findViewById(R.id.tv_popwindow_details).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StationDetailActvity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("station_id"));
    }

    @Test
    public void siftPopUpKeepsOnlyThePublicStationsWithAFreePile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapView map = main.findViewById(R.id.map);
        // 西直门 shows "该站暂未开通" in place of opening hours. After sifting for public stations with a
        // free pile, two stations remain, and tapping 西直门 opens nothing.
        assertEquals("该站暂未开通", text(waitForPopUp(map, XIZHIMEN), R.id.tv_popwindow_opentime));
        shadowOf(app).getLatestPopupWindow().dismiss();
        sift(main, "共发现2个符合条件的充电站", R.id.cb_state_public, R.id.cb_state_free);
        assertNull(tap(map, XIZHIMEN));
        assertEquals("积水潭充电站", text(tap(map, JISHUITAN), R.id.tv_popwidndow_name));
        shadowOf(app).getLatestPopupWindow().dismiss();
        // Each sift uses a fresh pop-up, and the toast reports the count: one dedicated station,
        // and four for public plus private.
        sift(main, "共发现1个符合条件的充电站", R.id.cb_state_dedicated);
        sift(main, "共发现4个符合条件的充电站", R.id.cb_state_public, R.id.cb_state_private);
        assertEquals("积水潭充电站", text(tap(map, JISHUITAN), R.id.tv_popwidndow_name));
        shadowOf(app).getLatestPopupWindow().dismiss();
        main.findViewById(R.id.et_searcher_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        // The search screen is handed the names of the four stations the last sift kept.
        assertEquals(4, ((ArrayList<?>) search.getSerializableExtra("staName")).size());
    }

    /** Ticks the given boxes of a fresh sift pop-up, confirms and waits for the count it reports. */
    private void sift(MainActivity main, String found, int... boxes) {
        // Opens the sift pop-up from the map tab's sift icon.
        main.findViewById(R.id.iv_mine_sift).performClick();
        View sift = shadowOf(app).getLatestPopupWindow().getContentView();
        for (int box : boxes) {
            ((CheckBox) sift.findViewById(box)).setChecked(true);
        }
        sift.findViewById(R.id.bt_pop_affirm).performClick();
        // The count toast is the sign the answer was handled. The idle after it runs what the
        // confirm left queued, so the next tap sees the filtered markers.
        TestServer.idleUntil(() -> found.equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locateBeforeTheFirstFixWaitsForItThenCentresOnIt() {
        // With no last known GPS fix, locate is pressed before any fix, and the fix arrives only
        // afterwards.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapView map = main.findViewById(R.id.map);
        main.findViewById(R.id.iv_mine_navi).performClick();
        TestServer.locate(app, LAT, LON);
        // Three seconds of main-looper time pass so the pending locate can act on the new fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The map is moved away from the fix, so the second press must bring the fix back to the
        // centre, within one pixel.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(XIZHIMEN, 12));
        main.findViewById(R.id.iv_mine_navi).performClick();
        Point centre = map.getMap().getProjection().toScreenLocation(new LatLng(LAT, LON));
        assertEquals(map.getWidth() / 2f, centre.x, 1);
        assertEquals(map.getHeight() / 2f, centre.y, 1);
    }

    @Test
    public void searchingANameReturnsToTheMapZoomedToThatStation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapView map = main.findViewById(R.id.map);
        waitForPopUp(map, DESHENGMEN).dismiss();
        main.findViewById(R.id.et_searcher_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        // The result screen is built from the map tab's intent and first lists all five names;
        // typing "积水" narrows the list to one.
        SearchResActivity res = Robolectric.buildActivity(SearchResActivity.class, search.intent).setup().get();
        ListView names = res.findViewById(R.id.lv_searchres_result);
        assertEquals(5, names.getCount());
        ((EditText) res.findViewById(R.id.et_searcher_search)).setText("积水");
        assertEquals(1, names.getCount());
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        // The chosen result is delivered to the map tab by hand. The tab then shows 积水潭's pop-up
        // and centres the map on it.
        shadowOf(main).receiveResult(search.intent, shadowOf(res).getResultCode(), shadowOf(res).getResultIntent());
        assertEquals("积水潭充电站", text(shadowOf(app).getLatestPopupWindow(), R.id.tv_popwidndow_name));
        Point centre = map.getMap().getProjection().toScreenLocation(JISHUITAN);
        assertEquals(map.getWidth() / 2f, centre.x, 1);
        assertEquals(map.getHeight() / 2f, centre.y, 1);
    }

    @Test
    public void stationListIsPagedByDistanceAndItsSortAndPropertyPopUpsFilterIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForPopUp(main.findViewById(R.id.map), DESHENGMEN).dismiss();
        main.findViewById(R.id.tv_searcher_cancel).performClick();
        StationListActivity list = Robolectric.buildActivity(StationListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The list's first request is given 600 ms of looper time before counts are polled; footer
        // views are subtracted from the row count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.ptr_mycollection)).getRefreshableView();
        TestServer.idleUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 5);
        View first = rows.getAdapter().getView(0, null, rows);
        // Rows are sorted by distance, so 积水潭 at 0.56 km comes first.
        assertEquals("积水潭充电站", text(first, R.id.tv_stationlist_name));
        assertEquals("0.56 km", text(first, R.id.tv_stationlist_distance));
        assertEquals("安定门专用充电站", text(rows.getAdapter().getView(3, null, rows), R.id.tv_stationlist_name));
        list.findViewById(R.id.ll_stationlist_sort).performClick();
        ListView sorts = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Picking sort item 1 shows "联网" on the sort label and cuts the list to four rows.
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 0);
        assertEquals("联网", text(list.getWindow().getDecorView(), R.id.tv_stationlist_sort));
        TestServer.idleUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 4);
        list.findViewById(R.id.ll_stationlist_property).performClick();
        ListView properties = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Item 1 of the property pop-up has its arrow hidden. Item 2 leaves only 安定门专用充电站, and
        // item 0 gives three rows.
        assertEquals(View.GONE, properties.getAdapter().getView(1, null, properties)
                .findViewById(R.id.iv_stationlist_pop_arrow).getVisibility());
        properties.performItemClick(properties.getAdapter().getView(2, null, properties), 2, 0);
        TestServer.idleUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);
        assertEquals("安定门专用充电站", text(rows.getAdapter().getView(0, null, rows), R.id.tv_stationlist_name));
        properties.performItemClick(properties.getAdapter().getView(0, null, properties), 0, 0);
        TestServer.idleUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 3);
        // The row view made before filtering is clicked at position 0, which opens station "2".
        rows.performItemClick(first, 0, 0);
        assertEquals("2", shadowOf(list).getNextStartedActivity().getStringExtra("station_id"));
    }

    @Test
    public void navigationShowsTheRouteFromTheFixToTheStation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopupWindow pop = waitForPopUp(main.findViewById(R.id.map), DESHENGMEN);
        pop.getContentView().findViewById(R.id.tv_popwindow_navi).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        // The navigation intent carries the fix's latitude, and the navigation screen shows the
        // station with a 1.11 km, two-minute route.
        assertEquals(LAT, route.getDoubleExtra("latitude", 0), 1e-9);
        SimpleNaviActivity navi = Robolectric.buildActivity(SimpleNaviActivity.class, route).setup().get();
        assertEquals("德胜门充电站", text(navi.getWindow().getDecorView(), R.id.tv_navi_station));
        assertEquals("全程： 1.11km/2分钟", text(navi.getWindow().getDecorView(), R.id.tv_navi_route));
    }

    @Test
    public void searchScreenFindsAStationOpensItsDetailAndPlansTheRouteOnTheMapScreen() {
        // The search screen reads the fix from this sticky event, whose constructor takes
        // longitude first.
        EventBus.getDefault().postSticky(new LocationEvent(LON, LAT));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_searcher_search)).setText("积水潭");
        // The button with the cancel id starts the search for the typed name, which finds a single
        // station 0.56 km away.
        search.findViewById(R.id.tv_searcher_cancel).performClick();
        ListView rows = ((PullToRefreshListView) search.findViewById(R.id.ll_searcher_result)).getRefreshableView();
        TestServer.idleUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("0.56 km", text(row, R.id.tv_stationlist_distance));
        rows.performItemClick(row, 0, 0);
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("station_id"));

        // The row's navigation button opens the map screen with 积水潭 as the end point; planning and
        // then navigating show the route texts asserted here.
        row.findViewById(R.id.ll_stationlist_item_navigation).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        View screen = map.getWindow().getDecorView();
        assertEquals("积水潭充电站", text(screen, R.id.end_position_textview));
        screen.findViewById(R.id.btn_map_routeplan).performClick();
        assertEquals("线路展示", text(screen, R.id.tv_titlebar_titlebar));
        assertEquals("全程： 0km/1分钟", text(screen, R.id.tv_map_navi_time));
        screen.findViewById(R.id.btn_map_tonavi).performClick();
        SimpleNaviActivity navi = Robolectric.buildActivity(SimpleNaviActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        assertEquals("全程： 0.56km/1分钟", text(navi.getWindow().getDecorView(), R.id.tv_navi_route));
    }

    @Test
    public void mapScreenShowsTheVisibleStationsAndAPopUpOpensTheDetail() throws InterruptedException {
        // The map screen's pop-up has its own ids and shows the total pile count; its detail link
        // opens station "1".
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        PopupWindow pop = waitForPopUp(activity.findViewById(R.id.map), DESHENGMEN);
        assertEquals("德胜门充电站", text(pop, R.id.tv_map_stationname));
        assertEquals("1.11 km", text(pop, R.id.tv_map_distance));
        assertEquals("共4个充电桩", text(pop, R.id.tv_map_pop_totalStation));
        pop.getContentView().findViewById(R.id.ll_map_pop_detail).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("station_id"));
        pop.dismiss();
        // Panned until 德胜门 stands just left of the screen: the next answer leaves it out, while
        // its marker from the first answer still shows its right half at the edge.
        MapView map = activity.findViewById(R.id.map);
        // Screen point of 德胜门 before the pan. Centring on the point p.x + 3 right of the centre
        // shifts everything left by p.x + 3, so 德胜门 lands at x = -3. For p.x = 700 the new centre
        // is w / 2 + 703, and 德胜门 goes from 700 to -3.
        Point p = map.getMap().getProjection().toScreenLocation(DESHENGMEN);
        Thread.sleep(500); // the answers to the earlier camera moves
        shadowOf(Looper.getMainLooper()).idle();
        // Toasts are cleared so the wait below can only be satisfied by the pan's answer.
        ShadowToast.reset();
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(map.getMap().getProjection()
                .fromScreenLocation(new Point(map.getWidth() / 2 + p.x + 3, map.getHeight() / 2)), 14));
        TestServer.idleUntil(() -> "请求成功".equals(ShadowToast.getTextOfLatestToast()));
        Point edge = map.getMap().getProjection().toScreenLocation(DESHENGMEN);
        assertEquals(-3, edge.x);
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        long now = SystemClock.uptimeMillis();
        // A tap at x = 1, four pixels above 德胜门, falls on the marker half still on screen. The
        // latest pop-up must stay the same, so no pop-up opens for a station the latest answer
        // left out.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, edge.y - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, edge.y - 4, 0));
        assertEquals(before, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void mapScreenBeforeAnyFixMeasuresFromItsDefaultStart() {
        // No GPS fix and no sticky location event, so the map screen has only its default start to
        // measure from.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        EventBus.getDefault().removeStickyEvent(LocationEvent.class);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        MapView map = activity.findViewById(R.id.map);
        // Three toasts: the failed fix's and the answers to the start's two requests (its resume's
        // zoom and its first layout). A pan sent before both answers could be answered first and
        // then replaced by the start's region, which lacks 德胜门.
        TestServer.idleUntil(() -> ShadowToast.shownToastCount() == 3);
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(DESHENGMEN, 14));
        // Measured from the default start, 德胜门 is 0.85 km away, not the 1.11 km it is from the
        // fix.
        assertEquals("0.85 km", text(waitForPopUp(map, DESHENGMEN), R.id.tv_map_distance));
    }

    /** Taps the station's marker (its image stands on the place) until the map has it and its pop-up shows. */
    private PopupWindow waitForPopUp(MapView map, LatLng station) {
        // A one-element array lets the lambda store the pop-up it got.
        PopupWindow[] pop = new PopupWindow[1];
        TestServer.idleUntil(() -> (pop[0] = tap(map, station)) != null);
        return pop[0];
    }

    private PopupWindow tap(MapView map, LatLng place) {
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        // The tap lands four pixels above the place, on the marker image that stands on it; down
        // and up are sent at the same time.
        Point p = map.getMap().getProjection().toScreenLocation(place);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // Only a pop-up that differs from the one before the tap and is showing counts; otherwise
        // null, also when the marker is not there yet.
        return pop != before && pop.isShowing() ? pop : null;
    }
}
