/*
 * Drives the page stack of an applet host under Robolectric. Each test opens a host with a start
 * path and lets the ready call or the launch route open the first page. It then sends navigation
 * API events or tab clicks to the page manager and checks which page is current and whether the
 * tab bar shows. Tab clicks and queued routes run on the main looper, so every such step is
 * followed by idling it. A page reacts to tab taps only after its DOM-ready event, which domReady
 * sends through the page's bridge; openTabApplet bundles the launch and that event.
 */
package com.syvonix.lib.applet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.AppPage;
import com.syvonix.lib.applet.apppage.Page;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.stubs.appletserver.AppletServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service's ready call opens the entry page; navigateTo stacks a page and navigateBack returns; tab taps switch tab pages, the tab bar shown on each; a tab page is a root of the stack as the first page. */
@RunWith(RobolectricTestRunner.class)
public class PageStackTest {

    @Test
    public void readyOpensEntryPageAndNavigationStacksPages() {
        // openApplet gives a host without a store server behind it; the start params set next
        // decide which page the ready call opens.
        AppHost host = AppletApiTestSupport.openApplet("pageStackApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));

        host.onAppletReady();

        PageManager pages = host.getPageManager();
        assertNotNull(pages);
        Page entry = pages.getCurrentPage();
        assertTrue(entry instanceof AppPage);
        assertEquals("pages/index/index", entry.getPagePath());

        // The url is relative and is resolved against the current page's folder, so from
        // pages/index/index the path ../detail/detail becomes pages/detail/detail, as the next
        // assertion checks. The null first argument passes no receiver for the answer, unlike the
        // Answer objects used in the navigateBack test.
        assertTrue(pages.handleApiEvent(null, "navigateTo", "{\"url\":\"../detail/detail\"}"));
        assertEquals("pages/detail/detail", pages.getCurrentPage().getPagePath());

        assertTrue(pages.handleApiEvent(null, "navigateBack", "{\"delta\":1}"));
        // assertSame rather than a path check: going back must reveal the very page object kept on
        // the stack, not a new page built for the same path.
        assertSame(entry, pages.getCurrentPage());
    }

    @Test
    public void aTabTapAfterTheLaunchOpensThatTabsPageAndTheNextTapTheFirstAgain() {
        AppHost host = AppletApiTestSupport.openApplet("tabStackApp");
        // Three pages, of which only a and b are in the tab list, so c later serves as a page
        // shown without the bar.
        host.getAppConfig().initConfig(host.getActivity(), host, "{\"pages\":[\"pages/a/a\",\"pages/b/b\",\"pages/c/c\"],"
                + "\"tabBar\":{\"list\":[{\"pagePath\":\"pages/a/a\",\"text\":\"A\"},{\"pagePath\":\"pages/b/b\",\"text\":\"B\"}]}}");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/a/a"));
        host.onAppletReady(); // the launch's appLaunch goes through the host's route queue
        // Idling runs the appLaunch queued on the host's route queue; until then the current page
        // may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        Page first = host.getPageManager().getCurrentPage();
        domReady(first); // from now on the page's tab taps switch pages

        // Tab bar children follow the tabBar list order, so index 1 is B and index 0 is A.
        host.getTabBar().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pages/b/b", host.getPageManager().getCurrentPage().getPagePath());
        assertTrue(host.getTabBar().isShown()); // the page left hid the bar; the tab page shown shows it again
        domReady(host.getPageManager().getCurrentPage());

        host.getTabBar().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching back returns the same page object for A, so a tab page is kept while another
        // tab is shown rather than rebuilt.
        assertSame(first, host.getPageManager().getCurrentPage());
        assertTrue(host.getTabBar().isShown());
        // a page without the bar opened above, and back
        assertTrue(host.getPageManager().handleApiEvent(null, "navigateTo", "{\"url\":\"/pages/c/c\"}"));
        // Page c is not in the tab list; after going back to a, the bar must show again.
        assertTrue(host.getPageManager().handleApiEvent(null, "navigateBack", "{\"delta\":1}"));
        assertTrue(host.getTabBar().isShown());
    }

    @Test
    public void theBackKeyOnATabPageAfterATabSwitchLeavesTheAppletAsOnTheFirstPage() throws Exception {
        AppHost host = openTabApplet();
        host.getTabBar().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        domReady(host.getPageManager().getCurrentPage());
        host.getTabBar().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Page a is current again after a switch from b, yet the back key finishes the activity
        // just as on the first page, because the tab page is the root of the stack.
        host.getActivity().onBackPressed();
        assertTrue(host.getActivity().isFinishing());
    }

    @Test
    public void navigateBackOnATabPageFailsAsOnTheFirstPage() throws Exception {
        AppHost host = openTabApplet();
        PageManager pages = host.getPageManager();
        AppletApiTestSupport.Answer onFirst = new AppletApiTestSupport.Answer("navigateBack");
        // On the only page there is nothing to go back to, so the call returns false and fills
        // onFirst's failure, which becomes the reference for the tab case.
        assertFalse(pages.handleApiEvent(onFirst, "navigateBack", "{\"delta\":1}"));
        assertTrue(pages.handleApiEvent(null, "switchTab", "{\"url\":\"/pages/b/b\"}"));

        AppletApiTestSupport.Answer onTab = new AppletApiTestSupport.Answer("navigateBack");
        assertFalse(pages.handleApiEvent(onTab, "navigateBack", "{\"delta\":1}"));
        // Comparing the two failures' string forms requires the tab page to fail with exactly the
        // same answer as the first page.
        assertEquals(onFirst.failure.toString(), onTab.failure.toString());
        // The failed navigateBack leaves page b current.
        assertEquals("pages/b/b", pages.getCurrentPage().getPagePath());
    }

    /** Starts, from a store, an applet of tab pages a and b on a, its DOM ready so that its tab taps switch pages. */
    private static AppHost openTabApplet() throws Exception {
        AppletServer server = new AppletServer();
        server.start();
        try {
            AppHost host = AppletApiTestSupport.launchApplet(server, "tabStackApp", "{\"pages\":[\"pages/a/a\",\"pages/b/b\"],"
                    + "\"tabBar\":{\"list\":[{\"pagePath\":\"pages/a/a\",\"text\":\"A\"},{\"pagePath\":\"pages/b/b\",\"text\":\"B\"}]}}");
            // The host comes back with page a current and ready for tab taps; the server is
            // stopped in the finally block once the launch has finished.
            domReady(host.getPageManager().getCurrentPage());
            return host;
        } finally {
            server.stop();
        }
    }

    /** The page's script reports its DOM ready (a page event). */
    private static void domReady(Page page) {
        PageCore core = page.getPageCore();
        // The event arrives as the page script would send it, wrapped in a page event whose
        // eventName marks DOM ready; the idle afterwards runs whatever the event posts to the main
        // looper.
        core.onBridgeEvent(core.getPageWebView(), "custom_event_PAGE_EVENT", "{\"data\":{\"eventName\":\"__DOMReady\"}}", null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
