/*
 * A Robolectric test that attaches PhotoDetailFragment to a bare AppCompatActivity, with a PICTURE
 * NewsModel under BaseDetailFragment.PARAM_KEY. The album request is answered from a LocalServer,
 * and the test checks the counter and caption the album shows. The fragment is made directly
 * rather than through ARouter, so no routes are registered.
 */
package com.fenvinia.news.fragment.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvinia.common.base.Constant;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A photo album opened as ActivityNewsDetails opens a PICTURE item ("/photo/detail/fgt" with the
 * item under "param"; the photo route group is not in the build yet): the album loads and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailFragmentTest {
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
    public void albumLoadsAndShowsItsFirstImage() throws Exception {
        // An album p1 with two images. The test expects the counter 1/2, the first of two images,
        // and the first image's comment First as the caption.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"id\":\"p1\",\"title\":\"Album\","
                + "\"images\":[{\"url\":\"http://127.0.0.1/1.jpg\",\"comment\":\"First\"},"
                + "{\"url\":\"http://127.0.0.1/2.jpg\",\"comment\":\"Second\"}]}}";
        NewsModel news = new NewsModel(1);
        news.setId("p1");
        news.setType(Constant.Type.PICTURE);
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, news);
        fragment.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView number = fragment.getView().findViewById(R.id.number_title);
        // The counter stays empty until the album arrives, so its first text marks the load as
        // done.
        LocalServer.await(() -> number.getText().length() > 0);

        // The first recorded request must name the album id p1, which shows the id was taken from
        // the arguments.
        assertTrue(server.paths.get(0), server.paths.get(0).contains("p1"));
        assertEquals("1/2", number.getText().toString());
        assertEquals("First", ((TextView) fragment.getView().findViewById(R.id.service_list_item_title)).getText().toString());
    }
}
