/*
 * Opens AppletSubscribeMessageDialog for a test applet with a list of templates and a callback
 * that receives the finished list. The first test refuses and checks how each template is marked.
 * The second opens a template's detail page, goes back, and taps a channel switch during the
 * transition, expecting no change. Templates are changed in place, so the tests assert on the same
 * objects they passed in.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.rest.model.TemplateChannelInfo;
import com.syvonix.lib.applet.rest.model.TemplateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The subscribe-message dialog: refusing rejects every template it shows on all channels; a second
 * template with a title already shown is not asked about and comes back filtered.
 */
@RunWith(RobolectricTestRunner.class)
public class AppletSubscribeMessageDialogTest {

    /**
     * Each template has one channel at status 1 and an empty auth result. Two templates with the
     * same title are built from this helper to exercise the repeated-title filter.
     */
    private static TemplateInfo template(String id, String title) {
        return new TemplateInfo(id, title, Collections.singletonList(new TemplateChannelInfo("sms", "SMS", 1, 0L)),
                1, 1, "", "");
    }

    @Test
    public void denyRejectsShownTemplatesAndFiltersRepeatedTitles() {
        AppHost host = AppletApiTestSupport.openApplet("subscribeApp");
        TemplateInfo first = template("t1", "Order shipped");
        TemplateInfo repeat = template("t2", "Order shipped");
        List<List<TemplateInfo>> completed = new ArrayList<>();
        AppletSubscribeMessageDialog dialog = new AppletSubscribeMessageDialog(host.getActivity(), host.getFinAppInfo(),
                Arrays.asList(first, repeat), host.getFinAppConfig(), completed::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.finBtnDeny).performClick();

        assertEquals(1, completed.size());
        // A single completion that carries both templates: the shown one and the filtered one.
        assertEquals(2, completed.get(0).size());
        assertEquals("reject", first.getAuthResult());
        // Refusing moves the shown template's only channel from status 1 to 2, while the repeated
        // title is marked "filter" instead of "reject".
        assertEquals(2, first.getChannels().get(0).getChannelStatus());
        assertEquals("filter", repeat.getAuthResult());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aChannelToggledAfterBackLeavesTheTemplateAsItWas() {
        AppHost host = AppletApiTestSupport.openApplet("subscribeApp");
        TemplateInfo first = template("t1", "Order shipped");
        AppletSubscribeMessageDialog dialog = new AppletSubscribeMessageDialog(host.getActivity(), host.getFinAppInfo(),
                Collections.singletonList(first), host.getFinAppConfig(), list -> { });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.finRlTemplate1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the detail page's slide-in runs to its end (Robolectric switches pages without animating)
        Animation slideIn = ((ViewSwitcher) dialog.findViewById(R.id.finViewSwitcher)).getInAnimation();
        // Runs the animation to its last frame by hand: start time 0, then a transformation at a
        // time equal to its duration. This way the detail page counts as fully shown before back
        // is pressed.
        slideIn.setStartTime(0);
        slideIn.getTransformation(slideIn.getDuration(), new Transformation());

        // back, and the channel's switch is tapped while the detail page slides out
        dialog.findViewById(R.id.finIvBack).performClick();
        RecyclerView channels = dialog.findViewById(R.id.rvNotificationPermissions);
        // The switch is found in the detail page's channel list while that page is leaving.
        channels.getChildAt(0).findViewById(R.id.channelSwitch).performClick();

        // The tap must not reach the template: the channel stays at 1 and the dialog stays open.
        assertEquals(1, first.getChannels().get(0).getChannelStatus());
        assertTrue(dialog.isShowing());
    }
}
