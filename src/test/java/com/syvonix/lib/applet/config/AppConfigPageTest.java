/*
 * Loads one app JSON through initConfig, then queries the config with page paths written with and
 * without a leading slash, a ".html" suffix or a query. The JSON keys its per-page window and its
 * tab list by ".html" paths, while many queries use bare paths. The asserts therefore show that
 * lookups accept all these forms of the same page. The root path comes back with ".html" appended
 * to the first entry of "pages".
 */
package com.syvonix.lib.applet.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app config says about a page: its window over the app's, its tab, its preload rule. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigPageTest {

    /**
     * The first entry of "pages" is the root, only pages/me/me has its own window, the tab bar
     * sits at the top, and the preload rule gives packages but no network.
     */
    private static final String APP_JSON = "{"
            + "\"pages\":[\"pages/index/index\",\"pages/me/me\"],"
            + "\"global\":{\"window\":{\"navigationBarTitleText\":\"Demo\",\"enablePullDownRefresh\":true}},"
            + "\"page\":{\"pages/me/me.html\":{\"window\":{\"navigationBarTitleText\":\"Me\",\"enablePullDownRefresh\":false}}},"
            + "\"tabBar\":{\"position\":\"top\",\"list\":[{\"pagePath\":\"pages/index/index.html\",\"text\":\"Home\"}]},"
            + "\"preloadRule\":{\"pages/index/index\":{\"packages\":[\"sub1\",\"sub2\"]}}"
            + "}";

    @Test
    public void aPageWindowOverridesTheAppWindowAndTheRestFollowsTheConfig() {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        AppConfig config = host.getAppConfig();
        // initConfig takes the host's activity and the host together with the JSON text.
        config.initConfig(host.getActivity(), host, APP_JSON);

        assertEquals("pages/index/index.html", config.getRootPath());
        // The leading slash and the query are ignored when the path is compared with the root.
        assertTrue(config.isRootPath("/pages/index/index?from=share"));
        // The page's own window wins over the app's; a page without one takes the app's.
        assertEquals("Me", config.getNavigationBarTitleText("pages/me/me"));
        assertFalse(config.isEnablePullDownRefresh("pages/me/me"));
        assertEquals("Demo", config.getNavigationBarTitleText("pages/index/index"));
        assertTrue(config.isEnablePullDownRefresh("pages/index/index.html"));

        assertTrue(config.isTopTabBar());
        assertTrue(config.isTabBarPage("/pages/index/index"));
        // pages/me/me is listed under "pages" but not in the tab list, so it is not a tab page.
        assertFalse(config.isTabBarPage("pages/me/me"));

        // A rule without a network applies on Wi-Fi only.
        AppConfig.PreloadRuleItem rule = config.getPreloadRuleItem("pages/index/index.html");
        assertEquals(2, rule.getPackages().size());
        assertEquals("wifi", rule.getNetwork());
    }
}
