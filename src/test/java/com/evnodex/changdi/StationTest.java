/*
 * Exercises the station screens under Robolectric against the local test server: fault reports,
 * the pile-state grid and its recycled rows, the pile screen's login, unpaid-order and start
 * checks, comments, station detail, collecting, the collection lists and rating. Screens are built
 * from hand-made intents, started screens are read from the shadow's recorded intents, and results
 * are fed back with receiveResult to check what each screen passes on. Server state is prepared
 * and checked through HttpUtils' client directly, and helpers open a station detail from fixed
 * coordinates and wait for a collection list's rows.
 */
package com.evnodex.changdi;

import static com.evnodex.changdi.TestServer.click;
import static com.evnodex.changdi.TestServer.text;
import static com.evnodex.changdi.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnodex.changdi.activity.AddFaultyActivity;
import com.evnodex.changdi.activity.ChargeActivity;
import com.evnodex.changdi.activity.CollectActivity;
import com.evnodex.changdi.activity.EvaluateActivity;
import com.evnodex.changdi.activity.MyCollectActivity;
import com.evnodex.changdi.activity.OrderActivity;
import com.evnodex.changdi.activity.PileStateActvity;
import com.evnodex.changdi.activity.StationCommentActivity;
import com.evnodex.changdi.activity.StationDetailActvity;
import com.evnodex.changdi.activity.TimeSectionCostActivity;
import com.evnodex.changdi.bean.CommentBean;
import com.evnodex.changdi.bean.MyCollectionBean;
import com.evnodex.changdi.bean.PileBean;
import com.evnodex.changdi.bean.StationInfo;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.RatingBarView;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Station detail, pile states, charging, collections, comments, rating and fault reports. */
@RunWith(RobolectricTestRunner.class)
public class StationTest {
    /**
     * The Robolectric application; its is-charging flag is checked after a charge starts.
     */
    private MyApplication app;

    @Before
    public void setUp() {
        TestServer.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        TestServer.device(app);
    }

