/*
 * Drives PrivacyActivity in Robolectric and checks both kinds of button. The accept button writes
 * acceptPrivacy=1 into the "helpMsg" preferences, starts SplashActivity and finishes the privacy
 * screen. The two terms buttons each start a screen that carries its page's address in the "URL"
 * extra. Each test builds its own activity, so nothing is shared between them.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older start: accepting the privacy terms is stored and leads on to the splash screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class PrivacyActivityTest {

	@Test
	public void acceptingStoresTheChoiceAndOpensTheSplash() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class);
		// setup() takes the activity through create, start and resume, so its buttons exist and
		// accept clicks.
		PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
		privacy.findViewById(R.id.btn_privacy_ok).performClick();

		// The default 0 makes a missing key fail; only a stored 1 passes.
		assertEquals(1, privacy.getSharedPreferences("helpMsg", Context.MODE_PRIVATE).getInt("acceptPrivacy", 0));
		Intent next = shadowOf(privacy).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(privacy.isFinishing());
	}

	@Test
	public void theTermsLinksOpenTheirPages() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class);
		PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
		privacy.findViewById(R.id.btn_privacy_privacy).performClick();
		// getNextStartedActivity removes the intent it returns, so after the second click the next
		// call reads the terms-of-use intent, not the privacy one.
		assertEquals(PrivacyActivity.PRIVACY_PAGE, shadowOf(privacy).getNextStartedActivity().getStringExtra("URL"));
		privacy.findViewById(R.id.btn_privacy_use).performClick();
		assertEquals(PrivacyActivity.TOU_PAGE, shadowOf(privacy).getNextStartedActivity().getStringExtra("URL"));
	}
}
