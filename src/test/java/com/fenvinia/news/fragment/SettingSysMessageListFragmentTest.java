/*
 * Signs a reader in against the stub server, then opens the container activity as a system-message
 * list and checks that the fragment shown loads two messages and shows the title it was given. The
 * login goes straight through NetworkFactory: the image code first, then the password login with
 * the captcha fixed by a system property. The returned token is put on the process-wide preload as
 * the signed-in user. The finally block undoes all three pieces of global state (user, server,
 * property) whether or not the assertions pass.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.LoginResp;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** 系统通知 of the message page: the signed-in reader's system messages (types 2-9, not news pushes) from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SettingSysMessageListFragmentTest {
    @Test
    public void systemNoticesListTheReadersSystemMessages() throws Exception {
        // Set before the server starts, so that the captcha the login sends below, "1234", is the
        // one expected.
        System.setProperty("stubserver.captcha", "1234");
        StubServer server = StartDriver.startServer();
        try {
            // The image code is asked for with the same phone and ticket "t-1" that the login then
            // names; blockingFirst waits for the single reply.
            NetworkFactory.INSTANCE.getImageCode("13800000001", "t-1").blockingFirst();
            LoginResp login = NetworkFactory.INSTANCE.pwdLogin("13800000001", "secret1", "1234", "t-1").blockingFirst();
            UserInfoModel reader = new UserInfoModel();
            // The stored token is the access token with a "bearer " prefix in front of it.
            reader.setToken("bearer " + login.getAccess_token());
            ResourcePreloadUtil.getPreload().setUserInfoModel(reader);

            // as the message page opens it
            NewsModel model = new NewsModel(1);
            model.setTitle("系统通知");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.SYS_MESSAGE_LIST)
                    .putExtra("model", model);
            // setup() runs the activity through create, start and resume, so the fragment is
            // attached and its view exists before the lookups below.
            ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content);
            assertTrue(shown instanceof SettingSysMessageListFragment);

            RecyclerView list = shown.requireView().findViewById(R.id.news_list);
            // Polls for up to 5000 ms until the adapter holds exactly 2 messages; the wait's
            // result is asserted, so a timeout fails the test.
            assertTrue(StartDriver.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2, 5000));
            // The header title is the one set on the model passed under "model".
            assertEquals("系统通知", ((TextView) shown.requireView().findViewById(R.id.top_title)).getText().toString());
        } finally {
            ResourcePreloadUtil.getPreload().setUserInfoModel(null); // the reader signs out: the user outlives the test
            // Stopped only after the user is cleared, and the property is cleared last, so a
            // failing test still leaves no server or captcha behind.
            server.stop();
            System.clearProperty("stubserver.captcha");
        }
    }
}
