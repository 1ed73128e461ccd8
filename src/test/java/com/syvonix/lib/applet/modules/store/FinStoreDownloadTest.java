/*
 * Each test starts a local AppletServer stub, points a store config at it and runs
 * FinAppClient.init, so the SDK's first store talks only to the stub. Two tests serve an applet
 * record and a zip, save a base library version, call downloadApplets, and check that app.json
 * lands in the folder FileConstants.getMiniAppSoDir gives for store name, library version and
 * appId. The third hands preloadApplet an offline package written to disk. Callback results go
 * into AtomicReferences that the test polls with a ten-second limit, because the work finishes on
 * other threads or through the main looper.
 */
package com.syvonix.lib.applet.modules.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.framework.FrameworkManager;
import com.syvonix.lib.applet.model.AppletDownLoadInfo;
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback;
import com.syvonix.lib.applet.rest.model.FrameworkInfo;
import com.syvonix.lib.applet.utils.FileConstants;
import com.syvonix.stubs.appletserver.AppletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The store the SDK's init creates downloads an applet's package from its server and unpacks it
 * into the folder the applet loader reads.
 */
@RunWith(RobolectricTestRunner.class)
public class FinStoreDownloadTest {

    /**
     * A new stub per test, started in setUp and stopped in tearDown, so served packages, applets
     * and recorded requests do not carry over between tests.
     */
    private AppletServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppletServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds an in-memory zip with one entry of the given name and bytes. The try-with-resources
     * closes the ZipOutputStream, which writes the archive's central directory, before toByteArray
     * reads the buffer, so the returned bytes form a complete archive.
     */
    private static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content);
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    /**
     * A minimal app.json with one page; the tests only check that this file exists after
     * unpacking, not what it holds.
     */
    private static final byte[] APP_JSON = "{\"pages\":[\"pages/index\"]}".getBytes(StandardCharsets.UTF_8);

    /** Downloads one applet from the server's store, with base library 2.0.0 installed, and gives the result. */
    private List<AppletDownLoadInfo> download(String storeName, String sdkKey, String appId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FinStoreConfig storeConfig = new FinStoreConfig();
        storeConfig.setApiServer(server.getAddress());
        storeConfig.setStoreName(storeName);
        storeConfig.setSdkKey(sdkKey);
        storeConfig.setSdkSecret("secret");
        FinAppConfig config = new FinAppConfig();
        config.getFinStoreConfigs().add(storeConfig);
        // The config is filled in before init, and the store used below is the first one init set
        // up from it.
        FinAppClient.init(app, config);
        // the base library the applet runs on is installed
        FrameworkInfo framework = new FrameworkInfo();
        framework.setVersion("2.0.0");
        // The expected folder is looked up later with this same version string, so saving 2.0.0
        // for this store name is what lets the test's path match.
        FrameworkManager.INSTANCE.saveFrameworkInfo(app, storeName, framework);

        AtomicReference<List<AppletDownLoadInfo>> result = new AtomicReference<>();
        // Only this anonymous callback can reach result, and only its onSuccess writes to it, so
        // any other outcome shows up as a null return after the timeout.
        FinAppClient.INSTANCE.getFinStores().get(0).downloadApplets(app, Collections.singletonList(appId), true,
                new FinSimpleCallback<List<AppletDownLoadInfo>>() {
                    @Override
                    public void onSuccess(List<AppletDownLoadInfo> infos) {
                        result.set(infos);
                    }
                });
        // Polls until the callback fires or ten seconds pass. Idling the main looper runs tasks
        // posted there, and the 20 ms sleep gives background threads time, which allows about 500
        // rounds at most.
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void downloadedAppletIsUnpackedWhereTheLoaderReadsIt() throws Exception {
        // The applet record's url points at the stub's /packages/demo.zip, which serves the
        // archive stored here under that name.
        server.putPackage("demo.zip", zip("app.json", APP_JSON));
        server.putApplet(JsonParser.parseString("{\"appId\":\"demo\",\"name\":\"Demo\",\"version\":\"1.0.0\",\"sequence\":1,"
                + "\"appletType\":\"release\",\"url\":\"" + server.getAddress() + "/packages/demo.zip\"}").getAsJsonObject());

        List<AppletDownLoadInfo> result = download("dl", "key-d", "demo");
        Application app = RuntimeEnvironment.getApplication();

        assertNotNull(result);
        assertEquals(Collections.singletonList(new AppletDownLoadInfo("demo", true, true)), result);
        File appJson = new File(FileConstants.getMiniAppSoDir(app, "dl", "2.0.0", "demo"), "app.json");
        assertTrue(appJson.exists());
        // The stub records every request, and at least one of them must have gone to the batch
        // gray-release endpoint.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.endsWith("runtime/gray-release/batch/app")));
    }

    @Test
    public void mainPackageWithoutChecksumIsDownloadedAndUnpacked() throws Exception {
        // This applet has no top-level url. Its main package is listed under packages with the
        // name __APP__ and no checksum field, and it must still be unpacked into the same kind of
        // folder.
        server.putPackage("main.zip", zip("app.json", APP_JSON));
        server.putApplet(JsonParser.parseString("{\"appId\":\"pkg\",\"name\":\"Pkg\",\"version\":\"1.0.0\",\"sequence\":1,"
                + "\"appletType\":\"release\",\"packages\":[{\"name\":\"__APP__\",\"root\":\".\",\"filename\":\"main.zip\","
                + "\"fileUrl\":\"" + server.getAddress() + "/packages/main.zip\"}]}").getAsJsonObject());

        List<AppletDownLoadInfo> result = download("pk", "key-p", "pkg");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Collections.singletonList(new AppletDownLoadInfo("pkg", true, true)), result);
        assertTrue(new File(FileConstants.getMiniAppSoDir(app, "pk", "2.0.0", "pkg"), "app.json").exists());
    }

    @Test
    public void offlinePackageIsPreloadedWhereTheLoaderReadsIt() throws Exception {
        // Unlike download, this store sets no sdk key or secret and saves no framework; the
        // framework version is passed to preloadApplet directly instead.
        Application app = RuntimeEnvironment.getApplication();
        FinStoreConfig storeConfig = new FinStoreConfig();
        storeConfig.setApiServer(server.getAddress());
        storeConfig.setStoreName("off");
        FinAppConfig config = new FinAppConfig();
        config.getFinStoreConfigs().add(storeConfig);
        FinAppClient.init(app, config);

        // the offline package: the applet's info and its archive, in one zip
        ByteArrayOutputStream outer = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(outer)) {
            out.putNextEntry(new ZipEntry("miniprogram.json"));
            out.write("{\"errcode\":\"OK\",\"data\":{\"appId\":\"offline\",\"version\":\"1.0.0\"}}".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("miniprogram.zip"));
            // The inner archive nests twice: miniprogram.zip wraps app.zip, which wraps app.json,
            // so the preload must unpack through both levels.
            out.write(zip("app.zip", zip("app.json", APP_JSON)));
            out.closeEntry();
        }
        // The package is written under the cache dir so that preloadApplet receives an absolute
        // path to a real file.
        File offline = new File(app.getCacheDir(), "offline-applet.zip");
        java.nio.file.Files.write(offline.toPath(), outer.toByteArray());
        FrameworkInfo framework = new FrameworkInfo();
        framework.setVersion("3.0.0");

        AtomicReference<String> result = new AtomicReference<>();
        FinAppClient.INSTANCE.getFinStores().get(0).preloadApplet(app, "offline", framework, offline.getAbsolutePath(),
                new FinSimpleCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        result.set(s);
                    }

                    @Override
                    public void onError(int code, String error) {
                        result.set("error " + code);
                    }
                });
        // This loop only sleeps and never idles the main looper, so the preload's callback has to
        // arrive without main-looper tasks being run.
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        // Success is reported as an empty string. An error is stored as "error <code>", so a
        // failure shows its code in the assertion message, and a timeout leaves null.
        assertEquals("", result.get());
        // The folder uses 3.0.0, the version of the framework object passed to preloadApplet.
        assertTrue(new File(FileConstants.getMiniAppSoDir(app, "off", "3.0.0", "offline"), "app.json").exists());
    }
}
