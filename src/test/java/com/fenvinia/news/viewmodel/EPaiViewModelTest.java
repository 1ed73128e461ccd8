/*
 * Checks that EPaiViewModel turns a subject's feed answer from a local server into a page of
 * posts, and which path it requests when no one is signed in. setUp signs out and starts the
 * server, each test sets the server's answer before making the request, and tearDown stops the
 * server.
 */
package com.fenvinia.news.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.model.FriendPageModel;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A subject's feed of community posts: the request and the posts the page is given. */
@RunWith(RobolectricTestRunner.class)
public class EPaiViewModelTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // a guest, whoever a test run before signed in
        StartDriver.signOut();
        // One server per test, stopped again in tearDown.
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void subjectFeedBecomesPosts() throws Exception {
        // One page of three (number 1, totalPages 3) holding a single post with one image and one
        // subject.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"number\":1,\"totalPages\":3,\"content\":["
                + "{\"uuid\":\"d1\",\"content\":\"Hello\",\"authorId\":\"u1\","
                + "\"images\":[{\"url\":\"http://i/1.jpg\",\"width\":10,\"height\":20}],"
                + "\"subjects\":[{\"uuid\":\"s1\",\"displayName\":\"#Walk#\"}]}]}}";
        EPaiViewModel viewModel = new EPaiViewModel(RuntimeEnvironment.getApplication());
        // Subject s1, page 1, ten per page: together with the guest's id, these give the path
        // checked below.
        viewModel.getDynamicsListBySubject("s1", 1, 10);
        // The request completes off the test thread, so the assertions first wait for the event to
        // hold a page.
        LocalServer.await(() -> viewModel.mDynamicEvent.getValue() != null);

        // a guest is sent as "undefined"
        assertTrue(server.paths.get(0), server.paths.get(0).contains("/subjects/s1/dynamics/undefined/1/10"));
        FriendPageModel<List<FriendModel>> page = viewModel.mDynamicEvent.getValue();
        assertEquals(3, page.getTotalPage());
        FriendModel post = page.getList().get(0);
        assertEquals("d1", post.getUuid());
        // The post's "content" field is read through getTexts(), not through a getter of its own.
        assertEquals("Hello", post.getTexts().getContent());
        assertEquals("http://i/1.jpg", post.getImages().get(0).getUrl());
        assertEquals("#Walk#", post.getSubjectList().get(0).getDisplayName());
    }
}
