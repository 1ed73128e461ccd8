/*
 * Drives the forum board (SideBBSActivity) and the reply screen (BBSReplyActivity) under
 * Robolectric against local HTTP servers. Each activity reads its server from ReaderApplication,
 * so every URL is set on the application before the activity is built. The first test checks that
 * the board fills its list and asks forumView for the first page of twenty. The second posts a
 * reply through BBSReplyActivity against StubServer, opens the board and then the post's page, and
 * looks for the reply there.
 */
package com.quavanex.xhbycm.sideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BBSReplyActivity;
import com.quavanex.xhbycm.activity.PostContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import com.fenvinia.news.LocalServer;
import com.quavanex.xhbycm.activity.OldScreens;

/** 论坛: the board lists the posts of columnServer's forumView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SideBBSActivityTest {
	private LocalServer server;

	@Before
	public void start() throws Exception {
		// The canned forumView answer holds one post and no top posts. The first test only checks
		// that the list has at least one row.
		server = new LocalServer().reply("forumView",
				"{\"topCount\":0,\"list\":[{\"fileId\":\"7\",\"title\":\"周末去哪儿\",\"countPraise\":\"2\",\"attachments\":[]}]}");
		((ReaderApplication) RuntimeEnvironment.getApplication()).columnServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void boardShowsThePostsOfTheServer() throws Exception {
		SideBBSActivity bbs = Robolectric.buildActivity(SideBBSActivity.class,
				new Intent().putExtra("theParentColumnName", "论坛")).setup().get();
		ListView list = bbs.findViewById(R.id.main_newslist);
		// The list fills asynchronously, so the test polls rather than asserting right after
		// setup. A null adapter means loading has not ended yet.
		assertTrue(OldScreens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		// The recorded request line doubles as the failure message, so a wrong path or query shows
		// exactly what was sent.
		assertTrue(server.requests.get(0), server.requests.get(0).startsWith("GET /forumView?id=0&start=0&count=20"));
	}

	/** Against the stand-in: a reply posted to a board post shows on the post's page, opened from the board. */
	@Test
	public void replyToAPostShowsOnItsPage() throws Exception {
		StubServer stub = StubServer.start();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		// Both columnServer and pubServer are pointed at StubServer's /old/ path, replacing the
		// LocalServer base set in start. The reply post and the board listing both reach
		// StubServer.
		app.columnServer = app.pubServer = stub.getUrl() + "/old/";
		try {
			BBSReplyActivity empty = Robolectric.buildActivity(BBSReplyActivity.class,
					new Intent().putExtra("rootID", 302).putExtra("parentID", 0)).setup().get();
			// The click is made with the edit box left empty, so the screen answers with the
			// empty-reply toast checked next.
			empty.findViewById(R.id.comment_btn_right).performClick();
			assertEquals("不能发表空回帖!", ShadowToast.getTextOfLatestToast());
			// A fresh BBSReplyActivity is built for the real reply, so nothing from the refused
			// attempt carries over.
			BBSReplyActivity reply = Robolectric.buildActivity(BBSReplyActivity.class,
					new Intent().putExtra("rootID", 302).putExtra("parentID", 0)).setup().get();
			((EditText) reply.findViewById(R.id.comment_init_edit)).setText("去过，人不多");
			reply.findViewById(R.id.comment_btn_right).performClick();
			// The screen finishing is taken as the sign that the reply was accepted, and the
			// success toast is checked after it.
			assertTrue(OldScreens.await(reply::isFinishing));
			assertEquals(reply.getString(R.string.commit_success), ShadowToast.getTextOfLatestToast());

			SideBBSActivity bbs = Robolectric.buildActivity(SideBBSActivity.class,
					new Intent().putExtra("theParentColumnName", "论坛")).setup().get();
			ListView board = bbs.findViewById(R.id.main_newslist);
			// A one-element array lets the polling lambda hand the found row back out, since a
			// lambda can only capture effectively final locals.
			OldScreens.Row[] post = new OldScreens.Row[1];
			// Both an existing post and the target post must appear before the row is used. This
			// shows the board has loaded from StubServer and not the forumView answer set in
			// start.
			assertTrue(OldScreens.await(() -> OldScreens.row(board, "早高峰公交太挤") != null
					&& (post[0] = OldScreens.row(board, "周末去哪儿")) != null));
			// a post without pictures shows none: its row is far shorter than the screen
			View row = post[0].view;
			assertEquals(View.GONE, row.findViewById(R.id.iamgelist_iv1).getVisibility());
			// The row is measured at exactly 720 wide with unbounded height, so its measured
			// height is what its own content asks for. The 640 bound is what the test takes for a
			// screen height.
			row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			assertTrue(String.valueOf(row.getMeasuredHeight()), row.getMeasuredHeight() < 640);
			post[0].tap();
			// The tap starts PostContentActivity through the application, so the intent is read
			// from the application's shadow. The page is then built from that intent by hand.
			Intent open = shadowOf(app).getNextStartedActivity();
			PostContentActivity page = Robolectric.buildActivity(PostContentActivity.class, open).setup().get();
			View replies = page.findViewById(R.id.post_content_lv);
			assertTrue(OldScreens.await(() -> OldScreens.row(replies, "去过，人不多") != null));
		} finally {
			// StubServer is stopped in finally, so a failed assertion does not leave it running
			// into later tests.
			stub.stop();
		}
	}
}
