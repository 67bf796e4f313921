package com.evnodex.changdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evnodex.changdi.activity.AddFaultyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: station detail, pile states, charging, collections, comments, rating and fault reports. */
@RunWith(RobolectricTestRunner.class)
public class StationTest {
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
        type(fault, R.id.et_addfaulty_content, "  ");
        click(fault, R.id.btn_addfault_commit);
        assertEquals("输入内容不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(fault.isFinishing());
        type(fault, R.id.et_addfaulty_content, "枪头损坏");
        click(fault, R.id.btn_addfault_commit);
        TestServer.idleUntil(fault::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
