/*
 * Builds ShareAppletDialog in a plain Robolectric activity with an 8×8 bitmap, applet info, a
 * share link and a callback that records every choice. The first test expects a single share type,
 * the link, lays out the RecyclerView by hand so its item view exists, and taps it. The second
 * test taps cancel and expects a null choice. In both tests the dialog is dismissed after the
 * choice.
 */
package com.syvonix.mop.share.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.mop.share.R;
import com.syvonix.mop.share.model.ShareAppletType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The share sheet of an applet, laid out from the share module's own (hand-written) resource ids. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppletDialogTest {

    @Test
    public void withoutWeChatOnlyTheLinkIsOfferedAndATapReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FinAppInfo info = new FinAppInfo();
        info.setAppTitle("Demo applet");
        info.setAppDescription("What it does");
        List<ShareAppletType> chosen = new ArrayList<>();
        ShareAppletDialog dialog = new ShareAppletDialog(activity, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                info, "https://example.invalid/s/1", type -> {
                    chosen.add(type);
                    return Unit.INSTANCE;
                });
        dialog.show();
        // Runs posted work so the dialog's views are filled before they are read.
        ShadowLooper.idleMainLooper();

        assertEquals("Demo applet", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView types = dialog.findViewById(R.id.rvShareType);
        // The test environment offers one share type only.
        assertEquals(1, types.getAdapter().getItemCount());
        // A RecyclerView creates its item views only once it is measured and laid out. Without
        // this, getChildAt(0) would be null.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, 400);
        View item = types.getChildAt(0);
        // The item's label comes from the share module's string resource, not from a literal.
        assertEquals(activity.getString(R.string.fin_share_applet_link),
                ((TextView) item.findViewById(R.id.tvType)).getText().toString());

        item.performClick();

        assertEquals(1, chosen.size());
        assertEquals(ShareAppletType.LINK, chosen.get(0));
        // Choosing a type also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelReportsNoChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShareAppletType> chosen = new ArrayList<>();
        // An empty FinAppInfo is enough here, since only cancel is tested.
        ShareAppletDialog dialog = new ShareAppletDialog(activity, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                new FinAppInfo(), "https://example.invalid/s/1", type -> {
                    chosen.add(type);
                    return Unit.INSTANCE;
                });
        dialog.show();

        dialog.findViewById(R.id.tvCancel).performClick();

        assertEquals(1, chosen.size());
        // Cancel still calls back once, with null as the choice.
        assertTrue(chosen.get(0) == null);
        assertFalse(dialog.isShowing());
    }
}
