/*
 * Checks that the web-view layout does not grant geolocation to a page on its own. It builds the
 * layout for a freshly opened applet, takes the inner WebView, and calls the WebChromeClient
 * registered on it with a permission prompt, capturing what the callback is told.
 */
package com.syvonix.lib.applet.page.view.webview;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The <web-view>: an ordinary web page over an applet page. */
@RunWith(RobolectricTestRunner.class)
public class HtmlWebLayoutTest {

    @Test
    public void aPageAskingForTheLocationIsNotGrantedItUnasked() {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        HtmlWebLayout layout = new HtmlWebLayout(host, null);
        WebView page = (WebView) layout.getWebView().getInnerView();

        // A one-element array lets the lambda store the answer. It stays null if the client never
        // calls back.
        Boolean[] allowed = new Boolean[1];
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://maps.example",
                (origin, allow, retain) -> allowed[0] = allow);

        // Comparing against TRUE passes both for an explicit false and for a callback that was
        // never invoked (null).
        assertNotEquals(Boolean.TRUE, allowed[0]);
    }
}
