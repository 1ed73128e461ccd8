/*
 * Runs the invite-code page in the container activity against a StubServer. New accounts are
 * registered and signed in, and each binds one existing account's code; that account then sees how
 * many it invited. openInvitePage launches the container with MY_CODE and returns the hosted
 * fragment's view. bind types a code, clicks bind and waits for the expected toast. The second
 * test checks that, signed out, the share icon opens no share dialog.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 邀请码 (MY_CODE, the mine tab's invite row): a code typed binds the reader to its owner, who sees how many they invited. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class InviteCodeFragmentTest {

    private static View openInvitePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class).putExtra("key", Constant.ActivityType.MY_CODE);
        // Launched through StartDriver, so the container and its fragment are ready when the view
        // is returned.
        return ((ActivityContainerDetails) StartDriver.launch(intent)).getSupportFragmentManager().findFragmentById(R.id.content).requireView();
    }

    private static void bind(View page, String code, String answer) throws InterruptedException {
        ((EditText) page.findViewById(R.id.et_code)).setText(code);
        page.findViewById(R.id.tv_bind).performClick();
        // Waits up to 5000 ms for the latest toast to equal the expected answer. The expected text
        // is the failure message.
        assertTrue(answer, StartDriver.idleUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void twoNewReadersBindTheReadersCodeAndAreCounted() throws Exception {
        // Sets the captcha the stub accepts, before the server starts. It is cleared in finally so
        // no other test sees it.
        System.setProperty("stubserver.captcha", "1234");
        StubServer server = StartDriver.startServer();
        try {
            // Each loop registers a fresh account with the captcha above, signs it in, opens a new
            // invite page and binds the same code.
            for (String mobile : new String[]{"13900000011", "13900000012"}) {
                NetworkFactory.INSTANCE.sendSmsCode(mobile, "1").blockingFirst();
                NetworkFactory.INSTANCE.userRegister(mobile, "1234", "pass1234", "pass1234").blockingFirst();
                StartDriver.signIn(server, mobile, "pass1234");
                bind(openInvitePage(), "13800000001", "绑定成功");
            }
            // The code bound above is the same string this account signs in with, so this is the
            // account whose invites are counted.
            StartDriver.signIn(server, "13800000001", "secret1");
            View page = openInvitePage();
            TextView invited = page.findViewById(R.id.tv_person);
            // Two binds give a count of two, shown once the page's request for it has been
            // answered.
            assertTrue(StartDriver.idleUntil(() -> "已成功邀请2人".equals(invited.getText().toString()), 5000));
            // Binding one's own code is refused with the invalid-code toast.
            bind(page, "13800000001", "邀请码无效");
        } finally {
            StartDriver.signOut();
            server.stop();
            System.clearProperty("stubserver.captcha");
        }
    }

    @Test
    public void theShareIconDoesNothingWhileThereIsNoCode() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            // signed out, the code request fails
            View page = openInvitePage();
            // Signed out, the page's code request fails and shows the sign-in toast, so the page
            // has no code.
            assertTrue(StartDriver.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
            page.findViewById(R.id.iv_share).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            // Passes if no dialog exists, the latest is not showing, or it lacks the share row
            // ll_wx. Any dialog other than the share sheet is therefore accepted.
            assertTrue(shown == null || !shown.isShowing() || shown.findViewById(R.id.ll_wx) == null);
        } finally {
            server.stop();
        }
    }
}
