/*
 * Runs NewsListViewModel against the local server for column c1. A page of stories is requested
 * with a GET on the column's page path and published on mEvent as NewsModel items. Its totalPage
 * is held at 99, which keeps paging open. An empty storyList publishes a page whose current and
 * total pages match and whose data is null. A failed response publishes nothing on mEvent, but the
 * shared load state still returns to Idle, and the error tests wait for that.
 */
package com.fenvinia.news.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A column's news list: the request the view model sends and the page it publishes. */
@RunWith(RobolectricTestRunner.class)
public class NewsListViewModelTest {
    private LocalServer server;
    private NewsListViewModel viewModel;
    private NewsColumnModel column;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // Each test gets a new view model and a column that has only the id c1.
        viewModel = new NewsListViewModel(RuntimeEnvironment.getApplication());
        column = new NewsColumnModel();
        column.setId("c1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pageOfStoriesBecomesNewsModels() throws Exception {
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uuid\":\"c1\",\"storyList\":["
                + "{\"id\":\"n1\",\"title\":\"First\",\"coverStyle\":3,\"publishTime\":\"2024-03-05T14:07:09.000+0800\"},"
                + "{\"id\":\"n2\",\"title\":\"Second\",\"coverStyle\":3,\"publishTime\":\"2024-03-05T14:07:09.000+0800\"}]}}";
        // Page number 0 goes straight into the path as /pages/0/.
        viewModel.getNewsListByColumnAndPageNumber(column, 0);
        LocalServer.await(() -> viewModel.mEvent.getValue() != null);

        // Each recorded entry holds the method and the path, so this equality fixes both the verb
        // and the URL.
        assertEquals("GET /columns/c1/pages/0/stories.json", server.paths.get(0));
        NewsPageModel<List<NewsModel>> page = viewModel.mEvent.getValue();
        assertEquals(2, page.getData().size());
        assertEquals("n1", page.getData().get(0).getId());
        assertEquals("Second", page.getData().get(1).getTitle());
        // a page with stories keeps paging open
        assertEquals(0, page.getCurrentPage());
        // Two stories on page 0 give a total of 99, not a count taken from the data.
        assertEquals(99, page.getTotalPage());
    }

    @Test
    public void emptyPageEndsPaging() throws Exception {
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uuid\":\"c1\",\"storyList\":[]}}";
        // Asked for page 3 with no stories, the page's total equals its current page, which marks
        // the end of the list.
        viewModel.getNewsListByColumnAndPageNumber(column, 3);
        LocalServer.await(() -> viewModel.mEvent.getValue() != null);

        NewsPageModel<List<NewsModel>> page = viewModel.mEvent.getValue();
        assertEquals(page.getCurrentPage(), page.getTotalPage());
        assertNull(page.getData());
    }

    @Test
    public void serverErrorPublishesNoPage() throws Exception {
        server.answer = "{\"code\":500,\"message\":\"bad\",\"data\":null}";
        viewModel.getNewsListByColumnAndPageNumber(column, 0);
        // The test waits for Idle because mEvent stays null on failure, and polling mEvent would
        // never succeed.
        LocalServer.await(() -> viewModel.stateLiveData.stateEnumMutableLiveData.getValue() == StateLiveData.StateEnum.Idle);

        // Exactly one request goes out; the failure does not cause a retry.
        assertTrue(server.paths.size() == 1);
        assertNull(viewModel.mEvent.getValue());
    }

    @Test
    public void failedLoadOfEndedActivitiesEndsLoading() throws Exception {
        server.answer = "{\"code\":500,\"message\":\"bad\",\"data\":null}";
        viewModel.getActivityListMoreByParams(1);
        LocalServer.await(() -> viewModel.stateLiveData.stateEnumMutableLiveData.getValue() == StateLiveData.StateEnum.Idle);

        assertEquals(1, server.paths.size());
        // The load state is back at Idle after the failed load, so the list's loading indicator
        // can end.
        assertEquals(StateLiveData.StateEnum.Idle, viewModel.stateLiveData.stateEnumMutableLiveData.getValue());
    }
}
