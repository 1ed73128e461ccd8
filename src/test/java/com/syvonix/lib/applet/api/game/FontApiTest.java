/*
 * Copies a bundled asset font into the applet's source directory as fonts/Title.ttf. It then takes
 * the JS interface registered as FinChatJSCore on the service web view and calls loadFontSync on
 * it for that path and for a missing one. The loaded font must afterwards be registered with the
 * app service bridge under its name.
 */
package com.syvonix.lib.applet.api.game;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;


import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.jsbridge.JSInterface;
import com.syvonix.lib.applet.main.AppServiceBridge;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** loadFontSync as the game's service calls it: a synchronous call through the service web view's JS interface. */
@RunWith(RobolectricTestRunner.class)
public class FontApiTest {

    @Test
    public void loadsAFontOfTheAppletPackage() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        // loadFontSync resolves the given path inside this applet package location, so the font is
        // written where that path points.
        File font = host.getAppConfig().getMiniAppSourcePendingFile(host.getActivity(), "fonts/Title.ttf");
        // mkdirs makes sure the fonts folder exists, because Files.copy does not create parent
        // directories.
        font.getParentFile().mkdirs();
        try (InputStream in = host.getActivity().getAssets().open("fonts/FZLTXHK-GBK_YS.ttf")) {
            Files.copy(in, font.toPath());
        }
        JSInterface service = (JSInterface) shadowOf(webViewIn(host.getAppService())).getJavascriptInterface("FinChatJSCore");

        // invokeHandler returns its JSON answer directly as a string, with no callback round trip
        // through evaluated JavaScript.
        JSONObject loaded = new JSONObject(service.invokeHandler("loadFontSync", "{\"path\":\"fonts/Title.ttf\"}", 1));
        JSONObject missing = new JSONObject(service.invokeHandler("loadFontSync", "{\"path\":\"fonts/None.ttf\"}", 2));

        assertEquals("loadFontSync:ok", loaded.getString("errMsg"));
        // The font is named after its file without the .ttf extension, so fonts/Title.ttf gives
        // Title.
        assertEquals("Title", loaded.getString("data"));
        // The bridge obtained for this activity must now hold Title in its fonts map.
        assertNotNull(AppServiceBridge.obtain((FinAppHomeActivity) host.getActivity()).getFonts().get("Title"));
        assertEquals("loadFontSync:fail Font file not exists", missing.getString("errMsg"));
    }
}
