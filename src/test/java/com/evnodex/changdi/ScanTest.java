/*
 * Drives the main screen's scan tab under Robolectric against the local test server started in
 * setUp. A QR code painted into a preview frame, or a typed pile number, leads to ChargeActivity.
 * The charging panel is checked for live figures, pull-to-refresh, pausing, and stopping with or
 * without an order. Each test starts from a logged-in phone with the first-open flag cleared, so
 * MainActivity does not hand over to the guide. Helpers open the scan tab on a built activity, run
 * the main looper for real time so answers and delayed refreshes land, and build an NV21 frame
 * holding a QR code.
 */
package com.evnodex.changdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnodex.changdi.activity.ChargeActivity;
import com.evnodex.changdi.activity.InputCodeActivity;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.activity.OrderActivity;
import com.evnodex.changdi.activity.SubscribeActivity;
import com.evnodex.changdi.bean.PileBean;
import com.evnodex.changdi.bean.StopChargingBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.SPUtils;
import com.evnodex.changdi.view.scan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The scan tab: scan a pile, type its number, watch and stop charging. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * The Robolectric application, read by the tests for its global is-charging flag.
     */
    private MyApplication app;
    /**
     * The phone number logIn returns; the server calls below find this user's charge and orders by
     * it.
     */
    private String phone;

    @Before
    public void setUp() throws IOException {
        TestServer.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        TestServer.device(app);
        phone = TestServer.logIn(app);
        // Cleared so MainActivity stays open on setup instead of finishing into the guide screen.
        SPUtils.saveInfoBooleanData(app, "is_app_first_open", false);
        // The media player stand-in must be told how long the beep is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    @Test
    public void scanningAPilesCodeOpensThePileAndChargingStarts() throws Exception {
        MainActivity main = scanTab();
        SurfaceView preview = main.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric's fake surface holder only records callbacks, so surfaceCreated is fired by
        // hand; the camera fetched from CameraManager below is expected to be open after it.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = CameraManager.get().getCamera();
        // The decoded text DC00031 must be taken as a pile number, looked up on the server and
        // handed on as the pileInfo extra.
        shadowOf(camera).invokePreviewCallback(qrFrame(camera, "DC00031"));
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent charge = shadowOf(main).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals("DC00031", ((PileBean) charge.getParcelableExtra("pileInfo")).getData().getPileSN());

        // Tapping begin on the pile screen starts the charge; the screen finishes once the server
        // accepts, and the server then reports the running charge under this phone.
        ChargeActivity pile = Robolectric.buildActivity(ChargeActivity.class, charge).setup().get();
        pile.findViewById(R.id.tv_charge_begin).performClick();
        TestServer.idleUntil(pile::isFinishing);
        assertTrue(app.getIsCharging());
        assertEquals("DC00031", HttpUtils.getClient().monitorGoon(phone).execute().body().getPileSN());
        // Ends the charge on the server so the pile is free again; the answer is not checked.
        HttpUtils.getClient().stopCharging(null, null, phone, null).execute();
    }

    @Test
    public void aTypedPileNumberOpensThePileAndAnUnknownOneIsRefused() {
        MainActivity main = scanTab();
        // Opens the manual-entry screen; its recorded intent is then built into an activity by
        // hand.
        main.findViewById(R.id.btn_scan_input).performClick();
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.et_inputcode_num)).setText("AC99999");
        // AC99999 is unknown to the server, so only the not-found toast appears and no screen is
        // started.
        input.findViewById(R.id.btn_inputcode_confirm).performClick();
        TestServer.idleUntil(() -> ShadowToast.showedToast("没有找到对应充电桩"));
        assertNull(shadowOf(input).getNextStartedActivity());

        ((EditText) input.findViewById(R.id.et_inputcode_num)).setText("AC00010");
        input.findViewById(R.id.btn_inputcode_confirm).performClick();
        TestServer.idleUntil(() -> shadowOf(input).peekNextStartedActivity() != null);
        Intent charge = shadowOf(input).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals("AC00010", ((PileBean) charge.getParcelableExtra("pileInfo")).getData().getPileSN());
        // The pile's station id travels alongside the pile bean.
        assertEquals("1", charge.getStringExtra("stationId"));
        // Charging began: the input screen gives way to the scan tab.
        shadowOf(input).receiveResult(charge, 1, new Intent().putExtra("success", "success"));
        // Result code 1 with success set is the reply ChargeActivity gives once charging began, as
        // StationTest checks.
        assertTrue(input.isFinishing());
    }

    @Test
    public void theChargingPanelShowsTheRunningChargeRefreshesOnPullAndStopsIntoItsOrder() throws Exception {
        // Starts a real charge on DC00030 so the panel has figures to show; status 0 means the
        // server accepted it.
        assertEquals(0, HttpUtils.getClient().startCharging(phone, "DC00030", "3").execute().body().getStatus());
        // The flag alone makes the scan tab show the charging panel instead of the scanner, as the
        // visibility checks below confirm.
        app.setIsCharging(true);
        MainActivity main = scanTab();
        TextView percent = main.findViewById(R.id.tv_charging_percent);
        TestServer.idleUntil(() -> percent.getText().length() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_charge_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_charge_scan).getVisibility());
        assertTrue(percent.getText().toString().matches("3\\d %")); // the car came with 30 %
        assertEquals("DC00030", ((TextView) main.findViewById(R.id.tv_charging_pilesn)).getText().toString());

        PullToRefreshScrollView pull = main.findViewById(R.id.ptr_charging);
        // A synthetic drag on the pull view: down at y 10, thirteen moves of 50 px up to y 650,
        // then up there, 640 px in all, which must leave it refreshing.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 650; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 650, 0));
        assertTrue(pull.isRefreshing());
        // The refresh must end once the server's answer arrives.
        TestServer.idleUntil(() -> !pull.isRefreshing());

        Thread.sleep(1000); // a second on a 120 kW pile costs more than a fen
        // Stopping a charge that cost something opens OrderActivity with the stop answer, whose
        // order must be the first unpaid order the server lists for this phone.
        main.findViewById(R.id.bt_charging_stop).performClick();
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(HttpUtils.getClient().getOrder(phone, "UNPAYED").execute().body().getData().get(0).getOrderId(),
                ((StopChargingBean) order.getParcelableExtra("stopBean")).getOrder().getOrderId());
        assertFalse(app.getIsCharging());
    }

    @Test
    public void stoppingAChargeThatCostNothingMakesNoOrder() throws Exception {
        // The flag is set with no charge running, so the panel's first query finds nothing and the
        // not-charging toast shows.
        app.setIsCharging(true);
        MainActivity main = scanTab();
        TestServer.idleUntil(() -> ShadowToast.showedToast("未充电或充电已结束"));
        // Started and stopped at once, the charge has cost nothing.
        assertEquals(0, HttpUtils.getClient().startCharging(phone, "AC00020", "2").execute().body().getStatus());
        // A charge with no cost yields a toast instead of OrderActivity, brings the scanner back,
        // clears the flag and leaves getOrder(phone, null) empty.
        main.findViewById(R.id.bt_charging_stop).performClick();
        TestServer.idleUntil(() -> ShadowToast.showedToast("未产生费用，无订单生产"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_charge_scan).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(app.getIsCharging());
        assertTrue(HttpUtils.getClient().getOrder(phone, null).execute().body().getData().isEmpty());
    }

    @Test
    public void theScannerStillReadsACodeAfterAPause() throws Exception {
        // Built here so the same controller can pause and resume the activity afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = scanTab(controller);
        SurfaceView preview = main.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The preview's surface outlives the pause, so no new surfaceCreated comes.
        controller.pause().resume();
        // After the resume the scanner must still hand preview frames to the decoder; a code fed
        // now still opens ChargeActivity.
        Camera camera = CameraManager.get().getCamera();
        shadowOf(camera).invokePreviewCallback(qrFrame(camera, "AC00010"));
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ChargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDcChargesPanelStopsRefreshingWhilePausedAndRefreshesAgainOnResume() throws Exception {
        assertEquals(0, HttpUtils.getClient().startCharging(phone, "DC00030", "3").execute().body().getStatus());
        app.setIsCharging(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The money text of a running DC charge changes between refreshes.
        TextView money = scanTab(controller).findViewById(R.id.tv_charging_money);
        TestServer.idleUntil(() -> money.getText().length() > 0);
        controller.pause();
        // Lets work already queued run before the paused value is taken.
        idleFor(500);
        String paused = money.getText().toString();
        Thread.sleep(6500); // past the 6 s refresh
        idleFor(500);
        // While paused, no refresh may change the figure even after more than one refresh period.
        assertEquals(paused, money.getText().toString());
        controller.resume();
        // Resuming must restart the refresh, so the amount changes again.
        TestServer.idleUntil(() -> !paused.equals(money.getText().toString()));
        controller.pause();
        HttpUtils.getClient().stopCharging(null, null, phone, null).execute();
    }

    @Test
    public void theSubscribeScreensAnimationEndsWithIt() throws InterruptedException {
        // Runs the subscribe screen through its whole lifecycle; afterwards the main looper must
        // go quiet, so nothing it scheduled keeps posting after destroy.
        Robolectric.buildActivity(SubscribeActivity.class).setup().pause().stop().destroy();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits in real time for any task that would still be posted, then requires the looper to
        // have nothing due.
        Thread.sleep(300);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Runs the main looper every 20 ms for millis of wall-clock time, so work posted in the
     * meantime is handled as it arrives.
     */
    private static void idleFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens a freshly set-up MainActivity on the scan tab.
     */
    private MainActivity scanTab() {
        return scanTab(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * Clicks the scan radio button and runs the looper once, so the tab switch and the work it
     * posts are done before the caller reads views.
     */
    private MainActivity scanTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_main_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A preview frame (NV21) of the camera's size holding the QR code of text in its middle. */
    private static byte[] qrFrame(Camera camera, String text) throws WriterException {
        // The frame takes the camera's preview size, so its layout fits what the preview callback
        // delivers.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // Top-left corner of a centred 200 x 200 code; on a 640 x 480 preview that is left 220,
        // top 140.
        int left = (size.width - 200) / 2;
        int top = (size.height - 200) / 2;
        // NV21 holds a luma plane of width*height bytes followed by an interleaved chroma plane of
        // half that; 640 x 480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            // Offsets of the pixel from the code's corner; only luma indices are tested against
            // them, as chroma bytes have no such position.
            int x = i % size.width - left;
            int y = i / size.width - top;
            boolean dark = i < size.width * size.height && x >= 0 && x < 200 && y >= 0 && y < 200 && qr.get(x, y);
            // Chroma bytes are 128, meaning no colour; luma is 16 for a dark module and 235
            // otherwise, the ends of the video range, so the frame is a grey-scale code.
            frame[i] = (byte) (i >= size.width * size.height ? 128 : dark ? 16 : 235);
        }
        return frame;
    }
}
