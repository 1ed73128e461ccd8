/*
 * Runs the JS SDK against an OkHttp MockWebServer bound to loopback on a fresh port for each test.
 * MockWebServer serves queued responses in order, so each test enqueues replies in the order the
 * SDK sends its requests: first the licence check in initSdk, then the app-secret request made
 * when WebviewCountActivity starts. The static flag CordovaWebViewImpl.isvalid carries the check's
 * result between the SDK and the page. Each test decides the outcome by whether the WebView's
 * shadow reports the page URL as last loaded.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.eldero.android.jssdklib.ElderoJSSDK;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.request.NewHttpUtils;
import com.fenvinia.news.network.entity.WebViewClickDto;
import com.fenvinia.news.utils.WebJsInterface;
import com.quavanex.xhbycm.App;
import com.quavanex.xhbycm.StartDriver;

import org.apache.cordova.CordovaWebViewImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;

/** The government services page as the news app opens it (WebJsInterface "openSfbSdk"), against a local server. */
@RunWith(RobolectricTestRunner.class)
public class WebviewCountActivityTest {
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Idles the main looper every 20 ms until the condition holds or 10 s pass, and returns
     * quietly on timeout so the caller's assertion reports the failure. With a time-based
     * condition it serves as a fixed delay that still runs looper work.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void initSdk(String isvalid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reply is queued before initJSSDK because that call sends the check request.
        server.enqueue(new MockResponse().setBody("{\"isvalid\":\"" + isvalid + "\"}"));
        ElderoJSSDK.initJSSDK(app, server.url("/").toString(), "");
        NewHttpUtils.getInstance().setBaseUrl(Constant.JPAAS_URL);
        // takeRequest gives null after 5 s, and the next line then fails the test.
        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/jssdk/checkApp", check.getRequestUrl().encodedPath());
        assertEquals("YOUR_JSSDK_APPKEY", check.getRequestUrl().queryParameter("key"));
        assertEquals("com.quavanex.xhbycm", check.getRequestUrl().queryParameter("apkPageName"));
    }

    @Test
    public void opensThePageAfterTheAppSecretAnswer() throws Exception {
        initSdk("true");
        waitFor(() -> CordovaWebViewImpl.isvalid);
        assertTrue(CordovaWebViewImpl.isvalid);

        // This second reply answers the app-secret request that the activity sends during setup.
        server.enqueue(new MockResponse().setBody(
                "{\"success\":true,\"data\":{\"data\":{\"appIssueInfo\":{\"keyValue\":\"k1\",\"name\":\"社保\"}}}}"));
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        String page = server.url("/sfb/index.html").toString();
        WebviewCountActivity.intentActivity(host, page, "社保查询", "", "0", "0", "xhbycm");
        // Robolectric records the started intent instead of launching it, so the next step builds
        // the activity from that intent.
        Intent started = shadowOf(host).getNextStartedActivity();

        WebviewCountActivity activity = Robolectric.buildActivity(WebviewCountActivity.class, started).setup().get();
        RecordedRequest secret = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/jpaas/gateway", secret.getRequestUrl().encodedPath());
        String form = secret.getBody().readUtf8();
        assertTrue(form.contains("interface_id=hqyymy"));
        assertTrue(form.contains("sign="));

        WebView webView = activity.findViewById(R.id.cordova_webview);
        // The page is expected to load only after the app-secret answer.
        waitFor(() -> page.equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals("社保查询", ((android.widget.TextView) activity.findViewById(R.id.webview_title)).getText().toString());
    }

    @Test
    public void theAppsSetupStartsTheSdkAgainstItsCheckServerWhichRefusesSoTheArticlesPageLoadsNothing() throws Exception {
        StubServer stub = StubServer.start();
        try {
            StartDriver.pointAt(stub.getUrl());
            // Setting the flag to true first means the wait below can pass only if the refused
            // check sets it to false.
            CordovaWebViewImpl.isvalid = true;
            App.lateInit(RuntimeEnvironment.getApplication()); // what MainActivity runs once the privacy terms are agreed
            // The check URL is expected to be built from the stub server's URL.
            assertEquals(stub.getUrl() + "/jssdk/checkApp", Constant.JSSDK_CHECK_APP);
            waitFor(() -> !CordovaWebViewImpl.isvalid);
            assertFalse(CordovaWebViewImpl.isvalid);

            // the article page's script opens the government services page
            ComponentActivity article = Robolectric.buildActivity(ComponentActivity.class).setup().get();
            String page = stub.getUrl() + "/sfb/index.html";
            // Both callbacks return null; only the JSON passed to postMessage, with type
            // openSfbSdk, is expected to start the page.
            new WebJsInterface(new WebJsInterface.WebInterface() {
                @Override
                public String hideBack() {
                    return null;
                }

                @Override
                public String postMessage(WebViewClickDto info) {
                    return null;
                }
            }, article, new WebView(article)).postMessage("{\"type\":\"openSfbSdk\",\"URL\":\"" + page
                    + "\",\"TITLE\":\"社保查询\",\"ISGOBACK\":\"0\",\"TOP_TYOE\":\"0\",\"USER_AGENT\":\"xhbycm\"}");
            WebviewCountActivity activity = Robolectric.buildActivity(WebviewCountActivity.class,
                    shadowOf(article).getNextStartedActivity()).setup().get();
            assertEquals("社保查询", ((android.widget.TextView) activity.findViewById(R.id.webview_title)).getText().toString());
            WebView webView = activity.findViewById(R.id.cordova_webview);
            // The condition only waits one second while the looper runs, giving the page time to
            // load if it could; the assertion then shows it did not.
            long until = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > until);
            assertFalse(page.equals(shadowOf(webView).getLastLoadedUrl()));
        } finally {
            stub.stop();
        }
    }

    @Test
    public void aRefusedLicenceCheckKeepsPagesFromLoading() throws Exception {
        // Starting from true means the wait below can pass only after the refused check clears the
        // flag.
        CordovaWebViewImpl.isvalid = true;
        initSdk("false");
        waitFor(() -> !CordovaWebViewImpl.isvalid);
        assertFalse(CordovaWebViewImpl.isvalid);

        // A 500 answers the app-secret request; takeRequest waits for it to be made before the
        // delay starts.
        server.enqueue(new MockResponse().setResponseCode(500));
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        String page = server.url("/sfb/other.html").toString();
        WebviewCountActivity.intentActivity(host, page, "", "", "0", "0", "xhbycm");
        WebviewCountActivity activity = Robolectric.buildActivity(WebviewCountActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        server.takeRequest(5, TimeUnit.SECONDS);
        WebView webView = activity.findViewById(R.id.cordova_webview);
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertFalse(page.equals(shadowOf(webView).getLastLoadedUrl()));
    }
}
