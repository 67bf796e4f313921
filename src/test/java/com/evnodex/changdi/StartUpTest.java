/*
 * Checks the first and second start: with no first-open flag stored, MainActivity finishes into
 * GuideActivity, whose start button shows only on the third page and, when tapped, stores the flag
 * as false and opens MainActivity; a later MainActivity then stays open on the map tab.
 */
package com.evnodex.changdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnodex.changdi.activity.GuideActivity;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void firstStartShowsGuideThenMainAndSecondStartGoesStraightToMain() {
        TestServer.start();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is stored yet, so the first-open flag reads as its default and the main screen
        // hands over to the guide.
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        View start = guide.findViewById(R.id.bt_guide_start);
        assertEquals(View.INVISIBLE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guide_bg)).setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(guide.isFinishing());
        assertFalse(SPUtils.getInfoBooleanData(RuntimeEnvironment.getApplication(), "is_app_first_open", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(second.isFinishing());
        assertEquals(R.id.rb_main_map, second.rg_content_bottom.getCheckedRadioButtonId());
    }
}
