package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The older start: splash, privacy on a first start, the home GlobalLabel picks with its stories, a story opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ReaderApplication.class, qualifiers = "w360dp-h640dp-xhdpi",
		shadows = SeeLiveSubmitActivityTest.ShadowGlobalAddress.class)
public class SplashActivityTest {

	@Test
	public void firstStartReachesTheHomeWithStoriesAndOpensOne() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		StubServer server = StubServer.start();
		SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = server.getUrl() + "/old/";
		try {
			Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
			StartDriver.launch(start);
			Activity privacy = StartDriver.followNext(3000);
			assertEquals(PrivacyActivity.class, privacy.getClass());
			privacy.findViewById(R.id.btn_privacy_ok).performClick();
			Activity splash = StartDriver.followNext(3000);
			assertEquals(SplashActivity.class, splash.getClass());

			Activity home = StartDriver.followNext(30000);
			StartDriver.screenshot(home, "old_first");
			if (home instanceof FirstQuickCustomizeActivity) {
				home.findViewById(R.id.btn_confirm_fqca).performClick();
				home = StartDriver.followNext(5000);
			}
			View root = home.getWindow().getDecorView();
			View[] story = new View[1];
			StartDriver.idleUntil(() -> (story[0] = OldScreenServer.find(root, "全市春耕生产有序推进")) != null, 20000);
			StartDriver.screenshot(home, "old_home");
			assertTrue(home.getClass().getSimpleName() + ":\n" + StartDriver.describe(root),
					StartDriver.idleUntil(() -> (story[0] = OldScreenServer.find(root, "全市春耕生产有序推进")) != null, 20000));
			StartDriver.screenshot(home, "old_home");

			OldScreenServer.tapRow(story[0]);
			Activity detail = StartDriver.followNext(5000);
			assertEquals(NewsContentViewActivity.class, detail.getClass());
			assertEquals(101, detail.getIntent().getIntExtra("theNewsID", 0));
		} finally {
			SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = null;
			server.stop();
		}
	}
}
