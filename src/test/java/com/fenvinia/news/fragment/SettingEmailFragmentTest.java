/*
 * Signs a test user in against a StubServer, opens the user-info container, follows the e-mail row
 * to the e-mail page and checks that the current address is filled in. It then tries to save with
 * the new field empty, which must raise a toast, types a new address and saves. Finally it reads
 * the profile back from the server to check that the e-mail changed and the introduction kept its
 * value. The finally block signs out and stops the server even when an assertion fails, because
 * both are shared with later tests.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenvinia.common.base.Constant;
import com.fenvinia.network.entity.UserInfoResp;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The reader's e-mail (USER_EMAIL, the info page's e-mail row): the bound address shows, a new one is saved as the e-mail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SettingEmailFragmentTest {
    @Test
    public void aNewAddressIsSavedAsTheEmailAndTheIntroductionStays() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            StartDriver.signIn(server, "13800000001", "secret1");
            Activity info = StartDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.USER_INFO));
            info.findViewById(R.id.rl_email).performClick();
            // The e-mail page is a separate activity, so the test waits for the one the row's
            // click started.
            Activity page = StartDriver.followNext(3000);
            assertEquals("zhangsan@example.com", ((EditText) page.findViewById(R.id.etEmilOld)).getText().toString());

            // An empty new address must produce the empty-mail toast.
            page.findViewById(R.id.btnBind).performClick();
            assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) page.findViewById(R.id.etEmailNew)).setText("zhang.san@example.org");
            page.findViewById(R.id.btnBind).performClick();

            // The page closes itself after a successful save; waiting up to five seconds for
            // isFinishing keeps the server read that follows from racing the save.
            assertTrue(StartDriver.idleUntil(page::isFinishing, 5000));
            UserInfoResp saved = NetworkFactory.INSTANCE.getUserInfo().blockingFirst();
            assertEquals("zhang.san@example.org", saved.getEmail());
            // Checking the introduction catches a save that sends a profile which blanks the
            // fields it did not edit.
            assertEquals("爱看新闻", saved.getIntroduction());
        } finally {
            StartDriver.signOut();
            server.stop();
        }
    }
}
