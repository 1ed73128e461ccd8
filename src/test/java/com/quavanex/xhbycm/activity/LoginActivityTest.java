/*
 * Drives NewLoginActivity with a user name and password. Tapping the login button must mark the
 * whole app as logged in, store the name in LoginActivity's static userName and finish with
 * RESULT_OK. The checks run right after the click with no looper wait, so the login has to
 * complete within the click itself.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 登录 (as the newer screens open it): the user's name and password log the app in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class LoginActivityTest {

	@Test
	public void newLoginLogsTheUserIn() {
		// isLogin is static and outlives each test, so it is cleared first to prove that the click
		// is what sets it.
		ReaderApplication.isLogin = false;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class);
		NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.login_user_name)).setText("reader");
		((EditText) login.findViewById(R.id.login_password)).setText("secret");
		login.findViewById(R.id.login_button).performClick();

		assertTrue(ReaderApplication.isLogin);
		assertEquals("reader", LoginActivity.userName);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());
	}
}
