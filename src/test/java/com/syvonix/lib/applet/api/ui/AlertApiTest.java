/*
 * Builds an applet with two pages, opens the second on top of the first, and checks that
 * enableAlertBeforeUnload turns a back press into an AlertDialog instead of leaving the page. The
 * page is named in the params by the view id of its page web view. Confirming the dialog pops back
 * to the first page without finishing the activity. After disableAlertBeforeUnload the first back
 * press pops at once, and a second one finishes the activity because only one page is left.
 */
package com.syvonix.lib.applet.api.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.apppage.Page;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The applet asks to confirm before a back press leaves its page (enableAlertBeforeUnload). */
@RunWith(RobolectricTestRunner.class)
public class AlertApiTest {

    /** The applet with its second page open on top of the first. */
    private static AppHost openTwoPages() {
        AppHost host = AppletApiTestSupport.openApplet("alertApp");
        // Both pages are listed in the app config before onAppletReady so that navigateTo can
        // resolve pages/b/b.
        host.getAppConfig().initConfig(host.getActivity(), host, "{\"pages\":[\"pages/a/a\",\"pages/b/b\"]}");
        host.onAppletReady();
        // navigateTo is sent straight to the page manager, not through the service; idling the
        // looper puts the second page on top before the helper returns.
        host.getPageManager().handleApiEvent("navigateTo", "{\"url\":\"pages/b/b\"}", false, null);
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static String params(Page page) {
        // A page web view id of 5, for example, gives {"webviewId":5,"message":"Leave?"}.
        return "{\"webviewId\":" + page.pageCore.getPageWebView().getViewId() + ",\"message\":\"Leave?\"}";
    }

    @Test
    public void aBackPressAsksFirstAndThePageStaysUntilConfirmed() throws Exception {
        AppHost host = openTwoPages();
        Page second = host.getCurrentPage();
        assertEquals("enableAlertBeforeUnload:ok",
                ServiceAnswer.call(host, "enableAlertBeforeUnload", params(second), "1").getString("errMsg"));

        host.getActivity().onBackPressed();

        // The cast takes the most recent dialog Robolectric saw shown, which is the one the back
        // press opened.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // While the dialog is open the second page stays current, because the back press was held
        // back.
        assertSame(second, host.getCurrentPage());
        // Clicking the positive button lets the held pop proceed; idling the looper then runs it.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pages/a/a", host.getCurrentPage().getPagePath());
        // Only the page is popped; the activity keeps running.
        assertFalse(host.getActivity().isFinishing());
    }

    @Test
    public void afterDisableABackPressLeavesAtOnce() throws Exception {
        AppHost host = openTwoPages();
        Page second = host.getCurrentPage();
        ServiceAnswer.call(host, "enableAlertBeforeUnload", params(second), "1");
        assertEquals("disableAlertBeforeUnload:ok",
                ServiceAnswer.call(host, "disableAlertBeforeUnload", params(second), "2").getString("errMsg"));

        host.getActivity().onBackPressed();

        assertEquals("pages/a/a", host.getCurrentPage().getPagePath());
        host.getActivity().onBackPressed();
        // With only the first page left, the back press finishes the activity.
        assertTrue(host.getActivity().isFinishing());
    }
}
