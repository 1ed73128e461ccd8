/*
 * Hosts the H5 detail fragment with a LINK-type NewsModel whose url lies under ServiceConfig's
 * base, then inspects the WebView through Robolectric's shadow. One test calls the JavaScript
 * interface registered as "android" directly and checks that the script evaluated back carries the
 * callback id as responseId. The other waits for the detail request to finish and checks that a
 * missing share url leaves the loaded page unchanged. show places the item under PARAM_KEY and
 * hosts the fragment in a bare activity.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.bridge.MainJavascrotInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The H5 article page (/h5/detail/fgtNew, which ActivityNewsDetails opens for a link item under
 * "param"): it loads the item's page, and the page's request for the user is answered through the
 * bridge under the request's callback id.
 */
@RunWith(RobolectricTestRunner.class)
public class H5NewDetailFragmentTest {
    /**
     * A new LocalServer is created before each test and stopped after it.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pageLoadsAndItsUserRequestIsAnswered() {
        String url = ServiceConfig.getBaseUrl() + "/h5/page.html";
        NewsModel item = new NewsModel(1);
        item.setId("h1");
        item.setTitle("活动");
        item.setType(Constant.Type.LINK);
        item.setUrl(url);
        H5NewDetailFragment fragment = show(item);
        WebView webView = fragment.getView().findViewById(R.id.web_view);
        // The shadow records the last url passed to the WebView; the page itself is never
        // rendered.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        MainJavascrotInterface bridge = (MainJavascrotInterface) shadowOf(webView).getJavascriptInterface("android");
        // Calls the bridge on the test thread with empty params and a callback id, as the page's
        // script would.
        bridge.getUserInfo("{}", "cb-7");
        // The answer is evaluated only once the main looper runs, so the looper must be idled
        // before the script is read.
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        // The callback id comes back as responseId, which is how the page's bridge matches the
        // answer to its request.
        assertTrue(script, script.contains("\"responseId\":\"cb-7\""));
    }

    @Test
    public void aDetailWithoutAShareUrlKeepsTheItemsPage() throws Exception {
        String url = ServiceConfig.getBaseUrl() + "/h5/page.html";
        NewsModel item = new NewsModel(1);
        item.setId("h2");
        item.setType(Constant.Type.LINK);
        item.setUrl(url);
        H5NewDetailFragment fragment = show(item);
        // the server's detail carries no share url
        LocalServer.await(() -> fragment.mNewDetailData != null);
        assertTrue(fragment.mNewDetailData.getShareUrl() == null);
        // Even after the detail arrives, the WebView still holds the item's own url.
        assertEquals(url, shadowOf((WebView) fragment.getView().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private static H5NewDetailFragment show(NewsModel item) {
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, item);
        H5NewDetailFragment fragment = new H5NewDetailFragment();
        fragment.setArguments(args);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the fragment's view exist when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
