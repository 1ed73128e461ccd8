/*
 * Serves an ad list from a loopback HttpServer and builds a FloatDDView inside a plain activity.
 * Only the type-3 entries become fan buttons, added to rl_adMain after the views it already holds.
 * With any type-3 ad the rl_dd container stays visible, and a click on iv_dd shows the fan. A list
 * with none hides the container. Each test sets ads before the view is built, and the server
 * thread reads it.
 */
package com.quavanex.xhbycm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The floating home-ad button (FloatDDView over a local server): the type-3 ads become its fan
 * buttons, and a tap on the button opens the fan; without ads the button is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatDDViewTest {

    private HttpServer server;
    /**
     * The field is volatile because the test thread writes it and the server's handler thread
     * reads it. It is inserted raw as the data array.
     */
    private volatile String ads;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ("{\"code\":0,\"message\":\"ok\",\"data\":" + ads + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // This points the app's requests at the loopback server before any view is built.
        StartDriver.pointAt("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void adsBecomeFanButtonsThatTheButtonOpens() throws Exception {
        // Two type-3 entries and one type-1 entry: only the type-3 ones are expected to become
        // buttons.
        ads = "[{\"type\":3,\"imagePath\":\"\",\"linkType\":\"app\",\"imageUrl\":\"col-1\"},"
                + "{\"type\":3,\"imagePath\":\"\",\"linkType\":\"webview\",\"imageUrl\":\"http://127.0.0.1/x\"},"
                + "{\"type\":1,\"imagePath\":\"\"}]";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FloatDDView view = new FloatDDView(activity);
        ViewGroup fan = view.findViewById(R.id.rl_adMain);
        // The layout already holds children before the ads arrive, so the count is taken first;
        // the two type-3 entries must add exactly two.
        int fixed = fan.getChildCount();
        assertTrue(StartDriver.idleUntil(() -> fan.getChildCount() == fixed + 2, 5000));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_dd).getVisibility());

        view.findViewById(R.id.iv_dd).performClick();
        assertEquals(View.VISIBLE, fan.getVisibility());
    }

    @Test
    public void noAdsHideTheButton() throws Exception {
        ads = "[{\"type\":1,\"imagePath\":\"\"}]";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FloatDDView view = new FloatDDView(activity);
        // The container is hidden only after the response arrives, so the test polls for GONE
        // instead of checking at once.
        assertTrue(StartDriver.idleUntil(() -> view.findViewById(R.id.rl_dd).getVisibility() == View.GONE, 5000));
    }
}
