/*
 * Runs VersionCheckUtil.checkVersion against a loopback HttpServer whose single handler wraps the
 * version field in the code/message/data envelope. StartDriver.pointAt sends the app's requests to
 * that server before each test. One test serves a higher version with forceUpdate set and expects
 * the update dialog with its label, description and hidden dismiss button. The other test serves
 * the same version with the second argument true and expects a toast and no dialog.
 */
package com.fenvinia.news.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fenvinia.news.R;
import com.quavanex.xhbycm.StartDriver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The update check (VersionCheckUtil.checkVersion over a local server): a newer version code opens
 * the update dialog, a forced one without its dismiss button; the same version only says so when asked.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckUtilTest {

    private HttpServer server;
    /**
     * Each test sets this before the request, and it is inserted raw into the body, so it must be
     * a JSON object literal. It is volatile because the server thread reads it while the test
     * thread writes it.
     */
    private volatile String version;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back for pointAt.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ("{\"code\":0,\"message\":\"ok\",\"data\":" + version + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The response length is sent up front, so the body is built in full before the
            // headers go out.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            // Closing the exchange ends the response; the client waits for this.
            ex.close();
        });
        server.start();
        StartDriver.pointAt("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void newerForcedVersionOpensTheUpdateDialogWithoutDismiss() throws Exception {
        version = "{\"versionName\":\"2\",\"versionNo\":\"2.0\",\"description\":\"新版本\",\"forceUpdate\":true,\"url\":\"\"}";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument is false here, so the dialog comes from the newer version alone. In
        // the other test true is what makes the same-version case show a toast.
        VersionCheckUtil.INSTANCE.checkVersion(activity, false);
        assertTrue(StartDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The label prefixes versionNo with "v", so "2.0" is shown as "v2.0".
        assertEquals("v2.0", ((TextView) dialog.findViewById(R.id.tv_versionName)).getText().toString());
        assertEquals("新版本", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // With forceUpdate true the btn_no dismiss button is gone, so the dialog offers no way to
        // decline.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no).getVisibility());
    }

    @Test
    public void sameVersionOpensNoDialogAndSaysSoWhenAsked() throws Exception {
        version = "{\"versionName\":\"1\",\"versionNo\":\"1.0\",\"forceUpdate\":false,\"url\":\"\"}";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VersionCheckUtil.INSTANCE.checkVersion(activity, true);
        assertTrue(StartDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // The same version opens no dialog at all; only the toast tells the user.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
