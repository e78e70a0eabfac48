/*
 * Checks that the package's launch Intent names MainActivity, and that the activity started from
 * it loads the main page, with a link to the diary table, while the action bar is shown.
 */
package com.ralsaria.fireblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainPage() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralsaria.fireblight");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Only the looper is idled here; no page-load callbacks are simulated, unlike in
        // Pages.open.
        shadowOf(Looper.getMainLooper()).idle();
        String page = shadowOf(activity.fragment.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<div class=\"main\">"));
        assertTrue(page, page.contains("push://Tagebuch_tableView"));
        assertTrue(activity.getSupportActionBar().isShowing());
    }
}
