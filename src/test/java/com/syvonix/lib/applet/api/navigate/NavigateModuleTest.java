/*
 * Exercises navigateToMiniProgram and navigateBackMiniProgram. Answers are read by callback id
 * through TabBarApiTest.answer. A successful open is checked through the next Intent the host
 * activity started: its FinAppInfo travels as JSON in an extra and is read back with Gson. Going
 * back is checked on the host's activity and FinAppInfo.
 */
package com.syvonix.lib.applet.api.navigate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ui.TabBarApiTest;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.service.IJSEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service of one applet opens another applet, and the other goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class NavigateModuleTest {

    @Test
    public void navigateToMiniProgramOpensTheOtherAppletAtItsPage() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("firstApp");

        host.getAppService().getJSEngine().invokeApi("navigateToMiniProgram",
                "{\"appId\":\"secondApp\",\"path\":\"pages/detail/detail?id=7\",\"extraData\":{\"from\":\"list\"}}", "1");

        assertEquals("navigateToMiniProgram:ok", TabBarApiTest.answer(host, "1").getString("errMsg"));
        Intent started = shadowOf(host.getActivity()).getNextStartedActivity();
        assertEquals(FinAppHomeActivity.class.getName(), started.getComponent().getClassName());
        // The extra is a JSON string, so it is parsed with Gson rather than read as a parcelable.
        FinAppInfo info = new Gson().fromJson(started.getStringExtra(FinAppHomeActivity.EXTRA_FIN_APP_INFO), FinAppInfo.class);
        assertEquals("secondApp", info.getAppId());
        // The opener's id is stored as fromAppId in the new applet's info; navigateBackMiniProgram
        // needs it, as the last test shows by setting it by hand.
        assertEquals("firstApp", info.getFromAppId());
        // The path is split at '?': "pages/detail/detail?id=7" gives the page URL
        // "pages/detail/detail" and the launch params "id=7".
        assertEquals("pages/detail/detail", info.getStartParams().getPageURL());
        assertEquals("id=7", info.getStartParams().getLaunchParams());
    }

    @Test
    public void aTextExtraDataStillOpensTheOtherApplet() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("firstApp");

        // Here extraData is a plain string instead of an object, and the call must still succeed.
        host.getAppService().getJSEngine().invokeApi("navigateToMiniProgram",
                "{\"appId\":\"secondApp\",\"extraData\":\"from the list\"}", "5");

        assertEquals("navigateToMiniProgram:ok", TabBarApiTest.answer(host, "5").getString("errMsg"));
    }

    @Test
    public void anAppletCannotOpenItselfNorGoBackWhenNoAppletOpenedIt() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("firstApp");
        IJSEngine service = host.getAppService().getJSEngine();

        service.invokeApi("navigateToMiniProgram", "{\"appId\":\"firstApp\"}", "2");
        // The expected message is matched exactly, including its double space.
        assertEquals("navigateToMiniProgram:fail can not navigate to  myself", TabBarApiTest.answer(host, "2").getString("errMsg"));

        service.invokeApi("navigateBackMiniProgram", "{}", "3");
        assertEquals("navigateBackMiniProgram:fail not MiniProgram can navigate back", TabBarApiTest.answer(host, "3").getString("errMsg"));
        // Neither failed call may start an activity.
        assertNull(shadowOf(host.getActivity()).getNextStartedActivity());
    }

    @Test
    public void goingBackClosesTheOpenedApplet() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("secondApp");
        // Setting fromAppId makes this applet look as if firstApp had opened it, which is the
        // precondition for going back.
        host.getFinAppInfo().setFromAppId("firstApp");

        host.getAppService().getJSEngine().invokeApi("navigateBackMiniProgram", "{\"extraData\":{\"done\":true}}", "4");
        shadowOf(Looper.getMainLooper()).idle();

        // Going back finishes the host activity and clears fromAppId, so a second back call would
        // fail as in the previous test.
        assertEquals(true, host.getActivity().isFinishing());
        assertNull(host.getFinAppInfo().getFromAppId());
    }
}