    @Test
    public void faultReportRefusesAnEmptyTextAndIsSent() throws Exception {
        TestServer.logIn(app);
        Intent intent = new Intent(app, AddFaultyActivity.class).putExtra("station_id", "1").putExtra("station_pileid", "104");
        AddFaultyActivity fault = Robolectric.buildActivity(AddFaultyActivity.class, intent).setup().get();
        // Two spaces count as empty: the commit is refused with a toast and the screen stays open.
        type(fault, R.id.et_addfaulty_content, "  ");
        click(fault, R.id.btn_addfault_commit);
        assertEquals("输入内容不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(fault.isFinishing());
        type(fault, R.id.et_addfaulty_content, "枪头损坏");
        click(fault, R.id.btn_addfault_commit);
        // A real text is sent and the screen closes with the success toast.
        TestServer.idleUntil(fault::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pileStatesShowEachPileAVacantOneOpensChargingAndTheResultGoesBack() {
        // Opened from the map for station 2, the grid lists that station's three piles.
        Intent intent = new Intent(app, PileStateActvity.class).putExtra("from", "Map").putExtra("station_id", "2")
                .putExtra("latitude", 39.94).putExtra("longitude", 116.37);
        ActivityController<PileStateActvity> controller = Robolectric.buildActivity(PileStateActvity.class, intent).setup();
        PileStateActvity states = controller.get();
        GridView grid = (GridView) states.findViewById(R.id.gv_pilestate_state);
        TestServer.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        ListAdapter shown = grid.getAdapter();
        // Pausing and resuming reloads the piles: a new adapter object replaces the one held in
        // shown.
        controller.pause().resume();
        TestServer.idleUntil(() -> grid.getAdapter() != shown);
        assertEquals("空闲中", text(grid.getAdapter().getView(0, null, grid), R.id.tv_pile_state));
        assertEquals("离网状态", text(grid.getAdapter().getView(2, null, grid), R.id.tv_pile_state));
        // Tapping the vacant pile opens ChargeActivity for a result with AC00020 as pileInfo; a
        // success result makes the grid finish with status charge.
        grid.performItemClick(null, 0, 0);
        TestServer.idleUntil(() -> shadowOf(states).peekNextStartedActivityForResult() != null);
        Intent charge = shadowOf(states).getNextStartedActivityForResult().intent;
        assertEquals("AC00020", ((PileBean) charge.getParcelableExtra("pileInfo")).getData().getPileSN());
        shadowOf(states).receiveResult(charge, 1, new Intent().putExtra("success", "success"));
        assertTrue(states.isFinishing());
        assertEquals("charge", shadowOf(states).getResultIntent().getStringExtra("status"));

        // Opened from the scanner with these coordinates, the grid finds no piles and shows its
        // empty hint.
        Intent far = new Intent(app, PileStateActvity.class).putExtra("from", "Scan").putExtra("latitude", 31.23).putExtra("longitude", 121.47);
        PileStateActvity nothing = Robolectric.buildActivity(PileStateActvity.class, far).setup().get();
        TestServer.idleUntil(() -> nothing.findViewById(R.id.tv_hint_nothing).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pileRowsDrawnInARecycledDcRowShowTheirOwnTypeSocAndColour() throws Exception {
        String phone = TestServer.logIn(app);
        // DC00021 is put into a charging state so its row shows a state of charge.
        assertEquals(0, HttpUtils.getClient().startCharging(phone, "DC00021", "2").execute().body().getStatus());
        try {
            // Both sources must build rows the same way, so the checks run on each list.
            for (String from : new String[]{"Scan", "Map"}) { // the coordinate list, then the station's list
                Intent intent = new Intent(app, PileStateActvity.class).putExtra("from", from).putExtra("station_id", "2")
                        .putExtra("latitude", 39.9417).putExtra("longitude", 116.3720);
                GridView grid = Robolectric.buildActivity(PileStateActvity.class, intent).setup().get().findViewById(R.id.gv_pilestate_state);
                TestServer.idleUntil(() -> grid.getAdapter() != null);
                View dc = grid.getAdapter().getView(1, null, grid); // DC00021, charging
                assertEquals(View.VISIBLE, dc.findViewById(R.id.tv_pile_soc).getVisibility());
                // Drawing AC00020 into the DC row's view must hide the SOC and set its own type
                // icon, not keep what the DC pile left.
                View ac = grid.getAdapter().getView(0, dc, grid); // AC00020 in the DC row's view
                assertEquals(View.GONE, ac.findViewById(R.id.tv_pile_soc).getVisibility());
                assertEquals(R.drawable.man, shadowOf(((ImageView) ac.findViewById(R.id.iv_station_type)).getDrawable()).getCreatedFromResId());
                if (from.equals("Map")) { // DC00022, offline
                    // The offline DC pile drawn into a recycled charging DC row loses the SOC and
                    // takes the grey state colour #666666.
                    View offline = grid.getAdapter().getView(2, grid.getAdapter().getView(1, null, grid), grid);
                    assertEquals(View.GONE, offline.findViewById(R.id.tv_pile_soc).getVisibility());
                    assertEquals(Color.parseColor("#666666"), ((TextView) offline.findViewById(R.id.tv_pile_state)).getCurrentTextColor());
                }
            }
        } finally {
            // Runs even when an assertion fails, so DC00021 is not left charging.
            HttpUtils.getClient().stopCharging(null, "DC00021", phone, null).execute();
        }
    }

    @Test
    public void chargingAsksToLogInShowsTariffsRefusesWhileAnOrderIsUnpaidAndStarts() throws Exception {
        // The pile bean comes straight from the server by its serial number and is handed over as
        // the pileInfo extra.
        PileBean pile = HttpUtils.getClient().getChargingPileBySN("DC00031").execute().body();
        Intent intent = new Intent(app, ChargeActivity.class).putExtra("pileInfo", pile);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        assertEquals("2号直流桩", text(charge, R.id.tv_charge_stationname));
        ((GridView) charge.findViewById(R.id.gv_charge_timecost)).performItemClick(null, 0, 0);
        TimeSectionCostActivity tariffs = Robolectric.buildActivity(TimeSectionCostActivity.class,
                shadowOf(charge).getNextStartedActivity()).setup().get();
        GridView bands = (GridView) tariffs.findViewById(R.id.gv_timesection_cost);
        assertEquals("00:00-24:00", text(bands.getAdapter().getView(0, null, bands), R.id.tv_time_cost));

        // Logged out, begin only shows the log-in dialog.
        click(charge, R.id.tv_charge_begin);
        assertEquals("您尚未登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // With an unpaid order on the server, begin shows the pay-first dialog, and its positive
        // button opens OrderActivity.
        TestServer.unpaidOrder(app);
        click(charge, R.id.tv_charge_begin);
        TestServer.idleUntil(() -> "您有未支付的订单,请先支付".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderActivity.class.getName(), shadowOf(charge).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, begin starts the charge: the screen finishes with result code 1 and
        // success set, and the app's charging flag is on.
        String phone = TestServer.logIn(app);
        click(charge, R.id.tv_charge_begin);
        TestServer.idleUntil(charge::isFinishing);
        assertEquals(1, shadowOf(charge).getResultCode());
        assertEquals("success", shadowOf(charge).getResultIntent().getStringExtra("success"));
        assertTrue(app.getIsCharging());
        // Stopping by pile SN returns status 0 and frees DC00031.
        assertEquals(0, HttpUtils.getClient().stopCharging(null, "DC00031", phone, null).execute().body().getStatus());
    }

    @Test
    public void chargingOpensFromAStationExtraAlone() {
        // Seven strings written in the order StationInfo.DataEntity's CREATOR reads them; another
        // order would land values in the wrong fields.
        Parcel parcel = Parcel.obtain();
        for (String field : new String[]{"2", "201", "1号交流桩", "AC00020", "220V", "32A", "空闲中"}) {
            parcel.writeString(field);
        }
        // Rewinds the parcel so the CREATOR reads from the first string.
        parcel.setDataPosition(0);
        Intent intent = new Intent(app, ChargeActivity.class)
                .putExtra("station_info", StationInfo.DataEntity.CREATOR.createFromParcel(parcel));
        // With only station_info and no pileInfo, the screen still shows the pile SN and its begin
        // button.
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        assertEquals("AC00020", text(charge, R.id.tv_charge_stationid));
        assertEquals(View.VISIBLE, charge.findViewById(R.id.tv_charge_begin).getVisibility());
    }

    @Test
    public void stationCommentsListNewestFirst() throws Exception {
        // A fresh account posts two comments on station 4; the later one must head the list.
        String phone = TestServer.account("secret");
        HttpUtils.getClient().addCommentNEW(phone, "4", "排队太久", "2").execute();
        HttpUtils.getClient().addCommentNEW(phone, "4", "很方便", "5").execute();
        StationCommentActivity comments = Robolectric.buildActivity(StationCommentActivity.class,
                new Intent(app, StationCommentActivity.class).putExtra("stationId", "4")).setup().get();
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.ptr_stationcomment)).getRefreshableView();
        // Runs the main looper 500 ms ahead so delayed work from creation runs before the rows are
        // awaited.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertEquals("很方便", text(list.getAdapter().getView(0, null, list), R.id.tv_comment_content));
        // The author shows as the phone with characters 3 to 6 masked: 12345678901 becomes
        // 123****8901.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(list.getAdapter().getView(0, null, list), R.id.tv_comment_user));
        assertEquals("排队太久", text(list.getAdapter().getView(1, null, list), R.id.tv_comment_content));

        // Station 99 is unknown; the station-missing toast is expected.
        Robolectric.buildActivity(StationCommentActivity.class,
                new Intent(app, StationCommentActivity.class).putExtra("stationId", "99")).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestServer.idleUntil(() -> ShadowToast.showedToast("充电站不存在"));
    }

    @Test
    public void stationDetailShowsTheStationOpensItsPilesAndCommentsAndPassesTheChargeResultOn() {
        // Station 1 opened from the helper's coordinates shows its address, distance, price and
        // pile count.
        StationDetailActvity detail = detail("1");
        assertEquals("北京市西城区德胜门外大街1号", text(detail, R.id.tv_detail_location));
        assertEquals("0.85km", text(detail, R.id.tv_detail_distance));
        assertEquals("1.0元", text(detail, R.id.tv_detail_pice));
        assertEquals("4", text(detail, R.id.tv_detail_num));
        // The comments link carries stationId; the piles link opens PileStateActvity for a result
        // with station_id.
        click(detail, R.id.tv_detail_allcomm);
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getStringExtra("stationId"));
        click(detail, R.id.vt_detail_statepile);
        Intent piles = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PileStateActvity.class.getName(), piles.getComponent().getClassName());
        assertEquals("1", piles.getStringExtra("station_id"));
        // A charge result from the pile grid makes the detail screen finish and pass status charge
        // back.
        shadowOf(detail).receiveResult(piles, 1, new Intent().putExtra("status", "charge"));
        assertTrue(detail.isFinishing());
        assertEquals("charge", shadowOf(detail).getResultIntent().getStringExtra("status"));

        StationDetailActvity unknown = Robolectric.buildActivity(StationDetailActvity.class,
                new Intent(app, StationDetailActvity.class).putExtra("station_id", "99")).setup().get();
        // For unknown station 99 the request fails with a toast; the taps below then run on a
        // screen with no station data and must not throw.
        TestServer.idleUntil(() -> ShadowToast.showedToast("请求失败，请稍后再试"));
        click(unknown, R.id.vt_detail_statepile);
        click(unknown, R.id.bt_detail_evaluate);
    }

    @Test
    public void collectingAStationAsksToLogInThenCollectsAndUncollects() throws Exception {
        // Controller kept so this screen, opened while logged out, can be paused and resumed after
        // logging in.
        ActivityController<StationDetailActvity> screen = detailScreen("2");
        StationDetailActvity detail = screen.get();
        click(detail, R.id.vt_detail_collect);
        // Logged out, collecting only shows the log-in dialog.
        assertEquals("您尚未登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        String phone = TestServer.logIn(app);
        // Station 5 cannot be collected; the app's unable_collect text is shown.
        click(detail("5"), R.id.vt_detail_collect);
        assertEquals(app.getString(R.string.unable_collect), ShadowToast.getTextOfLatestToast());
        screen.pause().resume();
        click(detail, R.id.vt_detail_collect);
        TestServer.idleUntil(() -> ShadowToast.showedToast("收藏成功"));
        // The server's collection list then holds station 2, and a second tap removes it.
        assertEquals(2, collections(phone).get(0).getStationId());
        click(detail, R.id.vt_detail_collect);
        TestServer.idleUntil(() -> ShadowToast.showedToast("取消收藏"));
        assertEquals(0, collections(phone).size());
    }

    @Test
    public void collectionsListOpenAndDeleteOneByOneOrInABatch() throws Exception {
        String phone = TestServer.logIn(app);
        // Stations 1 to 3 are collected through the server before the list opens.
        for (int station = 1; station <= 3; station++) {
            HttpUtils.getClient().addCollection(station, phone).execute();
        }
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ListView list = rows(collect, 3);
        // Row 0 is the station with id 3, as its tap shows, so the last one collected comes first.
        assertEquals("安定门专用充电站", text(list.getAdapter().getView(0, null, list), R.id.tv_collect_stationname));
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(collect).getNextStartedActivityForResult().intent;
        assertEquals("3", detail.getStringExtra("station_id"));
        // The row's delete icon removes that collection on the server at once, leaving two.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_collect_delete).performClick();
        TestServer.idleUntil(() -> ShadowToast.showedToast("取消收藏完成"));
        assertEquals(2, collections(phone).size());
        shadowOf(collect).receiveResult(detail, 1, new Intent().putExtra("status", "charge"));
        assertEquals("charge", shadowOf(collect).getResultIntent().getStringExtra("status"));

        // A throwaway screen whose title button is tapped right after setup; the test only needs
        // the tap not to throw.
        click(Robolectric.buildActivity(MyCollectActivity.class).setup().get(), R.id.tv_titlebar_righttext);
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // A new screen lists the two that remain, with station 2 first.
        ListView mineList = rows(mine, 2);
        mineList.performItemClick(null, 0, 0);
        assertEquals("2", shadowOf(mine).getNextStartedActivity().getStringExtra("station_id"));
        // The first title tap enters edit mode; a row view drawn now is kept for reuse.
        click(mine, R.id.tv_titlebar_righttext);
        View edited = mineList.getAdapter().getView(0, null, mineList);
        int toasts = ShadowToast.shownToastCount();
        click(mine, R.id.tv_titlebar_righttext); // done with nothing ticked: a recycled row drops its delete icon
        TestServer.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(View.GONE, mineList.getAdapter().getView(0, edited, mineList).findViewById(R.id.iv_collect_delete).getVisibility());
        // Edit mode again, with the title button reading the done text.
        click(mine, R.id.tv_titlebar_righttext);
        assertEquals("完成", text(mine, R.id.tv_titlebar_righttext));
        // Row 0's delete icon is tapped on two freshly drawn views, then done; the server must end
        // up with no collections.
        mineList.getAdapter().getView(0, null, mineList).findViewById(R.id.iv_collect_delete).performClick();
        mineList.getAdapter().getView(0, null, mineList).findViewById(R.id.iv_collect_delete).performClick();
        click(mine, R.id.tv_titlebar_righttext);
        TestServer.idleUntil(() -> ShadowToast.showedToast("取消收藏完成"));
        assertEquals(0, collections(phone).size());
    }

    @Test
    public void ratingFromStationDetailRefusesAnEmptyCommentAndIsSaved() throws Exception {
        // Logged in, station 2's detail shows its price, and its rate button opens
        // EvaluateActivity with the station name.
        TestServer.logIn(app);
        StationDetailActvity detail = detail("2");
        assertEquals("1.3元", text(detail, R.id.tv_detail_pice));
        click(detail, R.id.bt_detail_evaluate);
        EvaluateActivity rate = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("积水潭充电站", text(rate, R.id.tv_evaluate_staname));
        GridView tags = rate.findViewById(R.id.gv_evaluate_check);
        // The view passed in is grid child 2, so the adapter must rebind the reused checkbox to
        // tag 0's text.
        CheckBox tag = tags.getAdapter().getView(0, tags.getChildAt(2), tags).findViewById(R.id.tv_evaluate_conten); // tag 0 in a recycled row
        assertEquals("充电流畅", tag.getText().toString());
        tag.performClick(); // ticked and unticked again: the comment is the text alone
        tag.performClick();
        click(rate, R.id.btn_issue_commit);
        // Checks run in order: empty text first, then a missing star rating.
        assertEquals("输入内容不可为空", ShadowToast.getTextOfLatestToast());
        type(rate, R.id.et_issue_content, "充电");
        click(rate, R.id.btn_issue_commit);
        assertEquals("请选择等级", ShadowToast.getTextOfLatestToast());
        ((RatingBarView) rate.findViewById(R.id.rb_popwindow_evaluate)).getChildAt(3).performClick();
        type(rate, R.id.et_issue_content, "充电很快");
        click(rate, R.id.btn_issue_commit);
        TestServer.idleUntil(rate::isFinishing);
        // The newest comment on station 2, read back from the server.
        CommentBean.DataEntity saved = HttpUtils.getClient().getComments("2", "0", "1", "").execute().body().getData().get(0);
        assertEquals("充电很快", saved.getCOMMENT_CONTENT());
        assertEquals("4", saved.getSTAR_COUNT());
    }

    /** Station detail opened 0.01 degrees of longitude west of station 1's spot, once its answer is shown. */
    private StationDetailActvity detail(String stationId) {
        return detailScreen(stationId).get();
    }

    private ActivityController<StationDetailActvity> detailScreen(String stationId) {
        Intent intent = new Intent(app, StationDetailActvity.class).putExtra("station_id", stationId)
                .putExtra("latitude", 39.9489).putExtra("longitude", 116.3690)
                .putExtra("naviEndLatitude", 39.9489).putExtra("naviEndLongitude", 116.3790);
        ActivityController<StationDetailActvity> screen = Robolectric.buildActivity(StationDetailActvity.class, intent).setup();
        // Returns once the station name is filled in, that is once the detail answer has been
        // shown.
        TestServer.idleUntil(() -> text(screen.get(), R.id.tv_detail_stationname).length() > 0);
        return screen;
    }

    /** The collection list once its first refresh has shown this many rows. */
    private static ListView rows(Activity activity, int count) {
        // The list inside the pull-to-refresh view; the 500 ms of looper time lets the first
        // refresh be posted.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.ptr_mycollection)).getRefreshableView();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Footer views are subtracted so count means collection rows only.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == count);
        return list;
    }

    private static List<MyCollectionBean.DataEntity> collections(String phone) throws Exception {
        // The server's record of this phone's collections, independent of any screen.
        return HttpUtils.getClient().getMyCollections(phone, "0", "20").execute().body().getData();
    }
}
