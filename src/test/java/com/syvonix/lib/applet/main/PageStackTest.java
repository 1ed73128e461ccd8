package com.syvonix.lib.applet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.AppPage;
import com.syvonix.lib.applet.apppage.Page;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service's ready call opens the entry page; navigateTo stacks a page and navigateBack returns. */
@RunWith(RobolectricTestRunner.class)
public class PageStackTest {

    @Test
    public void readyOpensEntryPageAndNavigationStacksPages() {
        AppHost host = AppletApiTestSupport.openApplet("pageStackApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));

        host.onAppletReady();

        PageManager pages = host.getPageManager();
        assertNotNull(pages);
        Page entry = pages.getCurrentPage();
        assertTrue(entry instanceof AppPage);
        assertEquals("pages/index/index", entry.getPagePath());

        assertTrue(pages.handleApiEvent(null, "navigateTo", "{\"url\":\"../detail/detail\"}"));
        assertEquals("pages/detail/detail", pages.getCurrentPage().getPagePath());

        assertTrue(pages.handleApiEvent(null, "navigateBack", "{\"delta\":1}"));
        assertSame(entry, pages.getCurrentPage());
    }
}
