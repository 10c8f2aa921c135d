/*
 * Starts WelcomeActivity under Robolectric in the two modes set by the stored guide flag. On a
 * first run it shows three guide pages, and skipping them opens MainActivity and stores "1". With
 * the flag already "1" it shows the splash view and opens MainActivity after a delay. The second
 * test then builds MainActivity from that Intent and checks the fragment behind each of its three
 * tabs.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltevex.shanwei.activity.MainActivity;
import com.weltevex.shanwei.activity.WelcomeActivity;
import com.weltevex.shanwei.fragment.HomeScreenTwoFragment;
import com.weltevex.shanwei.fragment.PersonCenterSWFragment;
import com.weltevex.shanwei.fragment.XinXIGongKaiFragment;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start, first run and later runs. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsGuidePagesAndSkipOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ydpager).getVisibility());
        ViewPager pager = welcome.findViewById(R.id.viewpager_yd);
        assertEquals(3, pager.getAdapter().getCount());
        welcome.findViewById(R.id.tiaoguo).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Skipping records the guide as seen, which is the value the next test sets by hand.
        assertEquals("1", AppUtil.getYdData(welcome));
    }

    @Test
    public void laterRunOpensMainWithThreeTabsAfterTwoSeconds() {
        AppUtil.setYdData(RuntimeEnvironment.getApplication(), "1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.qdpager).getVisibility());
        // MainActivity is not started at once here, so the test waits for it rather than reading
        // it right away.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        FragmentTabHost tabs = main.get().findViewById(android.R.id.tabhost);
        Class<?>[] expected = {HomeScreenTwoFragment.class, XinXIGongKaiFragment.class, PersonCenterSWFragment.class};
        for (int i = 0; i < expected.length; i++) {
            tabs.setCurrentTab(i);
            // Runs the pending fragment transaction of the tab switch so the lookup below sees the
            // new fragment.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.get().getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
            assertNotNull(shown);
            assertEquals(expected[i], shown.getClass());
        }
    }
}
