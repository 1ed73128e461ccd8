/*
 * Exercises two JavaScript bridges that are registered under the name app_call. The first test
 * opens the share sheet for an article whose share URL comes from the local server. It lays out
 * the poster list so that its first item creates a WebView, then calls getArticleInfo directly on
 * that WebView's bridge and parses the JSON. The second test attaches WebViewFragment for a page
 * URL and gets its bridge's getUserInfo by reflection. It calls it once while the WebView is on
 * the portal host and once after a load to another host. The user set on the shared preload is
 * cleared after each test.
 */
package com.fenvinia.news.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.fragment.WebViewFragment;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Collections;

/**
 * The poster templates of the share sheet read the article through the page bridge app_call
 * (Js2JavaInterface): getArticleInfo, called as the template's JavaScript calls it, answers the
 * article's title, cover, and the share URL the server gave the sheet. The web page screen's own
 * app_call hands the signed-in user (with its token) only to pages on the portal host.
 */
@RunWith(RobolectricTestRunner.class)
public class Js2JavaInterfaceTest {
    /**
     * The local HTTP server: its url prefixes every address the article and the share response
     * point at, and answer maps a request path to its JSON body.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        // The preload holds the session user for the whole process, so a user left set here would
        // carry into later tests.
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
        server.stop();
    }

    @Test
    public void posterPageReadsTheArticleThroughTheBridge() throws Exception {
        String shareUrl = server.url + "/s/n1";
        // The sheet asks this path for the share URL; the url field, not shortUrl, is what the
        // bridge later reports as shareUrl.
        server.answer("/share/api/v1/share/url", "{\"url\":\"" + shareUrl + "\",\"shortUrl\":\"" + server.url + "/t/1\"}");
        NewsModel article = new NewsModel(1);
        article.setId("n1");
        article.setType(Constant.Type.NEWS);
        article.setTitle("Floods recede");
        article.setRealTime("2024-03-05 14:07");
        NewsImageModel cover = new NewsImageModel();
        cover.setImageUrl(server.url + "/img/n1.jpg");
        // The first thumbnail is the image the bridge reports as pic.
        article.setThumbnails(Collections.singletonList(cover));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        DialogUtils.getITEM().showShareDialog(activity, article);
        // The sheet is not showing right after the call, so the test polls until a dialog exists
        // and is showing.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView posters = sheet.findViewById(R.id.rv_poster);
        // A RecyclerView binds no view holders until it is measured and laid out. The exact 1080
        // by 600 specs give it room to bind position 0, so findViewHolderForAdapterPosition(0) is
        // not null.
        posters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        posters.layout(0, 0, 1080, 600);
        WebView page = posters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.webview);
        assertEquals("https://share.example/share-webui/shareTemplate1.html", shadowOf(page).getLastLoadedUrl());

        // Robolectric's WebView shadow keeps each object passed to addJavascriptInterface under
        // its name, so the bridge can be called without running any JavaScript.
        Js2JavaInterface bridge = (Js2JavaInterface) shadowOf(page).getJavascriptInterface("app_call");
        JSONObject info = new JSONObject(bridge.getArticleInfo());
        assertEquals("Floods recede", info.getString("title"));
        assertEquals(server.url + "/img/n1.jpg", info.getString("pic"));
        // An article of Constant.Type.NEWS is reported as type 1.
        assertEquals(1, info.getInt("type"));
        assertEquals(shareUrl, info.getString("shareUrl"));
        assertEquals("2024-03-05 14:07", info.getString("publishTime"));
    }

    @Test
    public void webPageGetsTheUserOnlyOnThePortalHost() throws Exception {
        UserInfoModel user = new UserInfoModel();
        user.setId("u9");
        user.setNickName("Lin");
        user.setToken("tok-9");
        user.setMobile("13800000000");
        // The bridge reads the signed-in user from the shared preload, so it is set here before
        // the fragment is created.
        ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        NewsModel page = new NewsModel(1);
        page.setTitle("活动");
        page.setUrl("https://m.newsportal.example/act/1.html?from=app");
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, page);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's view and its WebView
        // exist on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView web = fragment.getView().findViewById(R.id.web_view);
        Object bridge = shadowOf(web).getJavascriptInterface("app_call");
        // getMethod finds the public getUserInfo on the bridge's runtime class. setAccessible lets
        // invoke succeed even when that class itself is not public.
        Method getUserInfo = bridge.getClass().getMethod("getUserInfo");
        getUserInfo.setAccessible(true);
        // On the portal host the answer is JSON that carries the user's id as personId and the
        // token.
        JSONObject info = new JSONObject((String) getUserInfo.invoke(bridge));
        assertEquals("u9", info.getString("personId"));
        assertEquals("tok-9", info.getString("token"));

        // Robolectric records this load as the WebView's current URL. This host only contains the
        // portal's name and is not the portal host, so the same bridge now answers an empty
        // string.
        web.loadUrl("https://evilnewsportal.example/act/1.html");
        assertEquals("", getUserInfo.invoke(bridge));
    }
}
