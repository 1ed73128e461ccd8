/*
 * Tests the settings page that ActivityContainerDetails shows under the SYSTEM_CONSOLE key.
 * openSettings builds the activity and returns the SettingSystemConsoleFragment's view. openedKey
 * clicks a row and returns the "key" extra of the next started Intent, which is how the tests tell
 * which page a row opens. setUp signs out so each test starts logged out. tearDown clears the
 * preload user and the stored one, then waits for the store to empty. The tests cover the row
 * targets logged out and logged in, clearing Glide's disk cache, the update check against
 * LocalServer, and logout.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** 设置 (SYSTEM_CONSOLE, the mine tab's settings): its rows open the settings pages, clear the cache, check for updates, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SettingSystemConsoleFragmentTest {
    private LocalServer server;
    /**
     * Kept so the logout test can check that the page finishes.
     */
    private Activity page;

    @Before
    public void setUp() throws Exception {
        // logged out, whoever a test run before signed in
        StartDriver.signOut();
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() throws Exception {
        // Settles so pending work ends before the server stops.
        StartDriver.settle(200);
        server.stop();
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO);
        LocalServer.await(() -> RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class) == null);
    }

    private View openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.SYSTEM_CONSOLE);
        page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        Fragment shown = ((ActivityContainerDetails) page).getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof SettingSystemConsoleFragment);
        return shown.requireView();
    }

    private Object openedKey(View settings, int row) {
        settings.findViewById(row).performClick();
        // Returns the "key" extra of the Intent the click started, which is the page type the
        // container will show.
        return StartDriver.nextStarted().getSerializableExtra("key");
    }

    @Test
    public void rowsOpenFontSizeAboutAndThePrivacyPolicy() {
        View settings = openSettings();
        assertEquals(Constant.ActivityType.FONT_SIZE, openedKey(settings, R.id.rl_font_size));
        assertEquals(Constant.ActivityType.ABOUT_APP, openedKey(settings, R.id.rl_about));
        // logged out, account security asks for a login first
        assertEquals(Constant.ActivityType.LOGIN, openedKey(settings, R.id.rl_security));

        settings.findViewById(R.id.rl_privacy).performClick();
        Intent policy = StartDriver.nextStarted();
        assertEquals(Constant.ActivityType.WEB_VIEW, policy.getSerializableExtra("key"));
        // The policy opens as WEB_VIEW with a model that carries this title and a URL ending in
        // the policy page's file name.
        assertEquals("隐私政策", ((NewsModel) policy.getSerializableExtra("model")).getTitle());
        assertTrue(((NewsModel) policy.getSerializableExtra("model")).getUrl().endsWith("privacy_cy_policy.html"));
    }

    @Test
    public void clearingTheCacheRemovesTheCachedImagesAndShowsTheNewSize() throws Exception {
        Glide.tearDown(); // Glide is process-wide: built again on this test's application (its cache dir)
        // Glide's default disk cache folder under the app's cache dir; one 4096-byte file there
        // sets the size the page reads.
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        File cached = new File(images, "a.0");
        Files.write(cached.toPath(), new byte[4096]);

        View settings = openSettings();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        // 4096 bytes / 1024 = 4, shown with two decimals as 4.00KB.
        assertEquals("4.00KB", size.getText().toString());

        settings.findViewById(R.id.rl_cache).performClick();
        // Waits for the size text to change from 4.00KB before checking that the file is gone and
        // that the size reads 0.0B.
        LocalServer.await(() -> !"4.00KB".equals(size.getText().toString()));
        assertFalse(cached.exists());
        assertEquals("0.0B", size.getText().toString());
    }

    @Test
    public void checkingForUpdatesAsksTheServerAndSaysWhenUpToDate() throws Exception {
        // The answer's data holds versionName 1, versionNo 1.0 and an empty url; with it the page
        // shows the up-to-date toast.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"versionName\":\"1\",\"versionNo\":\"1.0\",\"url\":\"\"}}";
        View settings = openSettings();
        settings.findViewById(R.id.rl_version).performClick();
        // Waits for any toast, then checks that the check-update path was requested and what the
        // toast says.
        LocalServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(server.paths.stream().anyMatch(p -> p.contains("/system-versions/check-update")));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInLogoutSignsTheUserOut() {
        UserInfoModel user = new UserInfoModel();
        user.setToken("t1");
        // With a user holding a token in the preload, the security row opens USER_SECURITY instead
        // of the LOGIN seen in the logged-out test.
        ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        View settings = openSettings();
        assertEquals(Constant.ActivityType.USER_SECURITY, openedKey(settings, R.id.rl_security));

        // Checked straight after the click with no wait: logout clears the preload's user and
        // finishes the page.
        settings.findViewById(R.id.tv_logout).performClick();
        assertNull(ResourcePreloadUtil.getPreload().getUserInfoModel());
        assertTrue(page.isFinishing());
    }
}
