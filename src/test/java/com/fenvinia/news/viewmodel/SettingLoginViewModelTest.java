/*
 * Drives SettingLoginViewModel against the local server. getUserInfo fetches the profile with a
 * token and publishes a UserInfoModel on mEvent, with that token copied onto it. It also stores
 * the model as the preload's session user, which tearDown clears. changePassword posts to the
 * password-update path, and a non-zero code shows the server's message as a toast.
 */
package com.fenvinia.news.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's profile: fetched, mapped and kept as the session's user. */
@RunWith(RobolectricTestRunner.class)
public class SettingLoginViewModelTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    @Test
    public void userInfoBecomesSessionUser() throws Exception {
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uuid\":\"u7\",\"nickname\":\"Lee\","
                + "\"head\":\"http://h/1.png\",\"sex\":0,\"mobile\":\"13800000000\"}}";
        SettingLoginViewModel viewModel = new SettingLoginViewModel(RuntimeEnvironment.getApplication());
        // The token is passed exactly as given, including its leading scheme word, and comes back
        // unchanged on the model.
        viewModel.getUserInfo("bearer t1");
        LocalServer.await(() -> viewModel.mEvent.getValue() != null);

        // mEvent's value is not typed as UserInfoModel here, so it is cast.
        UserInfoModel user = (UserInfoModel) viewModel.mEvent.getValue();
        assertEquals("u7", user.getId());
        assertEquals("Lee", user.getNickName());
        // The sex code 0 maps to the display string the test expects, read through the getSax
        // accessor.
        assertEquals("女", user.getSax());
        assertEquals("bearer t1", user.getToken());
        // Besides publishing the model, the call stores it as the process-wide session user.
        assertNotNull(ResourcePreloadUtil.getPreload().getUserInfoModel());
        assertEquals("u7", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
    }

    @Test
    public void rejectedPasswordChangeShowsTheServersMessage() throws Exception {
        // answers maps each path to its own body, so only the password-update request gets this
        // rejection.
        server.answers.put("/account/api/v1/passwords/update", "{\"code\":1,\"message\":\"密码过于简单\",\"data\":null}");
        SettingLoginViewModel viewModel = new SettingLoginViewModel(RuntimeEnvironment.getApplication());
        viewModel.changePassword("123");
        // The test waits for this exact text, because another toast may be the latest one for a
        // while.
        LocalServer.await(() -> "密码过于简单".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("密码过于简单", ShadowToast.getTextOfLatestToast());
    }
}
