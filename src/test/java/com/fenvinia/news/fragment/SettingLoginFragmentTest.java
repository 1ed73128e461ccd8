/*
 * Tests the password login form that ActivityContainerDetails shows under the ACCOUT_LOGIN key.
 * openAndFill builds the activity, checks that the shown fragment is SettingLoginFragment, and
 * fills phone, password, image code and the policy checkbox. The login test scripts LocalServer's
 * token and profile answers, clicks login and waits until the page finishes and the user is
 * stored. It then checks the request body, the user held in ResourcePreloadUtil and the stored
 * copy. setUp clears EventBus's default instance, and tearDown deletes the stored and held user.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The password login form, opened as the container opens it (ACCOUT_LOGIN routes to it). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SettingLoginFragmentTest {
    private LocalServer server;
    /**
     * Set by openAndFill and read by the login test's wait and checks.
     */
    private ActivityContainerDetails page;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
        // screens earlier tests left open still listen on the default bus; the login's event is
        // for this test's screens alone
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // Settles first so work the test started can finish before the server stops.
        StartDriver.settle(300);
        server.stop();
        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO);
        // The deletion is awaited until reading the key yields null, then the held user is cleared
        // too, so no login reaches the next test.
        LocalServer.await(() -> RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class) == null);
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    /** Opens the form and fills account, password and image code as the user types them. */
    private View openAndFill(boolean agree) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.ACCOUT_LOGIN);
        // Robolectric's setup() takes the activity through create, start and resume, so the
        // fragment and its view exist for findFragmentById.
        page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof SettingLoginFragment);
        View form = shown.requireView();
        ((TextView) form.findViewById(R.id.input_phone)).setText("13800000001");
        ((TextView) form.findViewById(R.id.input_password)).setText("secret1");
        ((TextView) form.findViewById(R.id.et_image_code)).setText("4821");
        ((CheckBox) form.findViewById(R.id.check_box)).setChecked(agree);
        return form;
    }

    @Test
    public void loginSendsTheAccountKeepsTheUserAndCloses() throws Exception {
        server.answer("/account/api/v1/oauth/token", "{\"access_token\":\"tk1\"}");
        server.answer("/account/api/v1/account/members/profile",
                "{\"uuid\":\"u-1001\",\"nickname\":\"读者张三\",\"mobile\":\"13800000001\"}");
        openAndFill(true).findViewById(R.id.login_btn).performClick();
        // Waits for both conditions, so the checks below see the stored user as well as the closed
        // page.
        LocalServer.await(() -> page.isFinishing()
                && RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class) != null);

        // paths and bodies are recorded side by side, so the index of the token POST also selects
        // its body.
        int login = server.paths.indexOf("POST /account/api/v1/oauth/token");
        assertTrue(server.paths.toString(), login >= 0);
        String sent = server.bodies.get(login);
        assertTrue(sent, sent.contains("\"username\":\"13800000001\"") && sent.contains("\"password\":\"secret1\"")
                && sent.contains("\"vcode\":\"4821\""));
        UserInfoModel held = ResourcePreloadUtil.getPreload().getUserInfoModel();
        assertEquals("u-1001", held.getId());
        // The held token is the answer's access_token tk1 with "bearer " put in front.
        assertEquals("bearer tk1", held.getToken());
        UserInfoModel stored = RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class);
        assertEquals("读者张三", stored.getNickName());
        assertTrue(page.isFinishing());
        // The form closes with RESULT_OK, which its opener can read.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
    }

    @Test
    public void withoutAgreeingToThePolicyNothingIsSent() throws Exception {
        openAndFill(false).findViewById(R.id.login_btn).performClick();
        // Settles 300, then checks that no oauth path reached the server and that the policy hint
        // toast is shown instead.
        StartDriver.settle(300);
        assertTrue(server.paths.toString(), server.paths.stream().noneMatch(p -> p.contains("/oauth/")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_tel_regist_error_hint),
                ShadowToast.getTextOfLatestToast());
    }
}
