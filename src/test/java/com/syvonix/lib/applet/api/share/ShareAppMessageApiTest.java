/*
 * Tests shareAppMessage against a stub AppletServer that records every request. setUp points the
 * applet's store at that server, sets the title and start page, and calls onAppletReady; tearDown
 * stops the server. A successful share uploads the screenshot first, then requests a short link
 * whose originLink carries Base64 params with the page path, query and screenshot URL. The sheet's
 * first entry copies the short link to the clipboard. Because the work finishes off the main
 * thread, the tests poll with idleUntil until a dialog, row or toast appears.
 */
package com.syvonix.lib.applet.api.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.mop.share.R;
import com.syvonix.mop.share.ui.dialog.ShareAppletDialog;
import com.syvonix.stubs.appletserver.AppletServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The applet's shareAppMessage (what its page answers to the more menu's share) reaches the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppMessageApiTest {

    private AppletServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = new AppletServer();
        server.start();
        host = AppletApiTestSupport.openApplet("shareApp");
        // With the store pointed at the stub, the upload and short-link requests land there and
        // can be inspected.
        host.getFinAppInfo().getFinStoreConfig().setApiServer(server.getAddress());
        host.getFinAppInfo().setAppTitle("Notes");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 10 seconds of wall time, idling the main looper every 20 ms so posted
     * results run. On timeout it returns silently, and the caller's next assertion reports the
     * failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void share(String params) {
        host.getAppService().getJSEngine().invokeApi("shareAppMessage", params, "1");
    }

    @Test
    public void sharedPageGetsAShortLinkThatTheSheetCopies() throws Exception {
        share("{\"path\":\"pages/item/item?id=7\",\"title\":\"Item\",\"imageUrl\":\"" + server.getAddress() + "/img.png\"}");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareAppletDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareAppletDialog);

        // the screenshot went to the net disk, then the share page's link to the short-link API
        assertEquals("/api/v1/mop/runtime/app/file/upload", server.getRequests().get(0).path);
        AppletServer.Request shortLink = server.getRequests().get(1);
        assertEquals("/api/v1/mop/open-api/app/short-chain/generate", shortLink.path);
        String origin = JsonParser.parseString(shortLink.body).getAsJsonObject().get("originLink").getAsString();
        // The 7 skipped characters are "params=" itself; the rest is Base64 text decoded into a
        // query string.
        String params = new String(Base64.decode(origin.substring(origin.indexOf("params=") + 7), Base64.DEFAULT));
        // Path and query become separate encoded fields: "pages/item/item?id=7" gives
        // miniAppPath=pages%2Fitem%2Fitem and miniAppQuery=id%3D7.
        assertTrue(params, params.contains("&miniAppPath=pages%2Fitem%2Fitem&miniAppQuery=id%3D7&"));
        // The params are URL-decoded so the screenshot URL under the stub's /files/ can be matched
        // in plain form.
        assertTrue(params, URLDecoder.decode(params, "UTF-8").contains("screenshotUrl=" + server.getAddress() + "/files/"));

        RecyclerView types = sheet.findViewById(R.id.rvShareType);
        // The list's rows exist only after layout, so this polls until position 0 has a view
        // holder.
        idleUntil(() -> types.findViewHolderForAdapterPosition(0) != null);
        types.findViewHolderForAdapterPosition(0).itemView.performClick(); // the link (no WeChat here)
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) host.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        // The copied text is the short link the stub answered, not the long originLink.
        assertEquals(server.getAddress() + "/s/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aSharedPageKeepsAllOfItsQuery() throws Exception {
        share("{\"path\":\"pages/item/item?id=7&tab=2\",\"title\":\"Item\",\"imageUrl\":\"" + server.getAddress() + "/img.png\"}");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareAppletDialog);

        // the share page and the applet's link each read their values back as a query string
        String origin = JsonParser.parseString(server.getRequests().get(1).body).getAsJsonObject().get("originLink").getAsString();
        // fields decodes each name and value, so the checks compare plain strings.
        Map<String, String> params = fields(new String(Base64.decode(origin.substring(origin.indexOf("params=") + 7), Base64.DEFAULT)));
        // Both query parameters survive, not just the first one: "id=7&tab=2".
        assertEquals("id=7&tab=2", params.get("miniAppQuery"));
        String link = params.get("miniAppLink");
        // miniAppLink holds the query again, in a query field of its own query string.
        assertEquals("id=7&tab=2", fields(link.substring(link.indexOf('?') + 1)).get("query"));
    }

    /**
     * Each pair is split at its first '=', so a value with more '=' signs keeps them. Every pair
     * must contain '='.
     */
    private static Map<String, String> fields(String query) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            fields.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return fields;
    }

    @Test
    public void aShareWithoutAPagePathFailsAndSendsNothing() throws Exception {
        JSONObject answer = ServiceAnswer.call(host, "shareAppMessage",
                "{\"title\":\"Item\",\"imageUrl\":\"" + server.getAddress() + "/img.png\"}", "2");
        // Without a path the call fails with just "shareAppMessage:fail", and no request is sent.
        assertEquals("shareAppMessage:fail", answer.getString("errMsg"));
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void noSheetWhenTheScreenshotCannotBeUploaded() throws Exception {
        // The store is pointed at port 1 on loopback, where the upload cannot succeed.
        host.getFinAppInfo().getFinStoreConfig().setApiServer("http://127.0.0.1:1");
        share("{\"path\":\"pages/item/item\",\"imageUrl\":\"http://127.0.0.1:1/img.png\"}");
        // The toast is the only sign of the failed upload that this test waits for.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        // The share sheet must not be the latest dialog after the failure.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareAppletDialog);
    }
}
