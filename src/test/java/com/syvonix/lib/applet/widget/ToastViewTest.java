/*
 * Shows a ToastView in a bare Robolectric activity with title "Saved", icon "success" and a 1500
 * ms duration. It checks the title and icon, checks that a noConflict hideLoading leaves the toast
 * up, and then advances the main looper past the duration.
 */
package com.syvonix.lib.applet.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvonix.lib.applet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The toast of showToast/showLoading: shown with its title and icon, gone after its duration. */
@RunWith(RobolectricTestRunner.class)
public class ToastViewTest {

    @Test
    public void aToastShowsItsTitleAndIconAndGoesAfterItsDuration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastView toast = new ToastView(activity);

        toast.show(false, "{\"title\":\"Saved\",\"icon\":\"success\",\"duration\":1500}");

        assertEquals(View.VISIBLE, toast.getVisibility());
        assertEquals("Saved", ((TextView) toast.findViewById(R.id.toast_text)).getText().toString());
        assertEquals(View.VISIBLE, toast.findViewById(R.id.toast_image).getVisibility());
        // hideLoading with noConflict leaves a toast alone.
        toast.hide("hideLoading", "{\"noConflict\":true}");
        // The toast is still visible, so only the timed hide remains to remove it.
        assertEquals(View.VISIBLE, toast.getVisibility());

        // 1600 ms passes the 1500 ms duration by 100 ms, so the delayed hide has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.GONE, toast.getVisibility());
    }
}
