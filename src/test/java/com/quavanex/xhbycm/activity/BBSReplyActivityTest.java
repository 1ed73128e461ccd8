/*
 * Robolectric tests of the forum reply and topic-publishing screens against a LocalServer that
 * records the requests it receives. Before each test a server is started and the application's
 * pubServer is pointed at it, and afterwards it is stopped; each test drives the activity's views,
 * then inspects the recorded requests or whether the activity is finishing.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.fenvinia.news.LocalServer;

/** 论坛回帖: a reply to a BBS topic is posted to the forum interface of the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class BBSReplyActivityTest {
	private LocalServer server;

	@Before
	public void start() throws Exception {
		// The server answers "true" on the forum path; its base URL is set before any activity is
		// built, so the screens under test talk to it.
		server = new LocalServer().reply("forum", "true");
		((ReaderApplication) RuntimeEnvironment.getApplication()).pubServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void replyIsPostedToTheForum() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSReplyActivity.class);
		// rootID 640 and parentID 0 name the reply's target; rootID is checked in the posted body
		// below.
		intent.putExtra("rootID", 640);
		intent.putExtra("parentID", 0);
		BBSReplyActivity reply = Robolectric.buildActivity(BBSReplyActivity.class, intent).setup().get();
		((EditText) reply.findViewById(R.id.comment_init_edit)).setText("同意楼主");
		reply.findViewById(R.id.comment_btn_right).performClick();
		// The post arrives asynchronously, so the test waits through OldScreens.await until the
		// server has recorded a request.
		assertTrue(OldScreens.await(() -> !server.requests.isEmpty()));
		String post = server.requests.get(0);
		assertTrue(post, post.startsWith("POST /forum"));
		assertTrue(post, post.contains("rootID=640"));
		// The content is compared in the percent-encoded form it takes in the form body.
		assertTrue(post, post.contains("content=%E5%90%8C%E6%84%8F%E6%A5%BC%E4%B8%BB"));
	}

	@Test
	public void aNewTopicSentToLoginCanStillBeLeftWithBack() throws Exception {
		// isLogin is static and outlives the test, so its old value is saved here and restored in
		// finally.
		boolean wasLogin = ReaderApplication.isLogin;
		ReaderApplication.isLogin = true;
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSPublishActivity.class);
			intent.putExtra("tag", "求助");
			BBSPublishActivity publish = Robolectric.buildActivity(BBSPublishActivity.class, intent).setup().get();
			((EditText) publish.findViewById(R.id.BL_ET_topic)).setText("停车难");
			((EditText) publish.findViewById(R.id.BL_ET_content)).setText("小区门口没有车位");
			// no saved account yet: the topic is not sent and the login screen opens
			publish.findViewById(R.id.BL_btn_sub).performClick();
			((EditText) publish.findViewById(R.id.BL_ET_topic)).setText("");
			((EditText) publish.findViewById(R.id.BL_ET_content)).setText("");
			// With both fields emptied again, back must finish the activity even though the login
			// screen was opened.
			publish.onBackPressed();
			assertTrue(publish.isFinishing());
		} finally {
			ReaderApplication.isLogin = wasLogin;
		}
	}
}
