package com.evnodex.changdi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evnodex.changdi.server.ChangdiServer;
import com.evnodex.changdi.util.SPUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The server replacement, started once per run, and the waits a test needs around its answers. */
public class TestServer {
    private static ChangdiServer server;

    /** Starts the server on a free port and points the app at it; also forgets SPUtils' cached file. */
    public static synchronized ChangdiServer start() {
        if (server == null) {
            server = ChangdiServer.start(0);
            System.setProperty("changdi.baseurl", server.baseUrl());
        }
        forgetPrefs();
        return server;
    }

    /** SPUtils keeps the first test's preferences; each test has a new application. */
    public static void forgetPrefs() {
        try {
            Field field = SPUtils.class.getDeclaredField("sharedPreferences");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, where Retrofit hands its answers, until done holds (10 s at most). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
