/*
 * Builds the report page directly with an article under "newsModel", fills in the report text and
 * the phone number, and submits. It then checks that the page finished and that the LocalServer
 * saw a POST to the feedback endpoint, which it answers with the fixed success body set in setUp.
 */
package com.fenvinia.news.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The report page (/article/report, which the share sheet opens with the article under
 * "newsModel"): a report with text and a contact is posted, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityReportDetailsTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // A body with code 0 and empty data; the test expects the page to close once it gets this
        // answer.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":\"\"}";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportIsPostedAndThePageCloses() throws Exception {
        NewsModel article = new NewsModel(1);
        article.setId("a1");
        article.setTitle("Headline");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReportDetails.class).putExtra("newsModel", article);
        ActivityReportDetails activity = Robolectric.buildActivity(ActivityReportDetails.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_text)).setText("内容有误");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.submit).performClick();
        // Waits for the finish; the POST is checked afterwards from the recorded request lines,
        // each stored as method and path.
        LocalServer.await(activity::isFinishing);

        // startsWith allows a query string after the path, and the recorded paths are printed on
        // failure.
        assertTrue(server.paths.toString(), server.paths.stream().anyMatch(p -> p.startsWith("POST /message/api/v1/user/feedback")));
        assertTrue(activity.isFinishing());
    }
}
