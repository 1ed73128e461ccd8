/*
 * Drives the app through a home-key round trip on a stub server and checks the warm-start ad. A
 * 1.5 s absence starts nothing. A 7 s absence starts AdWakeActivity, whose image tap opens the
 * ad's news page and whose skip view finishes it without opening anything. setUp starts a fresh
 * StubServer through StartDriver before each test and tearDown stops it, so the home and the ad
 * read from the running test's server. leaveFor plays the round trip by hand through activity
 * controllers, so the time away is the settle delay passed to it.
 */
package com.fenvinia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The warm-start ad: the app (App registers AdLifecycle on the process lifecycle) comes back to the
 * foreground; after more than 5 s away the wake ad (/ad/wake/aty) opens with the wake ad still
 * valid (the expired one is dropped), after a shorter time nothing opens; its 跳过 closes it.
 * The process lifecycle is a process-wide singleton that App attaches once, so this class has a
 * sandbox (a process) of its own: "androidx.startup" makes its configuration unlike the others'.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = {"com.alibaba.android.arouter.utils", "androidx.startup"})
public class AdWakeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void returnAfterMoreThanFiveSecondsShowsTheValidWakeAdWhichItsSkipCloses() throws Exception {
        Activity home = StartDriver.home();
        // 1500 ms is under the 5 s threshold, so no new activity may have started on return.
        leaveFor(home, 1500);
        assertNull(StartDriver.nextStarted());

        // 7000 ms is past the threshold; followNext then waits up to 3000 ms for the started
        // screen.
        leaveFor(home, 7000);
        Activity wake = StartDriver.followNext(3000);
        assertEquals(AdWakeActivity.class, wake.getClass());
        // The skip label only appears once the ad has loaded, so the decor view's description is
        // polled for up to 5 s rather than read once.
        assertTrue(StartDriver.idleUntil(() -> StartDriver.describe(wake.getWindow().getDecorView()).contains("跳过"), 5000));
        StartDriver.screenshot(wake, "wake-ad");
        // the valid ad links to its page (the expired one links nowhere): a tap opens it from the home
        wake.findViewById(R.id.ad_image).performClick();
        // The tapped image starts the news page with its NewsModel in the "model" extra; the URL
        // is the server base plus /act/1, the link of the valid ad StubServer serves.
        NewsModel opened = (NewsModel) StartDriver.nextStarted().getSerializableExtra("model");
        assertEquals(server.getUrl() + "/act/1", opened.getUrl());

        // the same ad shown again: its 跳过 closes it and opens nothing
        Activity again = StartDriver.launch(wake.getIntent());
        assertTrue(StartDriver.idleUntil(() -> StartDriver.describe(again.getWindow().getDecorView()).contains("跳过"), 5000));
        again.findViewById(R.id.ad_skip).performClick();
        // The check follows the click with no idling in between, so the finish must happen inside
        // the click handler itself.
        assertTrue(again.isFinishing());
        assertNull(StartDriver.nextStarted());
    }

    /**
     * The user leaves the app (home key) for ms and comes back to the home: the screens that had
     * finished are ended, as the system ends them, the others stopped; then the home starts again.
     */
    private static void leaveFor(Activity home, long ms) throws InterruptedException {
        // Every resumed screen is paused and stopped, as pressing home does; those already
        // finishing, such as the ad closed earlier, are also destroyed so that only live screens
        // stay stopped.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            ActivityController<? extends Activity> c = StartDriver.controller(a).pause().stop();
            if (a.isFinishing()) c.destroy();
        }
        // This wait is the time away that decides whether the wake ad appears on return.
        StartDriver.settle(ms);
        // Restarting and resuming the home brings the process back to the foreground, which is
        // when the wake-ad check runs.
        StartDriver.controller(home).restart().resume();
    }
}
