/*
 * Checks that tapping the settings screen's offlineread item starts OfflineDownloadService, using
 * the activity shadow's record of started services.
 */
package com.quavanex.xhbycm.sideshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.service.OfflineDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 侧栏设置: "离线阅读" starts the offline download service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SideShareAuthActivityTest {

	@Test
	public void offlineReadStartsTheDownloadService() {
		// OfflineDownProgress is static, so it keeps its value across tests in the run. It is set
		// to -1 before the screen is built, so every run starts from the same value.
		ReaderApplication.OfflineDownProgress = -1;
		SideShareAuthActivity settings = Robolectric.buildActivity(SideShareAuthActivity.class).setup().get();
		settings.findViewById(R.id.offlineread).performClick();
		Intent started = shadowOf(settings).getNextStartedService();
		// The recorded service intent must name OfflineDownloadService by its class.
		assertEquals(OfflineDownloadService.class.getName(), started.getComponent().getClassName());
	}
}
