/*
 * Runs the fragment that lists one user's posts against a LocalServer returning a canned JSON
 * page, then checks the request path and the first rendered row. The user's id reaches the
 * fragment as a NewsColumnModel in its arguments under PARAM_COLUMN. The test hosts the fragment
 * in a bare activity and waits for both adapter data and laid-out children before reading the row.
 */
package com.fenvinia.news.epai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.model.NewsColumnModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's e-pai posts (the posts tab of the user page): fetched from the server and listed. */
@RunWith(RobolectricTestRunner.class)
public class FriendDynamicListTest {
    /**
     * A new server is created before each test and stopped after it, so canned answers and
     * recorded paths never carry over between tests.
     */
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
    public void theUsersPostsAreListedWithAuthorTextAndLikes() throws Exception {
        // One page (number 0 of totalPages 1) holding a single post by u1, with no like data. The
        // row therefore falls back to the plain like label.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"number\":0,\"totalPages\":1,\"content\":["
                + "{\"uuid\":\"d1\",\"content\":\"河边散步\",\"authorId\":\"u1\",\"nickname\":\"小李\"}]}}";
        NewsColumnModel user = new NewsColumnModel();
        user.setId("u1");
        Bundle args = new Bundle();
        args.putSerializable(BaseColumnFragment.PARAM_COLUMN, user);
        args.putBoolean("key", false);
        FriendDynamicFragment fragment = new FriendDynamicFragment();
        fragment.setArguments(args);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow creates the fragment's view synchronously, so requireView works on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.news_list);
        // An adapter count above zero is not enough. The rows must also be laid out as child views
        // before getChildAt(0) returns anything.
        LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

        // The first recorded request must carry the user's id; the path itself is the failure
        // message, so a mismatch shows what was actually requested.
        assertTrue(server.paths.get(0), server.paths.get(0).contains("u1"));
        View row = list.getChildAt(0);
        assertEquals("小李", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // no likes yet: the row offers the like label
        assertEquals(activity.getString(R.string.friend_fabulous), ((TextView) row.findViewById(R.id.friend_link)).getText().toString());
        // the user's own posts page shows no follow button
        assertEquals(View.GONE, row.findViewById(R.id.service_follow).getVisibility());
    }
}
