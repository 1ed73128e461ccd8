package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.news.LocalServer;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The daily question, opened as the home tab, the float button, the article page and the AI
 * assistant open it ("/user/info/daily/question/def"): today's question loads and its stem shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ActivityDailyQuestionTest {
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
    public void todaysQuestionLoadsAndShows() throws Exception {
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uuid\":\"q1\",\"topicStem\":\"中国的首都是哪里？\"}}";

        ARouter.getInstance().build("/user/info/daily/question/def").navigation();
        ActivityDailyQuestion activity = (ActivityDailyQuestion) StartDriver.followNext(5000);
        StartDriver.idleUntil(() -> activity.binding.tvQuestion.getText().length() > 0, 5000);

        assertTrue(server.paths.toString(), server.paths.get(0).startsWith("GET /activity/api/v1/story/exam-topic-infos/unlogin/"));
        assertEquals("中国的首都是哪里？", activity.binding.tvQuestion.getText().toString());
    }
}
