/*
 * Starts the 离线下载 screen with the shared static progress at 40 and checks that it shows that
 * value. It then checks that the screen follows a later progress broadcast to 70, and that cancel
 * resets the progress to -1 and stops OfflineDownloadService.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.service.OfflineDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 离线下载: the screen follows the download service's progress broadcasts; cancel stops the service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class OfflineDownloadActivityTest {

	@Test
	public void progressIsFollowedAndCancelStopsTheDownload() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		// The screen is expected to show this static value as soon as it starts, so the value is
		// set before the activity is built.
		ReaderApplication.OfflineDownProgress = 40;
		OfflineDownloadActivity screen = Robolectric
				.buildActivity(OfflineDownloadActivity.class, new Intent(app, OfflineDownloadActivity.class)).setup().get();
		assertEquals("40%", ((TextView) screen.findViewById(R.id.progresstip)).getText().toString());

		Intent progress = new Intent("android.intent.action.DownloadProgressReceiver");
		progress.putExtra("progress", 70);
		// The broadcast is handed straight to every receiver the app registered for the
		// DownloadProgressReceiver action, so onReceive runs at once without a looper pass.
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			if (w.intentFilter.hasAction(progress.getAction())) {
				w.broadcastReceiver.onReceive(screen, progress);
			}
		}
		assertEquals("70%", ((TextView) screen.findViewById(R.id.progresstip)).getText().toString());
		// While a download is under way, the notifyactivityoffline view must be visible.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.notifyactivityoffline).getVisibility());

		screen.findViewById(R.id.btnCancel).performClick();
		// Cancel must leave -1 in the shared static progress.
		assertEquals(-1, ReaderApplication.OfflineDownProgress);
		assertEquals(OfflineDownloadService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
