/*
 * Builds a TabBar with two items whose paths take different forms. It checks that selectTab
 * matches a path carrying a leading slash, an .html suffix and a query, then taps the first tab
 * and checks that the tap only reaches the listener.
 */
package com.syvonix.lib.applet.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.syvonix.lib.applet.model.TabItemInfo;
import com.syvonix.lib.applet.page.view.TabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The tab bar: a page path selects its tab whatever its form, and a tap tells the listener, which selects. */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    @Test
    public void aPagePathSelectsItsTabAndATapReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        TabItemInfo home = new TabItemInfo("pages/index/index.html", "Home", null, null);
        TabItemInfo me = new TabItemInfo("pages/me/me", "Me", null, null);
        TabBar bar = new TabBar(app, Arrays.asList(home, me), app.getFilesDir().getAbsolutePath());

        // No tab is current until selectTab runs.
        assertNull(bar.getCurrentTabItemView());
        // Despite the slash, the suffix and the query, this path must match the second item's
        // stored "pages/me/me".
        bar.selectTab("/pages/me/me.html?from=share");
        assertEquals(me, bar.getCurrentTabItemView().getInfo());

        // A one-element array lets the lambda record the index, and -1 shows that no call
        // happened.
        final int[] tapped = {-1};
        bar.setTabBarListener((index, item) -> tapped[0] = index);
        bar.getChildAt(0).performClick();
        assertEquals(0, tapped[0]);
        // the listener (the page) decides the selection: this one did not switch
        assertEquals(me, bar.getCurrentTabItemView().getInfo());
    }
}
