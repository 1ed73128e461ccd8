/*
 * Robolectric tests of the shot pages built through ARouter. The column's tab fragment and the
 * author's works fragment are built by route and attached to a bare AppCompatActivity, while the
 * topic page is started as an activity and followed. Each test first tells the LocalServer which
 * JSON to give for a path, then checks what the lists show and which requests reached the server
 * through server.paths. A tap on a video is checked through the intent it produces, not through
 * the player itself.
 */
package com.fenvinia.news.fragment.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityNewsDetails;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shot (paike) pages: the column's tab page with its video lists, and a topic's page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class PaiKePagesTest {
    /**
     * One page, number 0 of totalPages 1, holding a single video v1 by u1 named 小王 with
     * praiseCount 3. Every list test reuses it, and the asserted 小王, 3 and v1 all come from here.
     */
    private static final String VIDEOS = "{\"number\":0,\"totalPages\":1,\"content\":[{\"uuid\":\"v1\",\"videoIntroduction\":\"春雨\","
            + "\"publishedBy\":\"u1\",\"nickName\":\"小王\",\"coverUrl\":\"http://127.0.0.1/c.png\",\"praiseCount\":3}]}";
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void shotColumnTabListsTheVideos() throws Exception {
        // The answer is registered before the fragment is attached, since the list request is
        // checked later in server.paths.
        server.answer("/paike/api/v1/video/videos/videolistUnlogin", VIDEOS);
        NewsColumnModel column = new NewsColumnModel();
        column.setId("199d449961004fbba499d890eb3b26af");
        column.setTitle("拍客");
        // as the audio-visual tabs open the shot column
        Fragment tab = (Fragment) ARouter.getInstance().build("/shot/list/newTab").withSerializable("param", column).navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TabLayout tabs = tab.requireView().findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("关注", tabs.getTabAt(1).getText().toString());
        // The list is looked up inside the poll, and a null list counts as not ready yet.
        assertTrue(StartDriver.idleUntil(() -> {
            RecyclerView list = tab.requireView().findViewById(R.id.news_list);
            return list != null && list.getChildCount() > 0;
        }, 5000));
        RecyclerView list = tab.requireView().findViewById(R.id.news_list);
        assertEquals("小王", ((TextView) list.getChildAt(0).findViewById(R.id.tv_userName)).getText().toString());
        // Each request is recorded as method and path, so startsWith allows any query string after
        // the path. The whole path list is the failure message.
        assertTrue(server.paths.toString(), server.paths.stream().anyMatch(p -> p.startsWith("POST /paike/api/v1/video/videos/videolistUnlogin")));
    }

    @Test
    public void authorsWorksTabListsThemAndPlaysThemAsFromTheAuthorsPage() throws Exception {
        server.answer("/paike/api/v1/video/videos/myListVideosUnlogin", VIDEOS);
        NewsColumnModel works = new NewsColumnModel();
        works.setId("u1");
        works.setTitle("作品");
        // as the author's space page builds its works tab
        Fragment tab = (Fragment) ARouter.getInstance().build("/list/paike/dynamic/fgt").withInt("TYPE", 0).withSerializable("param", works).navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.news_list);
        assertTrue(StartDriver.idleUntil(() -> list.getChildCount() > 0, 5000));
        // tv_count shows VIDEOS' praiseCount 3 as text.
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());

        list.getChildAt(0).performClick();
        // Checks the intent the tap produced: which activity it targets and its extras.
        Intent opened = StartDriver.nextStarted();
        assertEquals(ActivityNewsDetails.class.getName(), opened.getComponent().getClassName());
        // the player's author button then goes back to the author's page
        assertEquals("2", opened.getStringExtra(ActivityNewsDetails.PARAM_TYPE));
    }

    @Test
    public void topicPageShowsTheTopicAndOpensItsVideos() throws Exception {
        server.answer("/paike/api/v1/video/topics/topicUnlogin", "{\"topicName\":\"春天\",\"topicIntroduction\":\"拍下身边的春天\"}");
        server.answer("/paike/api/v1/video/videos/videolistUnlogin", VIDEOS);
        // as a push or the recommendations open a topic
        ARouter.getInstance().build("/shot/topic/detail").withString("topicId", "t1").navigation();
        Activity page = StartDriver.followNext(5000);
        assertTrue(page instanceof TopicDetailActivity);
        RecyclerView list = page.findViewById(R.id.news_list);
        assertTrue(StartDriver.idleUntil(() -> list.getChildCount() > 0
                && ((TextView) page.findViewById(R.id.tv_name)).getText().length() > 0, 5000));
        // The name shows topicName between two # marks, so 春天 becomes #春天#.
        assertEquals("#春天#", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("拍下身边的春天", ((TextView) page.findViewById(R.id.tv_des)).getText().toString());
        // The topic id t1 travels as the uuid query of a POST, so the exact path string is
        // matched.
        assertTrue(server.paths.toString(), server.paths.contains("POST /paike/api/v1/video/topics/topicUnlogin?uuid=t1"));

        list.getChildAt(0).performClick();
        Intent opened = StartDriver.nextStarted();
        assertEquals(ActivityNewsDetails.class.getName(), opened.getComponent().getClassName());
        // The tapped video arrives under ActivityNewsDetails.PARAM_KEY as a NewsModel.
        NewsModel video = (NewsModel) opened.getSerializableExtra(ActivityNewsDetails.PARAM_KEY);
        assertEquals("v1", video.getId());
        // The video carries the topic t1 it was listed under.
        assertEquals("t1", video.getPaiKeTopicId());
        // the player pages through the listed videos from the tapped one
        assertEquals("v1", video.getListEntity().get(video.getIndex()).getId());
    }
}
