package com.evnodex.changdi.view.scan.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evnodex.changdi.view.scan.camera.CameraManager;

/**
 * Stops the camera preview after five minutes without a scan, so an idle scan tab spares the
 * battery; the tab's next resume starts the preview again. The scanner lives in a tab of the
 * home screen, so the timer must not finish its activity.
 */
public final class InactivityTimer {

    /**
     * 5 · 60 · 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    /** One for all timers: the scan tab makes a new timer on every resume, and only the latest counts. */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final Runnable stopPreview = new Runnable() {
        @Override
        public void run() {
            // A finishing activity is left alone.
            if (!activity.isFinishing()) {
                CameraManager.get().stopPreview();
            }
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /** A scan happened: count the five minutes from now. */
    public void onActivity() {
        // Clears every callback on the shared handler, not only this timer's own.
        HANDLER.removeCallbacksAndMessages(null);
        HANDLER.postDelayed(stopPreview, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        // Also cancels the pending stop of whichever timer posted last.
        HANDLER.removeCallbacksAndMessages(null);
    }
}
