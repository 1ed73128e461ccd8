/*
 * Feeds CompoDetailViewModel.getNewsDetail a canned detail response from the local server and
 * waits for mEvent to be set from the request thread. It checks that the request path carries the
 * item id, and then how the fields map. canComment false becomes a closed-comment flag, the first
 * video's URL is exposed, its 720 by 1280 size marks it portrait, and the editors' names are
 * joined with commas.
 */
package com.fenvinia.news.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvinia.news.LocalServer;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article's detail: the request and the detail model the page is given. */
@RunWith(RobolectricTestRunner.class)
public class CompoDetailViewModelTest {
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
    public void detailBecomesDetailModel() throws Exception {
        // The body is served for any path, so the request path is checked separately below.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"id\":\"a1\",\"title\":\"Headline\","
                + "\"content\":\"<p>Body</p>\",\"source\":\"Desk\",\"canComment\":false,"
                + "\"publishTime\":\"2024-03-05T14:07:09.000+0800\","
                + "\"videos\":[{\"url\":\"http://v/1.mp4\",\"duration\":\"60\",\"width\":720,\"height\":1280}],"
                + "\"editors\":[{\"name\":\"Ann\"},{\"name\":\"Bo\"}]}}";
        CompoDetailViewModel viewModel = new CompoDetailViewModel(RuntimeEnvironment.getApplication());
        NewsModel news = new NewsModel(1);
        news.setId("a1");
        viewModel.getNewsDetail(news);
        // The request finishes off the test thread, so the test polls until mEvent has a value.
        LocalServer.await(() -> viewModel.mEvent.getValue() != null);

        // The path itself is the failure message, so a failing run shows what was actually
        // requested.
        assertTrue(server.paths.get(0), server.paths.get(0).contains("a1"));
        NewsDetailModel detail = viewModel.mEvent.getValue();
        assertEquals("Headline", detail.getTitle());
        assertEquals("Desk", detail.getSource());
        // The flag is inverted: canComment false becomes isCloseComment true.
        assertTrue(detail.isCloseComment());
        assertEquals("http://v/1.mp4", detail.getVideoUrl());
        // a video taller than wide is marked portrait
        assertEquals(1, detail.getIsmobile());
        // The two editor names are joined with a comma and no space.
        assertEquals("Ann,Bo", detail.getEditor());
    }
}
