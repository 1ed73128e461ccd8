/*
 * Opens a test applet through the shared support helper, marks it a release titled Notes, and asks
 * ShortcutHelper to pin a shortcut for a page path that has its own query. After the main looper
 * drains, the test reads the pinned shortcut back from the system ShortcutManager and checks the
 * query parameters of its intent's data.
 */
package com.syvonix.lib.applet.modules.shortcut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more menu's "add to desktop": the pinned shortcut's link reopens the applet's current page. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    @Test
    public void thePinnedShortcutReopensThePageWithItsQuery() {
        AppHost host = AppletApiTestSupport.openApplet("shortcutApp");
        host.getFinAppInfo().setAppType("release");
        host.getFinAppInfo().setAppTitle("Notes");

        ShortcutHelper.addShortcut((FinAppHomeActivity) host.getActivity(), host.getFinAppInfo(), "pages/item/item?id=7&tab=2");
        // Running the tasks queued on the main looper lets work the helper posted finish before
        // the pinned list is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShortcutManager shortcuts = host.getActivity().getSystemService(ShortcutManager.class);
        Uri link = shortcuts.getPinnedShortcuts().get(0).getIntent().getData();
        // The path holds its own "?id=7&tab=2", so it must be encoded inside the outer link;
        // otherwise getQueryParameter would cut it at the first "&" and return only
        // "pages/item/item?id=7".
        assertEquals("pages/item/item?id=7&tab=2", link.getQueryParameter("path"));
        assertEquals("http://127.0.0.1:1", link.getQueryParameter("apiServer"));
    }
}
