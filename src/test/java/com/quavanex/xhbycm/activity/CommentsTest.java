package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.firstissue.XDKBCommentListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import com.fenvinia.news.LocalServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** 评论: an article's comments come from the comment server; a new comment is posted to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class CommentsTest {
	private LocalServer server;
	private ReaderApplication app;

	@Before
	public void start() throws Exception {
		server = new LocalServer()
				.reply("discussView", comments(2))
				.reply("discuss", "true");
		app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.commentServer = server.base();
		app.pubServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The discussView answer: the page's two comments, of totalCount in all. */
	private static String comments(int totalCount) {
		return "{\"totalCount\":" + totalCount + ",\"hasMore\":false,\"list\":["
				+ "{\"id\":301,\"content\":\"写得好\",\"userName\":\"读者甲\",\"created\":\"2024-05-01 08:00:00\"},"
				+ "{\"id\":302,\"content\":\"赞同\",\"userName\":\"读者乙\",\"created\":\"2024-05-01 09:00:00\"}]}";
	}

	@Test
	public void commentListShowsTheArticlesComments() throws Exception {
		Intent intent = new Intent(app, CommentListActivity.class);
		intent.putExtra("newsid", 88);
		intent.putExtra("newsTitle", "一篇文章");
		CommentListActivity screen = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.comment_list);
		assertTrue(OldScreens.await(
				() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2));
		assertTrue(server.requests.get(0).contains("discussView"));
		assertTrue(server.requests.get(0).contains("id=88"));
	}

	/** 跟帖 with more than ten in all and no hot ones: one "最新" header, then every comment of the page. */
	@Test
	public void xdkbCommentListShowsEveryCommentWithoutHotOnes() throws Exception {
		server.reply("discussView", comments(12));
		Intent intent = new Intent(app, XDKBCommentListActivity.class);
		intent.putExtra("newsid", 88);
		intent.putExtra("newsTitle", "一篇文章");
		XDKBCommentListActivity screen = Robolectric.buildActivity(XDKBCommentListActivity.class, intent).setup().get();
		View root = screen.getWindow().getDecorView();
		assertTrue(OldScreens.await(() -> OldScreens.row(root, "写得好") != null));
		assertTrue(OldScreens.row(root, "赞同") != null);
	}

	/** 跟帖 with more pages, left and resumed with no network: it shows the stored page and its more-comments footer. */
	@Test
	public void xdkbCommentListResumedOfflineKeepsItsStoredPage() throws Exception {
		server.reply("discussView", comments(12).replace("\"hasMore\":false", "\"hasMore\":true"));
		Intent intent = new Intent(app, XDKBCommentListActivity.class);
		intent.putExtra("newsid", 88);
		intent.putExtra("newsTitle", "一篇文章");
		ActivityController<XDKBCommentListActivity> controller = Robolectric.buildActivity(XDKBCommentListActivity.class, intent).setup();
		View root = controller.get().getWindow().getDecorView();
		ListView list = controller.get().findViewById(R.id.xdkb_comment_list);
		// the footer's text turns to "loading" while the list loads its next page, so it is counted
		assertTrue(OldScreens.await(() -> OldScreens.row(root, "写得好") != null && list.getFooterViewsCount() == 1));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		controller.pause().resume();
		// The reload's task runs on AsyncTask's serial executor: once a task queued after it has run, its result is posted.
		CountDownLatch reloaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(reloaded::countDown);
		assertTrue(reloaded.await(5, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(OldScreens.row(root, "写得好") != null);
		assertEquals(1, list.getFooterViewsCount());
	}

	/** 跟帖 read past its first page, then left and resumed: the reload asks for the first page without the last page's cursor. */
	@Test
	public void xdkbCommentListResumedReloadsTheFirstPageWithoutTheOldCursor() throws Exception {
		server.reply("discussView", comments(12).replace("\"hasMore\":false", "\"hasMore\":true"));
		Intent intent = new Intent(app, XDKBCommentListActivity.class);
		intent.putExtra("newsid", 88);
		intent.putExtra("newsTitle", "一篇文章");
		ActivityController<XDKBCommentListActivity> controller = Robolectric.buildActivity(XDKBCommentListActivity.class, intent).setup();
		View root = controller.get().getWindow().getDecorView();
		assertTrue(OldScreens.await(() -> OldScreens.row(root, "写得好") != null));
		server.reply("discussView", comments(12));
		// scrolled to its end, the list asks for the next page after the first one's last row, 302
		ListView list = controller.get().findViewById(R.id.xdkb_comment_list);
		list.setSelection(list.getCount() - 1);
		assertTrue(com.quavanex.xhbycm.StartDriver.idleUntil(
				() -> server.requests.stream().anyMatch(r -> r.contains("discussView") && r.contains("lastFileId=302")), 5000));
		int before = server.requests.size();
		controller.pause().resume();
		assertTrue(OldScreens.await(() -> server.requests.subList(before, server.requests.size()).stream()
				.anyMatch(r -> r.contains("discussView") && r.contains("start=0&"))));
		String reload = server.requests.subList(before, server.requests.size()).stream()
				.filter(r -> r.contains("discussView") && r.contains("start=0&")).findFirst().get();
		assertTrue(reload, reload.endsWith("lastFileId="));
	}

	@Test
	public void postingACommentSendsItToTheServer() throws Exception {
		Intent intent = new Intent(app, CommentCommitActivity.class);
		intent.putExtra("newsid", 88);
		intent.putExtra("newsTitle", "一篇文章");
		CommentCommitActivity screen = Robolectric.buildActivity(CommentCommitActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.comment_init_edit)).setText("说得对");
		screen.findViewById(R.id.comment_btn_right).performClick();
		assertTrue(OldScreens.await(() -> screen.isFinishing()));
		String post = server.requests.get(0);
		assertTrue(post, post.startsWith("POST /discuss"));
		assertTrue(post, post.contains("rootID=88"));
		assertEquals(true, post.contains("content=%E8%AF%B4%E5%BE%97%E5%AF%B9"));
	}
}
