package com.syvonix.lib.applet.main.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.apppage.Page;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.cache.FinAppletStore;
import com.syvonix.lib.applet.cache.StoreManager;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.db.entity.FinApplet;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The applet's run states as its screen goes through them: a cold start of an applet whose package
 * is on the device runs to its first page, a second start of the running applet reuses its screen,
 * and a page that fails to load closes the applet on its failure page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppletRunStatesTest {

    private static final String APP_JSON = "{\"entryPagePath\":\"pages/index/index.html\",\"pages\":[\"pages/index/index\"]}";

    private Application app;
    private FinStoreConfig store;
    private ActivityController<FinAppHomeActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = new FinStoreConfig();
        store.setApiServer("http://127.0.0.1:1");
        store.setStoreName("local");
        FinAppConfig config = new FinAppConfig();
        config.getFinStoreConfigs().add(store);
        FinAppClient.init(app, config);
    }

    @Test
    public void coldStartOfAnAppletOnTheDeviceRunsThroughItsStatesToItsPage() throws Exception {
        AppHost host = startToFirstPage("coldApp", true);

        assertEquals(List.of("InitialAppletState -> ColdStartState", "ColdStartState -> LocalAppletState",
                "LocalAppletState -> AppletUpdater", "AppletUpdater -> ServiceLoadingState", "ServiceLoadingState -> AppInitHandler",
                "AppInitHandler -> HotStartHandler", "HotStartHandler -> PageLoadState",
                "PageLoadState -> NonGameRunningState"), transitions());
        assertEquals("pages/index/index", host.getPageManager().getCurrentPage().getPagePath());
        // the running applet's loading page is gone from the screen
        IFinAppletLoadingPage loading = host.getLoadingPage();
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(loading.getParent());
    }

    @Test
    public void startingTheRunningAppletAgainReusesItsScreenAndPage() throws Exception {
        AppHost host = startToFirstPage("hotApp", true);
        Page page = host.getPageManager().getCurrentPage();
        ShadowLog.clear();

        controller.pause();
        FinAppClient.getAppletApiManager().startApplet(controller.get(), "hotApp");
        Intent again = shadowOf(app).getNextStartedActivity();
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        controller.newIntent(again).resume();
        idle();

        assertEquals(List.of("NonGameRunningState -> HotStartState", "HotStartState -> HotStartHandler"), transitions());
        assertSame(host, controller.get().getAppHost());
        assertSame(page, host.getPageManager().getCurrentPage());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pageThatFailedToLoadClosesTheAppletOnItsFailurePage() throws Exception {
        AppHost host = startToFirstPage("brokenApp", false);
        PageCore core = host.getPageManager().getCurrentPage().getPageCore();
        assertEquals(13001, core.getError().getErrCode());
        ShadowLog.clear();

        controller.pause();
        controller.newIntent(FinAppHomeActivity.createIntent(app, info("brokenApp"))).resume();
        idle();

        assertEquals(List.of("NonGameRunningState -> HotStartState", "HotStartState -> HotStartHandler",
                "HotStartHandler -> PageErrorState", "PageErrorState -> CloseableState"), transitions());
        IFinAppletLoadingPage loading = host.getLoadingPage();
        View failure = loading.getFailureLayout();
        assertEquals(View.VISIBLE, failure.getVisibility());
        assertNotNull(failure.findViewById(R.id.btnFailReload));
        assertTrue(texts(loading).stream().anyMatch(t -> t.endsWith("(13001)")));
    }

    /** Opens [appId] as a restart does (its info names its type), from a package on the device, up to its first page. */
    private AppHost startToFirstPage(String appId, boolean withPageFrame) throws Exception {
        ShadowLog.clear();
        storeApplet(appId, withPageFrame);
        controller = Robolectric.buildActivity(FinAppHomeActivity.class, FinAppHomeActivity.createIntent(app, info(appId))).setup();
        AppHost host = controller.get().getAppHost();
        waitFor(() -> host.getAppService().getParent() != null);
        // the service script reports it started and is ready with the app config
        host.getAppService().getJSEngine().handleCustomEvent("custom_event_serviceStart", null, null);
        host.getAppService().getJSEngine().handleCustomEvent("custom_event_serviceReady", APP_JSON, null);
        idle();
        // the first page's script reports its view is ready
        PageCore core = host.getPageManager().getCurrentPage().getPageCore();
        core.onBridgeEvent(core.getPageWebView(), "custom_event_viewReady", null, null);
        idle();
        return host;
    }

    private FinAppInfo info(String appId) {
        return new FinAppInfo(appId, "release", null, null, null, 1, store);
    }

    /** The applet's record and archive on the device, as an earlier download left them. */
    private void storeApplet(String appId, boolean withPageFrame) throws Exception {
        File archive = new File(app.getCacheDir(), appId + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            out.putNextEntry(new ZipEntry("app.json"));
            out.write(APP_JSON.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            if (withPageFrame) {
                out.putNextEntry(new ZipEntry("view.html"));
                out.write("<html></html>".getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        FinApplet applet = new FinApplet();
        applet.setId(appId);
        applet.setName("Demo");
        applet.setAppletType("release");
        applet.setVersion("1.0.0");
        applet.setSequence(1);
        applet.setFrameworkVersion("1.0.0");
        applet.setPath(archive.getAbsolutePath());
        applet.setApiUrl(store.getApiServer());
        applet.setStoreName(store.getStoreName());
        // the SDK's one applet store (made with the process's first application)
        FinAppletStore applets = StoreManager.Companion.getOrCreateInstance(app, true).getAppletStore$xhbycm();
        applets.touchAndSave(applet);
    }

    /** The launch's state changes, in order, as the SDK logs them. */
    private static List<String> transitions() {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppletStatus")) {
            result.add(item.msg.substring(item.msg.indexOf(": ") + 2));
        }
        return result;
    }

    private static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                result.addAll(texts(group.getChildAt(i)));
            }
        }
        return result;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
