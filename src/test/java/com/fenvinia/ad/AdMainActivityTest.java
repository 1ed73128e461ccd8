/*
 * Covers the splash ad screen against a loopback HttpServer created for each test. The handler
 * answers any path ending in ac-ui-configs/list with the JSON array held in ads, and every other
 * path with a 404 code in the JSON body. StartDriver is pointed at this server and the routes are
 * registered before any launch. Each test sets ads, launches AdMainActivity, and checks that the
 * next started intent is TabNewActivity and that the ad activity is finishing.
 */
package com.fenvinia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvinia.common.base.ServiceConfig;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;
import com.quavanex.xhbycm.TabNewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The splash ad: AdMainActivity asks the server for the start ads, shows the chosen one with its
 * countdown, and ends on the home screen; without an ad it goes on at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AdMainActivityTest {

    private HttpServer server;
    /**
     * Read on the server thread when a request arrives, so a test must set it before launching the
     * activity.
     */
    private String ads;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // For example, with ads set to "[]" the list path gets
            // {"code":0,"message":"ok","data":[]}.
            byte[] body = (ex.getRequestURI().getPath().endsWith("ac-ui-configs/list")
                    ? "{\"code\":0,\"message\":\"ok\",\"data\":" + ads + "}"
                    : "{\"code\":404,\"message\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The HTTP status is always 200; an error is shown only by the code field in the body.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        StartDriver.pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void imageAdCountsDownThenOpensHomeAndTheNextOnesSkipOpensItAtOnce() throws Exception {
        // Two ads with pictime 3 and 5; the first launch shows one with its countdown, and the
        // second launch is expected to show the other ("5s").
        ads = "[{\"uuid\":\"ad-1\",\"startstyle\":\"defau\",\"imagepath\":\"\",\"pictime\":3,\"linktype\":\"\"},"
                + "{\"uuid\":\"ad-2\",\"startstyle\":\"defau\",\"imagepath\":\"\",\"pictime\":5,\"linktype\":\"\"}]";
        Activity ad = StartDriver.launch(new Intent().setClassName("com.quavanex.xhbycm", AdMainActivity.class.getName()));
        TextView skip = ad.findViewById(R.id.ad_skip);
        assertTrue(StartDriver.idleUntil(() -> skip.getVisibility() == View.VISIBLE, 5000));
        assertTrue(skip.getText().toString().contains("s"));
        // While the countdown runs, no activity has been started yet.
        assertEquals(null, StartDriver.nextStarted());

        Intent home = null;
        long end = System.currentTimeMillis() + 10000;
        // Settles in 50 ms steps for up to 10 s until the countdown ends and the home screen is
        // started.
        while (home == null && System.currentTimeMillis() < end) {
            StartDriver.settle(50);
            home = StartDriver.nextStarted();
        }
        assertNotNull(home);
        assertEquals(TabNewActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(ad.isFinishing());

        // the next start shows the other ad: its 跳过 opens the home before the countdown ends
        Activity next = StartDriver.launch(new Intent().setClassName("com.quavanex.xhbycm", AdMainActivity.class.getName()));
        TextView skipNext = next.findViewById(R.id.ad_skip);
        assertTrue(StartDriver.idleUntil(() -> skipNext.getText().toString().contains("5s"), 5000));
        StartDriver.screenshot(next, "start-ad");
        // Tapping skip before the countdown ends starts the home screen at once.
        skipNext.performClick();
        assertEquals(TabNewActivity.class.getName(), StartDriver.nextStarted().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void noAdGoesStraightHome() throws Exception {
        ads = "[]";
        Activity ad = StartDriver.launch(new Intent().setClassName("com.quavanex.xhbycm", AdMainActivity.class.getName()));
        Intent[] home = new Intent[1];
        // The one-element array lets the lambda store the intent it found.
        assertTrue(StartDriver.idleUntil(() -> (home[0] = StartDriver.nextStarted()) != null, 5000));
        assertEquals(TabNewActivity.class.getName(), home[0].getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void clickOnAppAdWithoutColumnIdStillOpensHome() throws Exception {
        // A linktype of "app" with no column id; a tap is expected to go to the home screen
        // anyway.
        ads = "[{\"uuid\":\"ad-3\",\"startstyle\":\"defau\",\"imagepath\":\"\",\"pictime\":5,\"linktype\":\"app\",\"imageurl\":\"\"}]";
        Activity ad = StartDriver.launch(new Intent().setClassName("com.quavanex.xhbycm", AdMainActivity.class.getName()));
        View image = ad.findViewById(R.id.ad_image);
        // The image gets its click listener only after the ad has loaded, so the test waits for it
        // before clicking.
        assertTrue(StartDriver.idleUntil(() -> image.hasOnClickListeners(), 5000));
        image.performClick();
        Intent home = StartDriver.nextStarted();
        assertNotNull(home);
        assertEquals(TabNewActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }
}
