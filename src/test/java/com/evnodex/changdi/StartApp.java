package com.evnodex.changdi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on this host: brings up the server replacement on 127.0.0.1, runs the
 * manifest's launcher under Robolectric as Android would, follows the screens it starts, saves what
 * shows as target/screen-N.png and prints the visible texts. -Dclick=id,id... taps those views in
 * turn, each on the screen then showing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Numbers the saved PNGs from 1, across the launch and every click.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("== server " + TestServer.start().baseUrl());
        // The host's GPS fix (near 积水潭), which the map tab's location client reports.
        TestServer.locate(RuntimeEnvironment.getApplication(), 39.9450, 116.3670);
        // Robolectric's media player needs each sound's length (the scan tab's 150 ms beep).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // The launcher from the manifest, so the start follows the same path as on a device.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = follow(launch);
        // Without -Dclick, the split gives one empty id, which the loop skips.
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            // Ids are resource names resolved at run time, e.g. rb_main_scan.
            int resId = screen.getResources().getIdentifier(id, "id", screen.getPackageName());
            System.out.println("== click " + id);
            screen.findViewById(resId).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A click either opens a new screen, which is followed, or changes the current one,
            // which is drawn again.
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next != null ? follow(next) : show(screen);
        }
    }

    private Activity follow(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A screen that finishes at once into another is never drawn. MainActivity on a first
        // start goes straight to the guide this way.
        if (activity.isFinishing() && next != null) {
            return follow(next);
        }
        return show(activity);
    }

    private Activity show(Activity activity) throws Exception {
        // Lets the screen's delayed work and server answers run (1 s) before it is drawn.
        for (int i = 0; i < 50; i++) {
            // Moves both the looper clock and real time, so delayed work runs and answers from
            // server threads land.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // Takes the decor view's size after setup laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + (++shots) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + png);
        printTexts(root);
        return activity;
    }

    private void printTexts(View view) {
        // A hidden view hides all its children, so the whole branch is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
