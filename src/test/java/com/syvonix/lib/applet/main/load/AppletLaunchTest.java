/*
 * Launches applets end to end against an AppletServer stub that holds a base library package and
 * an applet package. open points the client's store, named launch, at the stub, starts the applet
 * by id and builds the activity from the intent startApplet issued. Downloads and unpacking finish
 * off the main thread, so await polls a condition while idling the main looper. findService looks
 * for the AppService among the root layout's children, and the server's request log lets tests
 * count package downloads.
 */
package com.syvonix.lib.applet.main.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.syvonix.lib.applet.cache.StoreManager;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.service.AppService;
import com.syvonix.lib.applet.utils.FileConstants;
import com.syvonix.stubs.appletserver.AppletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Opening an applet by id: its info comes from the store, the base library and the package are
 * downloaded and unpacked, the service starts, and its ready call opens the entry page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppletLaunchTest {

    private AppletServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppletServer();
        server.start();
        // The base library holds only service.html; a later test reads that file back from where
        // FileConstants places it.
        server.putPackage("framework.zip", zip("service.html", "<html></html>"));
        // The downUrl points at the package just put, so the base library download is served by
        // the stub.
        server.setFramework(JsonParser.parseString("{\"version\":\"1.0.0\",\"sequence\":1,\"downUrl\":\""
                + server.getAddress() + "/packages/framework.zip\"}").getAsJsonObject());
        server.putPackage("demo.zip", zip("app.json", "{\"pages\":[\"pages/index/index\"]}"));
        // The demo record names version 1.0.0, sequence 1 and the demo package; the update test
        // later publishes sequence 2 with another package.
        server.putApplet(JsonParser.parseString("{\"appId\":\"demo\",\"name\":\"Demo\",\"version\":\"1.0.0\",\"sequence\":1,"
                + "\"appletType\":\"release\",\"url\":\"" + server.getAddress() + "/packages/demo.zip\"}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startAppletByIdLoadsTheEntryPage() throws Exception {
        AppHost host = open("demo");
        AppService service = awaitService(host);
        assertNotNull(service);
        // the base library's service page announces the applet ready, with its app config
        service.getJSEngine().handleCustomEvent("custom_event_serviceReady", "{\"pages\":[\"pages/index/index\"]}", null);
        await(() -> host.getPageManager() != null && host.getPageManager().getCurrentPage() != null);
        assertEquals("pages/index/index", host.getPageManager().getCurrentPage().getPagePath());
        // The title comes from the name in the store's applet record.
        assertEquals("Demo", host.getFinAppInfo().getAppTitle());
    }

    @Test
    public void theServicePageLoadsTheBaseLibrarysServiceHtml() throws Exception {
        AppHost host = open("demo");
        assertNotNull(awaitService(host));
        // The file's location depends on the store name launch and on the base library version
        // recorded in the host's info; its content must equal what setUp zipped.
        File serviceHtml = FileConstants.serviceHtmlFile(RuntimeEnvironment.getApplication(), "launch",
                host.getFinAppInfo().getFrameworkVersion());
        assertEquals("<html></html>", new String(Files.readAllBytes(serviceHtml.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void unknownAppletShowsTheFailurePage() throws Exception {
        AppHost host = open("missing");
        await(() -> host.getLoadingPage() != null && host.getLoadingPage().getFailureLayout() != null
                && host.getLoadingPage().getFailureLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, host.getLoadingPage().getFailureLayout().getVisibility());
        // the store's answer (HTTP 404, APP_NOT_FOUND) is shown with its code
        assertTrue(com.quavanex.xhbycm.StartDriver.describe(host.getLoadingPage().getFailureLayout()).contains("(404)"));
        // No service view is added when the applet info cannot be fetched.
        assertNull(findService(host));
    }

    @Test
    public void downloadedAppletOpensAgainWithoutASecondDownload() throws Exception {
        assertNotNull(awaitService(open("demo")));
        // Counts the requests for the demo package in the stub's log; the first open must download
        // it exactly once.
        long downloads = server.getRequests().stream().filter(r -> r.path.equals("/packages/demo.zip")).count();
        assertEquals(1, downloads);

        assertNotNull(awaitService(open("demo")));
        // The second open uses the stored package, so the count stays the same.
        assertEquals(downloads, server.getRequests().stream().filter(r -> r.path.equals("/packages/demo.zip")).count());
    }

    @Test
    public void cachedAppletTakesTheStoresNewVersionInTheBackground() throws Exception {
        assertNotNull(awaitService(open("demo")));
        server.putPackage("demo2.zip", zip("app.json", "{\"pages\":[\"pages/index/index\"]}"));
        server.putApplet(JsonParser.parseString("{\"appId\":\"demo\",\"name\":\"Demo\",\"version\":\"1.0.1\",\"sequence\":2,"
                + "\"appletType\":\"release\",\"url\":\"" + server.getAddress() + "/packages/demo2.zip\"}").getAsJsonObject());

        AppHost host = open("demo");
        assertNotNull(awaitService(host));
        // The cached 1.0.0 opens without waiting for the store's newer version.
        assertEquals("1.0.0", host.getFinAppInfo().getAppVersion());
        // the update check runs a moment after the cached applet opened; the new package is kept for the next start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        await(() -> "1.0.1".equals(StoreManager.Companion.getOrCreateInstance(RuntimeEnvironment.getApplication(), true)
                .getUsedAppletStore().getById("demo").getVersion()));
        // The new package was fetched from the stub.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.equals("/packages/demo2.zip")));
    }

    private AppHost open(String appId) {
        Application app = RuntimeEnvironment.getApplication();
        FinStoreConfig store = new FinStoreConfig();
        store.setApiServer(server.getAddress());
        store.setStoreName("launch");
        FinAppConfig config = new FinAppConfig();
        config.getFinStoreConfigs().add(store);
        // Called on every open; the store config is rebuilt each time with the stub's current
        // address.
        FinAppClient.init(app, config);
        FinAppClient.getAppletApiManager().startApplet(app, appId);
        // startApplet only issues the intent; Robolectric records it, and building the activity
        // from it runs the launch.
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FinAppHomeActivity.class, started).setup().get().getAppHost();
    }

    private static AppService findService(AppHost host) {
        // Only direct children of the root layout are searched.
        ViewGroup root = host.rootLayout();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof AppService) return (AppService) root.getChildAt(i);
        }
        return null;
    }

    private static AppService awaitService(AppHost host) throws InterruptedException {
        await(() -> findService(host) != null);
        return findService(host);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most 15 s of wall time; the final assertTrue fails the test on a timeout.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds a one-entry zip archive in memory for the stub to serve.
     */
    private static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }
}
