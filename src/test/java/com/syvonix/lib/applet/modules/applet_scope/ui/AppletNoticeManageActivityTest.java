/*
 * Starts AppletNoticeManageActivity with an applet id and a template serialized to JSON with Gson
 * in the intent. The test toggles one channel's switch, finishes the screen and reads the template
 * back from the result intent. The template starts as "reject" with both channels at status 2.
 * Turning the first channel on must make that channel status 1 and the whole template "accept",
 * while the second channel stays at 2.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.rest.model.TemplateChannelInfo;
import com.syvonix.lib.applet.rest.model.TemplateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The applet's subscribe-message authorisation screen: each channel of a template is a switch;
 * leaving the screen hands the template back with the user's choice and its new result.
 */
@RunWith(RobolectricTestRunner.class)
public class AppletNoticeManageActivityTest {

    @Test
    public void switchingAChannelOnAcceptsTheTemplate() {
        TemplateInfo template = new TemplateInfo("tmpl-1", "Order shipped", Arrays.asList(
                new TemplateChannelInfo("wechat", "WeChat", 2, 0L),
                new TemplateChannelInfo("sms", "SMS", 2, 0L)), 1, 1, "reject", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppletNoticeManageActivity.class)
                .putExtra("EXTRA_APP_ID", "demo")
                .putExtra("EXTRA_TEMPLATE_JSON", new Gson().toJson(template));
        Activity activity = Robolectric.buildActivity(AppletNoticeManageActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv);
        // The list is measured and laid out by hand so the RecyclerView creates its child rows;
        // without this, getChildAt(0) would have no row to return.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // One row per channel of the template.
        assertEquals(2, list.getAdapter().getItemCount());
        Switch wechat = list.getChildAt(0).findViewById(R.id.switchButton);
        wechat.performClick();

        // The result is read only after finish, as the test expects it to be set by the time the
        // screen finishes.
        activity.finish();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertNotNull(shadow.getResultIntent());
        TemplateInfo result = new Gson().fromJson(
                shadow.getResultIntent().getStringExtra("EXTRA_TEMPLATE_JSON"), TemplateInfo.class);
        assertEquals("accept", result.getAuthResult());
        assertEquals(1, result.getChannels().get(0).getChannelStatus());
        assertEquals(2, result.getChannels().get(1).getChannelStatus());
    }
}
