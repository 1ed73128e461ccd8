/*
 * Drives the app's start through MainActivity as a user would, with a stub server answering its
 * requests. It covers the privacy dialog, the guide, the splash ad and the home screen, the
 * analytics that start on consent, and deep links of the news, web, encode and topic types. Before
 * each test, the server is started and the guide's DataStore key is cleared, so every run is a
 * first start. Activities are then followed one after another through StartDriver, each with its
 * own time limit.
 */
package com.quavanex.xhbycm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.calbedor.ta.IRecorder;
import com.calbedor.ta.TAController;
import com.calbedor.ta.TAControllerTest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.ad.AdMainActivity;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.news.activity.ActivityNewsDetails;
import com.fenvinia.news.fragment.paike.TopicDetailActivity;
import com.fenvinia.news.model.NewsModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/**
 * The start as a user makes it: the launcher MainActivity, the privacy dialog, the guide, the
 * splash ad, the home screen and its interaction tab; and the deep links MainActivity parses (a
 * story, a special, a web page, a topic).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class MainActivityStartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartDriver.startServer();
        // a first start: the guide's record, kept in the DataStore that outlives each test, is gone
        RxDataStoreUtil store = RxDataStoreUtil.getRxDataStoreUtil();
        store.delete("privacy_show_welcome");
        // The delete is asynchronous too, so setup waits up to five seconds until the key reads
        // back empty before any test begins.
        StartDriver.idleUntil(() -> store.getString("privacy_show_welcome", "").isEmpty(), 5000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity launchMain(Intent intent) throws Exception {
        // MainActivity is named by package and class, so the intent reaches it whether it carries
        // the launcher action or a deep link.
        return StartDriver.launch(intent.setClassName("com.quavanex.xhbycm", MainActivity.class.getName()));
    }

    @Test
    public void firstStartGoesFromPrivacyThroughGuideAndAdToTheFiveTabHome() throws Exception {
        launchMain(new Intent(Intent.ACTION_MAIN));
        Dialog privacy = StartDriver.latestDialog();
        assertTrue(privacy.isShowing());
        // Agreeing stores PRIVACY_AGREEMENT as true, which the next line reads back.
        privacy.findViewById(R.id.okBtn).performClick();
        assertTrue(SPUtil.getBoolean(SpKeys.PRIVACY_AGREEMENT, false));

        // The guide must be the next activity started, within five seconds of agreeing.
        Activity guide = StartDriver.followNext(5000);
        assertTrue(guide instanceof WelcomeActivity);
        guide.findViewById(R.id.btn_enter).performClick();
        // the guide's record is written to the DataStore asynchronously
        assertTrue(StartDriver.idleUntil(() -> "2".equals(RxDataStoreUtil.getRxDataStoreUtil().getString("privacy_show_welcome", "")), 5000));

        Activity ad = StartDriver.followNext(5000);
        assertTrue(ad instanceof AdMainActivity);
        // The home screen follows the splash ad, so it is given fifteen seconds.
        Activity home = StartDriver.followNext(15000);
        assertTrue(home instanceof TabNewActivity);
        // A short settle lets the tab fragment attach before its current page is read.
        StartDriver.settle(500);
        TabFragment tabs = (TabFragment) ((TabNewActivity) home).getTabFragment();
        assertEquals(TabFragment.tab_home, tabs.curPage);
        // One view for each of the five tabs.
        assertNotNull(home.findViewById(R.id.rl_home));
        assertNotNull(home.findViewById(R.id.rl_location));
        assertNotNull(home.findViewById(R.id.iv_epager));
        assertNotNull(home.findViewById(R.id.rl_interaction));
        assertNotNull(home.findViewById(R.id.rl_group));
    }

    @Test
    public void refusingThePrivacyTermsLeavesTheApp() throws Exception {
        // Analytics are reset so the recorder starts as IRecorder.EMPTY, and any change must come
        // from this start.
        TAControllerTest.freshAnalytics();
        Activity main = launchMain(new Intent(Intent.ACTION_MAIN));
        StartDriver.latestDialog().findViewById(R.id.cancelBtn).performClick();
        assertTrue(main.isFinishing());
        // Refusing starts nothing else and leaves the recorder empty: no analytics run without
        // consent.
        assertEquals(null, StartDriver.nextStarted());
        assertSame(IRecorder.EMPTY, TAController.getRecorder());
    }

    @Test
    public void agreeingToThePrivacyTermsStartsTheAnalyticsWhichUploadToTheServer() throws Exception {
        TAControllerTest.freshAnalytics();
        launchMain(new Intent(Intent.ACTION_MAIN));
        StartDriver.latestDialog().findViewById(R.id.okBtn).performClick();
        // Consent alone replaces the empty recorder, before any further screen opens.
        assertNotSame(IRecorder.EMPTY, TAController.getRecorder());
        StartDriver.followNext(5000);
        // the start, on the guide, is recorded and uploaded with the app's key
        assertTrue(StartDriver.idleUntil(() -> !server.store().records("ta", null, null).isEmpty(), 10000));
        JsonObject record = server.store().records("ta", null, null).get(0);
        assertEquals("bas_startup", record.get("e_key").getAsString());
        assertEquals(".WelcomeActivity", record.get("vc").getAsString());
        assertEquals("YOUR_TA_APPKEY", record.get("appKey").getAsString());
    }

    @Test
    public void newsDeepLinkOpensTheSplashAdWithTheArticle() throws Exception {
        // Consent is stored beforehand, so no dialog stands between the link and the next
        // activity.
        SPUtil.putBoolean(SpKeys.PRIVACY_AGREEMENT, true);
        launchMain(new Intent(Intent.ACTION_VIEW, Uri.parse("xhbycm://open?type=news&id=story-1")));
        Intent next = null;
        // Polls at most 50 times with 20 ms settles, about one second in all, until MainActivity
        // starts something.
        for (int i = 0; i < 50 && next == null; i++) {
            StartDriver.settle(20);
            next = StartDriver.nextStarted();
        }
        assertNotNull(next);
        assertEquals(AdMainActivity.class.getName(), next.getComponent().getClassName());
        // The link's id, story-1, travels to the ad screen as the id of the "model" extra.
        NewsModel model = (NewsModel) next.getSerializableExtra("model");
        assertEquals("story-1", model.getId());
    }

    @Test
    public void interactionTabShowsTheGroupColumnsAndTheirStories() throws Exception {
        Activity home = StartDriver.home();
        home.findViewById(R.id.rl_interaction).performClick();
        // The wait ends once a story from the stub server's group columns shows anywhere in the
        // window, for up to eight seconds.
        assertTrue(StartDriver.idleUntil(() -> StartDriver.describe(home.getWindow().getDecorView()).contains("网友问：小区加装电梯怎么申请"), 8000));
        String shown = StartDriver.describe(home.findViewById(com.fenvinia.news.R.id.tab_home));
        // The column names come first in the tab's text, 问政 then 网友说, one per line.
        assertTrue(shown, shown.startsWith("问政\n网友说"));
    }

    @Test
    public void specialLinkShowsTheSpecialWithATabPerPart() throws Exception {
        Activity special = StartDriver.openLink("xhbycm://open?type=news&id=s-special-1");
        assertTrue(StartDriver.idleUntil(() -> StartDriver.describe(special.getWindow().getDecorView()).contains("居民说"), 5000));
        String shown = StartDriver.describe(special.getWindow().getDecorView());
        // Both the special's title and its tab row, 全部 then 老城新貌 then 居民说, must be shown.
        assertTrue(shown, shown.contains("专题：城市更新") && shown.contains("全部\n老城新貌\n居民说"));
    }

    @Test
    public void webLinkOpensThePageInTheApp() throws Exception {
        String url = server.getUrl() + "/share/s-text-2";
        // The address is encoded so its own slashes and colon stay inside the link's url
        // parameter.
        Activity page = StartDriver.openLink("xhbycm://open?type=web&id=w-1&url=" + Uri.encode(url));
        assertEquals(ActivityNewsDetails.class, page.getClass());
        // The WebView must have loaded exactly the address the link carried.
        assertEquals(url, shadowOf((WebView) page.findViewById(com.fenvinia.news.R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void webLinkToAPageOffTheAppsServerOpensNoPage() throws Exception {
        // An address on a host other than the app's server.
        String url = "https://www.example.org/page.html";
        Activity web = StartDriver.openLink("xhbycm://open?type=web&id=w-2&url=" + Uri.encode(url));
        // String.valueOf names the activity that did open, or null, in the failure message.
        assertFalse(String.valueOf(web), web instanceof ActivityNewsDetails);
        // The encode type carries the address in Base64; NO_WRAP keeps the encoded text on one
        // line so no break splits the parameter.
        String encoded = android.util.Base64.encodeToString(url.getBytes(), android.util.Base64.NO_WRAP);
        Activity encode = StartDriver.openLink("xhbycm://open?type=encode&id=w-3&url=" + Uri.encode(encoded));
        assertFalse(String.valueOf(encode), encode instanceof ActivityNewsDetails);
    }

    @Test
    public void topicLinkOpensTheSeededTopicAndAnUnknownOneSaysSo() throws Exception {
        Activity topic = StartDriver.openLink("xhbycm://open?type=topic&id=tp-1");
        assertEquals(TopicDetailActivity.class, topic.getClass());
        BaseQuickAdapter<?, ?> videos = (BaseQuickAdapter<?, ?>) ((RecyclerView) topic.findViewById(com.fenvinia.news.R.id.news_list)).getAdapter();
        // The topic's list fills asynchronously; the seeded topic holds one video, pv-1.
        assertTrue(StartDriver.idleUntil(() -> videos.getData().size() == 1, 5000));
        assertEquals("pv-1", ((NewsModel) videos.getData().get(0)).getId());
        assertTrue(StartDriver.describe(topic.getWindow().getDecorView()).contains("#我的城市#"));

        // An id the stub server does not know; the app answers with a toast instead of a screen.
        StartDriver.openLink("xhbycm://open?type=topic&id=tp-9");
        assertTrue(StartDriver.idleUntil(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
