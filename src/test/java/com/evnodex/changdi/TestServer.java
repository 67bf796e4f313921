package com.evnodex.changdi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnodex.changdi.fragment.MapFragment;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.server.ChangdiServer;
import com.evnodex.changdi.util.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The server replacement, started once per run, and the waits a test needs around its answers. */
public class TestServer {
    private static ChangdiServer server;
    /**
     * The start is offset by the clock so that successive runs begin at different numbers. The
     * offset lies strictly between -90000000 and 90000000, because nanoTime may be negative. The
     * result is always an 11-digit number starting with 13, for example 13800000000 + 12345678 =
     * 13812345678.
     */
    private static long nextPhone = 13800000000L + System.nanoTime() % 90000000L;

    /** Starts the server on a free port and points the app at it; also forgets SPUtils' cached file. */
    public static synchronized ChangdiServer start() {
        // There is one server per test JVM, and later tests reuse it along with every account it
        // already holds. That is why tests take new phones from newPhone.
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = ChangdiServer.start(0);
            // The app's base URL is taken from this property, so it must be set before the first
            // request.
            System.setProperty("changdi.baseurl", server.baseUrl());
        }
        // This runs on every call, not only the first, because each test gets a new application
        // whose preferences the stale cache would hide.
        forgetPrefs();
        // The new application read the last test's phone from the forgotten cache: read it again.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // If no phone has been saved, this is "", so a test starts logged out unless it logs in.
        app.setUserPhone(SPUtils.getInfoStringData(app, "user_phone", ""));
        newMapTab();
        return server;
    }

    /** SPUtils keeps the first test's preferences; each test has a new application. */
    public static void forgetPrefs() {
        try {
            // This name must match SPUtils' static field. If the field is renamed, every test
            // fails here with IllegalStateException.
            Field field = SPUtils.class.getDeclaredField("sharedPreferences");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the device the ids that MyApplication.getUuid() reads. */
    public static void device(MyApplication app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    /** A phone number no account has yet. */
    public static synchronized String newPhone() {
        return String.valueOf(nextPhone++);
    }

    /** Registers a new account with this password, as the register screen does; returns its phone. */
    public static String account(String pwd) throws IOException {
        String phone = newPhone();
        // Status 0 is success for both calls. The SMS code is read back from the server, because
        // no message is sent.
        if (HttpUtils.getClient().getVerifyCode(phone).execute().body().status != 0
                || HttpUtils.getClient().userRegister(phone, pwd, server.smsCode(phone), "dev").execute().body().status != 0) {
            throw new AssertionError("could not register " + phone);
        }
        return phone;
    }

    /** A new account, logged in as the login screens leave it; returns its phone. */
    public static String logIn(MyApplication app) throws IOException {
        String phone = account("secret");
        // Both the preferences and the application field are set, because screens may read either.
        SPUtils.saveInfoStringData(app, "user_phone", phone);
        app.setUserPhone(phone);
        return phone;
    }

    /** Runs the main looper, where Retrofit hands its answers, until done holds (10 s at most). */
    public static void idleUntil(BooleanSupplier done) {
        // The 10 s deadline counts from the first call, not from each round.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before the check, so a condition met by already queued work
            // returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Answers arrive from other threads, so each round waits 20 ms before idling again.
            sleepUntil(end);
        }
    }

    /** Waits 20 ms for the server, or fails once the deadline end has passed. */
    private static void sleepUntil(long end) {
        if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out waiting for the server's answer");
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new logged-in account with an unpaid order (a one-second charge on a free 120 kW pile); returns the order id. */
    public static String unpaidOrder(MyApplication app) throws IOException, InterruptedException {
        String phone = logIn(app);
        // The server is shared, so one pile may still be busy with an earlier test's order; the
        // first pile that accepts a start is used.
        for (String sn : new String[]{"DC00030", "DC00031"}) {
            if (HttpUtils.getClient().startCharging(phone, sn, "3").execute().body().getStatus() == 0) {
                // The wait gives the order one second of charging before it is stopped.
                Thread.sleep(1000);
                return HttpUtils.getClient().stopCharging(null, sn, phone, null).execute().body().getOrder().getOrderId();
            }
        }
        throw new AssertionError("no free pile");
    }

    /** Puts money on the account: a WeChat recharge that billing then reports paid. */
    public static void recharge(String phone, String money) throws IOException {
        // The prepay id of the WeChat order is what the server marks paid. Recharges that never
        // reach markPaid are not paid.
        server.markPaid(HttpUtils.getClient().rechargeForUserByWx("WXPAY", phone, money).execute().body().getData().getPrepayid());
    }

    /** Gives the device a GPS fix: the last known location the map screens' location client reports. */
    public static void locate(Application app, double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The time is set to now so that, of several last known fixes, this one counts as the
        // newest.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The map tab is one fragment per process (MapFragment.newInstance): each test's app gets a new one. */
    public static void newMapTab() {
        try {
            Field field = MapFragment.class.getDeclaredField("fragment");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs leave (a tap that sends a request, then leaving the screen) while the server holds its
     * answers back, then hands the app the first answer that comes after.
     */
    public static void answerAfter(Runnable leave) {
        // While this thread holds the server's monitor, the server holds back its answers. The
        // reply can therefore only come after leave has finished and the screen is gone.
        synchronized (server) {
            leave.run();
        }
        long end = System.currentTimeMillis() + 10000;
        // The main looper stays idle until the held-back answer is posted to it. The wait fails
        // after 10 s.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            sleepUntil(end);
        }
        // This hands the answer to the app after the screen has already been left.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a screen's text field. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view on a screen. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The text a screen's view shows. */
    public static String text(Activity activity, int id) {
        // Searching from the decor view finds any view in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text a pop-up's view shows. */
    public static String text(PopupWindow pop, int id) {
        return text(pop.getContentView(), id);
    }

    /** The text a view below this one shows. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
