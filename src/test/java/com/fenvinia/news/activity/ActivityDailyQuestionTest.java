/*
 * Signs in on a stub server and fetches today's question directly through NetworkFactory as the
 * expected value. It then opens the daily question page by its ARouter path and checks that the
 * page shows that question's stem and three choices. It submits once without a choice and once
 * with the right one. Next it steps the calendar back to May 2024, opens the other seeded
 * question's day and answers it wrong. Finally it checks that the question record counts two
 * answers. tearDown signs out before stopping the server, so later tests start logged out.
 */
package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.network.entity.DailyQuestionInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.R;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/**
 * The daily question, opened as the home tab, the float button, the article page and the AI
 * assistant open it ("/user/info/daily/question/def"): today's question with its choices, a choice
 * answered, and another day's question chosen in the calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ActivityDailyQuestionTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartDriver.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StartDriver.signOut();
        server.stop();
    }

    /** Picks the choice with the letter and submits it; returns the toast that tells the result. */
    private static String answer(ActivityDailyQuestion page, String letter) throws InterruptedException {
        // Only children currently laid out are searched; after the test's wait all three choices
        // are present.
        RecyclerView choices = page.binding.rvQuestion;
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (letter.equals(((TextView) choices.getChildAt(i).findViewById(R.id.tv_choice)).getText().toString())) {
                choices.getChildAt(i).performClick();
            }
        }
        // The count is read before submitting so the wait ends on a new toast, not an earlier one.
        int toasts = ShadowToast.shownToastCount();
        page.binding.ivSubmit.performClick();
        // The result toast comes after the answer request returns, so the main looper is idled
        // until it appears.
        StartDriver.idleUntil(() -> ShadowToast.shownToastCount() > toasts, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void todaysQuestionIsAnsweredAndAnotherDayIsChosenInTheCalendar() throws Exception {
        StartDriver.signIn(server, "13800000001", "secret1");
        // Today's date in the same yyyy-MM-dd form the page requests, so expected is the question
        // the page loads.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        DailyQuestionInfo expected = NetworkFactory.INSTANCE.getDailyQuestion(today).blockingFirst();

        ARouter.getInstance().build("/user/info/daily/question/def").navigation();
        ActivityDailyQuestion page = (ActivityDailyQuestion) StartDriver.followNext(5000);
        // Three children means the choices have arrived and been bound.
        assertTrue(StartDriver.idleUntil(() -> page.binding.rvQuestion.getChildCount() == 3, 5000));
        assertEquals(expected.getTopicStem(), page.binding.tvQuestion.getText().toString());

        // Submitting with no choice selected must stop at the prompt toast without sending an
        // answer.
        page.binding.ivSubmit.performClick();
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        // the seeded questions' answers (the server tells them only once answered)
        assertEquals("回答正确", answer(page, "q-1".equals(expected.getUuid()) ? "B" : "C"));

        // back in the calendar to May 2024, the day of the other question: its question, answered wrong
        String day = "q-1".equals(expected.getUuid()) ? "2" : "1";
        // Trace: if today's question is q-1 then day is "2" and 2024-05-02 is fetched; otherwise
        // day is "1" and 2024-05-01.
        DailyQuestionInfo other = NetworkFactory.INSTANCE.getDailyQuestion("2024-05-0" + day).blockingFirst();
        // Each click moves the calendar one month back until its title reads May 2024; 1200 clicks
        // bound the loop at a hundred years.
        for (int i = 0; i < 1200 && !"2024年5月".equals(page.binding.tvTime.getText().toString()); i++) {
            page.binding.rlLeftMonth.performClick();
        }
        // The calendar's first child holds one TextView per day; the one whose text equals day is
        // clicked to select it.
        android.view.ViewGroup days = (android.view.ViewGroup) page.binding.calendarView.getChildAt(0);
        for (int i = 0; i < days.getChildCount(); i++) {
            if (day.equals(((TextView) days.getChildAt(i)).getText().toString())) days.getChildAt(i).performClick();
        }
        // Selecting the day loads that day's question, so the stem is polled until it matches.
        assertTrue(StartDriver.idleUntil(() -> other.getTopicStem().equals(page.binding.tvQuestion.getText().toString()), 5000));
        // A wrong answer's toast names the correct letter: B for q-1 and C otherwise.
        assertEquals("回答错误，正确答案：" + ("q-1".equals(other.getUuid()) ? "B" : "C"), answer(page, "A"));
        // One right and one wrong answer make two answered questions in the record.
        assertEquals("2", NetworkFactory.INSTANCE.getQuestionRecord().blockingFirst().getCountAll());
    }
}
