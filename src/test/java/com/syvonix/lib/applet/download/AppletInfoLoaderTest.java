/*
 * Runs the gray-release applet lookup against a local mock server for a store set to encrypted
 * replies. Each test starts its own server and shuts it down afterwards. The loader reports
 * through one success callback and one failure callback. The test polls a shared reference until
 * one of them fires, because the reply arrives asynchronously.
 */
package com.syvonix.lib.applet.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.rest.model.ApiError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The applet info lookup of a store whose replies come encrypted. */
@RunWith(RobolectricTestRunner.class)
public class AppletInfoLoaderTest {

    /**
     * A fresh server per test keeps queued replies from leaking between tests.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be started before url() is called on it.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void replyWithoutAppletDataAndNoCachedAppletIsAnError() throws Exception {
        // The reply reports success but carries no applet data.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"errcode\":\"OK\",\"error\":\"\"}"));
        Application app = RuntimeEnvironment.getApplication();
        FinStoreConfig storeConfig = new FinStoreConfig();
        // Removes the trailing slash, so a server url ending in "/" becomes a bare base.
        storeConfig.setApiServer(server.url("/").toString().replaceAll("/$", ""));
        storeConfig.setStoreName("enc");
        storeConfig.setSdkSecret("secret");
        // The store expects encrypted replies, so the loader takes its decrypting path for this
        // plain reply.
        storeConfig.setEncryptServerData(true);
        AppletInfoLoader loader = new AppletInfoLoader(app, new FinAppConfig(), storeConfig);

        // AtomicReference makes the value a callback sets on another thread visible to the polling
        // loop.
        AtomicReference<Object> result = new AtomicReference<>();
        loader.fetchGrayAppletInfo(0, false, false, false, "demo", "release", null, null, null, null, null,
                applet -> {
                    result.set(applet);
                    return Unit.INSTANCE;
                },
                error -> {
                    result.set(error);
                    return Unit.INSTANCE;
                });
        // Polls for at most ten seconds, so a callback that never fires fails the assertNotNull
        // instead of hanging the test.
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        assertNotNull(result.get());
        // The cast only succeeds if the failure callback fired; an applet from the success
        // callback would throw here.
        assertEquals(12003, ((ApiError) result.get()).getErrorCode());
    }
}
