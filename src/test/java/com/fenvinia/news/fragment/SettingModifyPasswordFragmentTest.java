/*
 * Walks through two password changes against a StubServer. The first starts logged out on the mine
 * tab, taps the nickname to reach the login pages, and finds the forgotten-password entry by its
 * text. It then requests an SMS code, submits a new password, and proves it by logging in with it.
 * The second signs in, opens the security page, checks that a short password is refused with a
 * toast and a longer one is accepted, then signs in again with the new password. Each test stops
 * the server and clears what it set in finally, because the server, the captcha property and the
 * session are shared.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A forgotten password, reset from the mine tab: login page, its "找回密码" entry, SMS code, new password. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SettingModifyPasswordFragmentTest {

    /**
     * Returns the fragment a container activity placed in R.id.content; the cast fails if the
     * activity is not a container.
     */
    private static androidx.fragment.app.Fragment page(Activity page) {
        return ((ActivityContainerDetails) page).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * The content fragment's view, failing if that view has not been created.
     */
    private static View pageOf(Activity page) {
        return page(page).requireView();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // The fixed captcha is set before the server starts and cleared in finally.
        System.setProperty("stubserver.captcha", "1234");
        StubServer server = StartDriver.startServer();
        // a user that an earlier test left signed in would open the user's info instead of the login page
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
        try {
            // logged out, the mine tab's header opens the login page, whose "forgot password" opens the reset page
            Intent mine = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.USER_MAIN);
            ActivityContainerDetails tab = Robolectric.buildActivity(ActivityContainerDetails.class, mine).setup().get();
            pageOf(tab).findViewById(R.id.tv_nickName).performClick();
            // the login route's first page hands over to the password login page
            Activity login = null;
            StringBuilder pages = new StringBuilder();
            // Up to three started activities are followed until one hosts SettingLoginFragment;
            // each step's fragment name, or none, is added to pages so that a failure shows the
            // path taken.
            for (int i = 0; i < 3 && !(login != null && page(login) instanceof SettingLoginFragment); i++) {
                login = StartDriver.followNext(5000);
                pages.append(login == null ? "none" : page(login).getClass().getSimpleName()).append(' ');
            }
            assertTrue(pages.toString(), login != null && page(login) instanceof SettingLoginFragment);
            // the entry is found by its word, shown with room to tap, as a user finds it
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            pageOf(login).findViewsWithText(found, login.getString(R.string.modify_password_title), View.FIND_VIEWS_WITH_TEXT);
            // Exactly one view may carry the title text, and it must be shown with a height above
            // 0, so a hidden or collapsed entry fails.
            assertTrue(found.size() == 1 && found.get(0).isShown() && found.get(0).getHeight() > 0);
            found.get(0).performClick();
            Activity reset = StartDriver.followNext(5000);
            View form = pageOf(reset);
            assertTrue(page(reset) instanceof SettingModifyPasswordFragment);

            // the code button shows its word, and a tap on it sends the code and starts the countdown
            TextView code = form.findViewById(R.id.get_checkcode_btn);
            // The button's first word is checked before the tap, so the later change is known to
            // come from the countdown.
            assertEquals("获取验证码", code.getText().toString());
            ((TextView) form.findViewById(R.id.input_phone)).setText("13800000001");
            code.performClick();
            // Once the code is sent, the button text ends with 重新发送 while the countdown runs; the
            // wait allows five seconds for the send.
            assertTrue(StartDriver.idleUntil(() -> code.getText().toString().endsWith("重新发送"), 5000));

            ((TextView) form.findViewById(R.id.input_auth)).setText("1234");
            ((TextView) form.findViewById(R.id.input_password)).setText("newpass1");
            ((TextView) form.findViewById(R.id.input_password2)).setText("newpass1");
            form.findViewById(R.id.submit_btn).performClick();
            // The reset page finishing is the sign that the server accepted the code and the
            // password.
            assertTrue(StartDriver.idleUntil(reset::isFinishing, 5000));

            // the new password now logs in
            NetworkFactory.INSTANCE.getImageCode("13800000001", "t-r").blockingFirst();
            // A non-null access token means the server took the new password; the image code
            // fetched just before uses a fresh token, t-r, which the login names again.
            assertTrue(NetworkFactory.INSTANCE.pwdLogin("13800000001", "newpass1", "1234", "t-r").blockingFirst().getAccess_token() != null);
        } finally {
            server.stop();
            System.clearProperty("stubserver.captcha");
        }
    }

    @Test
    public void aSignedInUserTypesANewPasswordOnTheSecurityPage() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            StartDriver.signIn(server, "13800000001", "secret1");
            Intent security = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.USER_SECURITY);
            // launch returns the started activity, and its modify_password row is tapped right
            // away.
            StartDriver.launch(security).findViewById(R.id.modify_password).performClick();
            Activity change = StartDriver.followNext(5000);
            View form = pageOf(change);
            // both fields take typing
            assertTrue(form.findViewById(R.id.input_password) instanceof android.widget.EditText);
            ((TextView) form.findViewById(R.id.input_password)).setText("abc");
            ((TextView) form.findViewById(R.id.inputPassword2)).setText("abc");
            form.findViewById(R.id.submit_btn).performClick();
            // Three characters are refused with this toast, and the same form stays open for the
            // second attempt below.
            assertEquals(change.getString(R.string.login_password_meg_register_check_fail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            ((TextView) form.findViewById(R.id.input_password)).setText("newpass2");
            ((TextView) form.findViewById(R.id.inputPassword2)).setText("newpass2");
            form.findViewById(R.id.submit_btn).performClick();
            assertTrue(StartDriver.idleUntil(change::isFinishing, 5000));
            StartDriver.signOut();
            // Signing in with the new password after signing out checks that the change took
            // effect.
            StartDriver.signIn(server, "13800000001", "newpass2");
        } finally {
            // This runs even when an earlier step failed, so no later test starts signed in; on
            // success it ends the second sign-in.
            StartDriver.signOut();
            server.stop();
        }
    }
}
