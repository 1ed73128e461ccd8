/*
 * Robolectric tests of ReaderApplication run with the real application class, so its onCreate has
 * already run when each test reads it: one checks what startup set up, the other the foreground
 * time kept in the "timeStatistics" preferences.
 */
package com.quavanex.xhbycm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class ReaderApplicationTest {

	@Test
	public void onCreateSetsUpFontImageLoaderAndLocation() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		// getInstace must return the very application object Robolectric created.
		assertSame(app, ReaderApplication.getInstace());
		assertNotNull(app.getTypeface());
		assertNotNull(app.locationUtil);
		org.junit.Assert.assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void firstForegroundSessionAddsOnlyItsOwnTimeToTheBrowseTotal() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		// appActivityResume opens the session that appActivityStop closes; emptying the running
		// processes in between makes the stop see the app as no longer in the foreground.
		app.appActivityResume();
		// the app goes to the background: no process of it is in the foreground any more
		Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
		app.appActivityStop();
		long duration = app.getSharedPreferences("timeStatistics", 0).getLong("duration", -1L);
		// The stored total must be at least 0 and under one minute, so only this short session was
		// added.
		assertTrue("duration " + duration, duration >= 0 && duration < 60 * 1000);
	}
}
