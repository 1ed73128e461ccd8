/*
 * Checks getMenuButtonBoundingClientRect, which is invoked synchronously through the JS engine and
 * answers the capsule's rect in dp. The applet gets a one-page config with a title, a start page,
 * and onAppletReady, then the looper is idled so the page and its navigation bar are built. The
 * expected numbers come from the live capsule view and window divided by the display density.
 */
package com.syvonix.lib.applet.api.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The applet asks for the rect of its capsule ("menu button") in dp: the capsule sits at the right end of the page's
 * navigation bar, whose title reads in black on the default white bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuButtonRectApiTest {

    @Test
    public void answersTheCapsuleButtonsRectInDp() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("menuApp");
        // The config and start page are set before onAppletReady, because the page, and with it
        // the navigation bar, is created from them.
        host.getAppConfig().initConfig(host.getActivity(), host,
                "{\"pages\":[\"pages/a/a\"],\"window\":{\"navigationBarTitleText\":\"Notes\"}}");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/a/a"));
        host.onAppletReady();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject rect = new JSONObject(host.getAppService().getJSEngine()
                .invokeSyncApi("getMenuButtonBoundingClientRect", "{}"));

        float density = host.getActivity().getResources().getDisplayMetrics().density;
        android.view.View buttons = host.getCapsuleView().getButtonContainer();
        // The cast truncates after dividing pixels by density; for example, 264 px at density 3.0
        // gives 88 dp. The answered width must match that truncation.
        assertEquals((int) (buttons.getWidth() / density), rect.getInt("width"));
        assertEquals(rect.getInt("left") + rect.getInt("width"), rect.getInt("right"));
        assertEquals(rect.getInt("top") + rect.getInt("height"), rect.getInt("bottom"));
        assertEquals(88, rect.getInt("width"));
        // The capsule's right edge equals the window width in dp, so the capsule sits flush with
        // the bar's right end.
        assertEquals((int) (host.getActivity().getWindow().getDecorView().getWidth() / density), rect.getInt("right"));
        // The title is found structurally: it is the second child of the view two levels above the
        // button container. A change to the bar's layout moves it.
        android.widget.TextView title = (android.widget.TextView) ((android.view.ViewGroup) buttons.getParent().getParent()).getChildAt(1);
        assertEquals("Notes", title.getText().toString());
        assertEquals(android.graphics.Color.BLACK, title.getCurrentTextColor());
    }
}
