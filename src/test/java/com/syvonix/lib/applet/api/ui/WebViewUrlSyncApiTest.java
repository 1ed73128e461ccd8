/*
 * Opens a two-page applet at its first page and calls page APIs through the service's JS engine,
 * reading each asynchronous answer with TabBarApiTest.answer. navigateTo and setNavigationBarTitle
 * act on the same newly pushed page. getWebViewUrlSync is a synchronous call, so it is made on its
 * own thread while the test keeps pumping the main looper. showLoading and hideLoading toggle a
 * ToastView found among the children of the host's root layout.
 */
package com.syvonix.lib.applet.api.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.Page;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.service.IJSEngine;
import com.syvonix.lib.applet.widget.ToastView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service's page APIs reach the page stack and the current page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewUrlSyncApiTest {

    private static AppHost openApplet() {
        AppHost host = AppletApiTestSupport.openApplet("pagesApp");
        host.getAppConfig().initConfig(host.getActivity(), host, "{\"pages\":[\"pages/a/a\",\"pages/b/b\"]}");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/a/a"));
        host.onAppletReady();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void navigateToOpensThePageAndSetNavigationBarTitleNamesIt() throws Exception {
        AppHost host = openApplet();
        IJSEngine service = host.getAppService().getJSEngine();

        // The url has a leading slash and a query, so the page path below is checked only with
        // startsWith.
        service.invokeApi("navigateTo", "{\"url\":\"/pages/b/b?id=7\"}", "1");
        assertEquals("navigateTo:ok", TabBarApiTest.answer(host, "1").getString("errMsg"));
        Page page = host.getPageManager().getCurrentPage();
        assertTrue(page.getPagePath(), page.getPagePath().startsWith("pages/b/b"));

        service.invokeApi("setNavigationBarTitle", "{\"title\":\"Details\"}", "2");
        assertEquals("setNavigationBarTitle:ok", TabBarApiTest.answer(host, "2").getString("errMsg"));
        // The title is read back by the page's own path.
        assertEquals("Details", page.getNavigationBarTitle(page.getPagePath()));
    }

    @Test
    public void getWebViewUrlSyncFailsOnAPageWithoutWebView() throws Exception {
        AppHost host = openApplet();
        String[] answer = new String[1];
        // The synchronous call runs off the main thread while the loop below idles the main
        // looper, so any work it waits for on that thread can still run; the one-element array
        // lets the lambda store its result.
        Thread caller = new Thread(() -> answer[0] = host.getAppService().getJSEngine().invokeSyncApi("getWebViewUrlSync", "{}"));
        caller.start();
        // The wait is capped at 5 seconds; if the thread is still running then, answer[0] may
        // still be null and the parse below fails.
        long end = System.currentTimeMillis() + 5000;
        while (caller.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The start page is an ordinary page, so the call fails with "not web-view page".
        assertEquals("getWebViewUrlSync:fail not web-view page", new JSONObject(answer[0]).getString("errMsg"));
    }

    @Test
    public void showLoadingShowsTheToastViewOverThePagesAndHideLoadingHidesIt() throws Exception {
        AppHost host = openApplet();
        IJSEngine service = host.getAppService().getJSEngine();

        service.invokeApi("showLoading", "{\"title\":\"Saving\"}", "3");
        assertEquals("showLoading:ok", TabBarApiTest.answer(host, "3").getString("errMsg"));
        ToastView toast = null;
        for (int i = 0; i < host.getRootLayout().getChildCount(); i++) {
            // If there are several ToastViews the last one wins; if there are none, toast stays
            // null and the next line throws.
            if (host.getRootLayout().getChildAt(i) instanceof ToastView) toast = (ToastView) host.getRootLayout().getChildAt(i);
        }
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertTrue(toast.isLoading());

        service.invokeApi("hideLoading", "{}", "4");
        TabBarApiTest.answer(host, "4");
        // hideLoading keeps the same view in the layout but sets it to GONE.
        assertEquals(View.GONE, toast.getVisibility());
    }
}
