/*
 * Opens an applet at a start page, makes it ready, then calls the share menu APIs through the
 * service's JS engine and reads the current page's forward flag. The main looper is idled after
 * each call so that the work the call posted has run before the flag is read. Hide and then show
 * on the same page checks both changes of the flag.
 */
package com.syvonix.lib.applet.api.share2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.service.IJSEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The applet's service hides and shows the share ("forward") menu of its current page. */
@RunWith(RobolectricTestRunner.class)
public class ShareMenuApiTest {

    @Test
    public void hideAndShowShareMenuSetTheCurrentPagesForwardState() {
        AppHost host = AppletApiTestSupport.openApplet("shareApp");
        // The start page is set before onAppletReady so that the next lines have a current page to
        // read.
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore page = host.getPageManager().getCurrentPage().getPageCore();
        IJSEngine service = host.getAppService().getJSEngine();

        service.invokeApi("hideShareMenu", "{}", "1");
        // Runs whatever hideShareMenu posted to the main looper; reading the flag before this
        // would see the old state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, page.isForward());

        // The show call passes a menus array and must set the flag back to TRUE on the same page.
        service.invokeApi("showShareMenu", "{\"menus\":[\"shareTimeline\"]}", "2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, page.isForward());
    }
}
