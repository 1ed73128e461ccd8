/*
 * Tests the tab bar APIs of an applet. openTabApplet initialises its config from a JSON with three
 * pages, of which only a and b are listed in the tab bar, sets the start page, marks the applet
 * ready, and idles until the bar is built. Each test then invokes an API on the service's JS
 * engine and reads its answer through answer, checking the TabItemView state the API changed.
 */
package com.syvonix.lib.applet.api.ui;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.page.view.TabItemView;
import com.syvonix.lib.applet.service.IJSEngine;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The applet's service sets badges and colours of the tab bar of its tab page. */
@RunWith(RobolectricTestRunner.class)
public class TabBarApiTest {

    /**
     * Two tab items, A and B; page c exists but is not in the tab list, so starting on it gives a
     * page without a tab bar.
     */
    private static final String APP_JSON = "{\"pages\":[\"pages/a/a\",\"pages/b/b\",\"pages/c/c\"],"
            + "\"tabBar\":{\"list\":[{\"pagePath\":\"pages/a/a\",\"text\":\"A\"},{\"pagePath\":\"pages/b/b\",\"text\":\"B\"}]}}";

    private static AppHost openTabApplet(String startPage) {
        AppHost host = AppletApiTestSupport.openApplet("tabApp");
        // The config is initialised before the start page is set and onAppletReady runs, so the
        // ready step sees both.
        host.getAppConfig().initConfig(host.getActivity(), host, APP_JSON);
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams(startPage));
        host.onAppletReady();
        // Idling lets the posted start work build the tab bar before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The service's answer to call [id], as its callback handler got it. */
    public static JSONObject answer(AppHost host, String id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
        String prefix = "javascript:ServiceJSBridge.invokeCallbackHandler(" + id + ",";
        assertTrue(String.valueOf(script), script != null && script.startsWith(prefix));
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    private static TabItemView item(AppHost host, int index) {
        // The bar's child index matches the tab order in the list.
        return (TabItemView) host.getTabBar().getChildAt(index);
    }

    @Test
    public void setTabBarBadgeShowsTheTextOnThatTab() throws Exception {
        AppHost host = openTabApplet("pages/a/a");
        IJSEngine service = host.getAppService().getJSEngine();

        service.invokeApi("setTabBarBadge", "{\"index\":1,\"text\":\"3\"}", "1");

        assertEquals("setTabBarBadge:ok", answer(host, "1").getString("errMsg"));
        assertEquals("3", item(host, 1).getInfo().badge);
        // Tab 0 keeps a null badge, so the badge went only to index 1.
        assertEquals(null, item(host, 0).getInfo().badge);
    }

    @Test
    public void setTabBarItemChangesTheLabelAndShowsNoBadge() throws Exception {
        AppHost host = openTabApplet("pages/a/a");

        host.getAppService().getJSEngine().invokeApi("setTabBarItem", "{\"index\":1,\"text\":\"News\"}", "5");

        assertEquals("setTabBarItem:ok", answer(host, "5").getString("errMsg"));
        assertEquals("News", item(host, 1).getInfo().text);
        // Changing the label leaves the tab with no badge.
        assertEquals(null, item(host, 1).getInfo().badge);
    }

    @Test
    public void setTabBarStyleGivesEachColourItsPlace() throws Exception {
        AppHost host = openTabApplet("pages/a/a");

        host.getAppService().getJSEngine().invokeApi("setTabBarStyle",
                "{\"color\":\"#111111\",\"selectedColor\":\"#222222\",\"backgroundColor\":\"#333333\"}", "2");

        // answer is called only for its idle and id check; errMsg is not asserted here.
        answer(host, "2");
        assertEquals(Color.parseColor("#111111"), item(host, 0).getNormalColor());
        // Both colours are checked on tab 0; the background colour is not checked.
        assertEquals(Color.parseColor("#222222"), item(host, 0).getSelectedColor());
    }

    @Test
    public void aPageWithoutTabBarAndAMissingIndexFail() throws Exception {
        AppHost host = openTabApplet("pages/c/c");
        host.getAppService().getJSEngine().invokeApi("showTabBarRedDot", "{\"index\":0}", "3");
        // Page c is not in the tab list, so the call fails with that reason.
        assertEquals("showTabBarRedDot:fail not TabBar page", answer(host, "3").getString("errMsg"));

        AppHost tabHost = openTabApplet("pages/b/b");
        tabHost.getAppService().getJSEngine().invokeApi("showTabBarRedDot", "{}", "4");
        // On a tab page, an empty parameter object without an index fails with no reason given.
        assertEquals("showTabBarRedDot:fail", answer(tabHost, "4").getString("errMsg"));
    }
}
