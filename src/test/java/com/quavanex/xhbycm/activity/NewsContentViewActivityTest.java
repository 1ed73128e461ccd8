/*
 * Opens an article the way a column list does, through ReaderHelper.openNewsContentView from a
 * plain activity, and then starts NewsContentViewActivity from the intent that produces.
 * openFromAList sets up that path: it points the publishing server at a local server that answers
 * getArticleContent, registers a one-article list under column 12 with DataAdapterFactory, and
 * returns the started intent. One test checks that the page holds a WebView and requests the
 * article's content. The other checks the praise count shown for an article this device praised
 * before, across a pause and resume.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.PriseProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import com.fenvinia.news.LocalServer;

/** 文章详情: an article of a column list opens the way the lists open it, on the article's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewsContentViewActivityTest {

	@Test
	public void articleOfAListOpensOnItsPage() throws Exception {
		LocalServer server = new LocalServer().reply("getArticleContent",
				"{\"fileId\":501,\"title\":\"城市新闻\",\"content\":\"<p>正文</p>\",\"version\":1}");
		Intent intent = openFromAList(server, 501);
		// The helper must route an article with articleType "0" to NewsContentViewActivity.
		assertEquals(NewsContentViewActivity.class.getName(), intent.getComponent().getClassName());

		NewsContentViewActivity detail = Robolectric.buildActivity(NewsContentViewActivity.class, intent).setup().get();
		// The screen places its WebView as the first child of the ll_webview frame.
		WebView web = (WebView) ((android.widget.FrameLayout) detail.findViewById(R.id.ll_webview)).getChildAt(0);
		assertNotNull(web);
		assertTrue(OldScreens.await(() -> !server.requests.isEmpty()));
		// The request must match the contentUrl given in the list's map, so it names articleId
		// 501.
		assertTrue(server.requests.get(0), server.requests.get(0).contains("getArticleContent?articleId=501"));
		server.stop();
	}

	@Test
	public void aPraisedArticleKeepsItsPraiseCountWhenTheScreenComesBack() throws Exception {
		LocalServer server = new LocalServer().reply("getArticleContent",
				"{\"fileId\":502,\"title\":\"城市新闻\",\"content\":\"<p>正文</p>\",\"version\":1}");
		// this device praised the article before
		ContentValues praised = new ContentValues();
		// The PRISED_NEWSID row marks article 502 as praised in PriseProvider before the screen
		// opens.
		praised.put("PRISED_NEWSID", 502);
		RuntimeEnvironment.getApplication().getContentResolver().insert(PriseProvider.CONTENT_URI, praised);

		ActivityController<NewsContentViewActivity> detail = Robolectric.buildActivity(NewsContentViewActivity.class,
				openFromAList(server, 502)).setup();
		TextView count = (TextView) detail.get().findViewById(R.id.view_bottom_showpraise);
		// The list's countPraise of 3 together with this device's earlier praise is expected to
		// show as 4; the same 4 after pause and resume means coming back does not add the stored
		// praise again.
		assertEquals("4", count.getText().toString());
		detail.pause().resume();
		assertEquals("4", count.getText().toString());
		server.stop();
	}

	/** Opens article {@code fileId} (praised 3 times) of column 要闻 the way a column list does; returns the intent it starts. */
	private static Intent openFromAList(LocalServer server, int fileId) {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.pubServer = server.base();
		HashMap<String, String> article = new HashMap<>();
		article.put("fileId", String.valueOf(fileId));
		article.put("title", "城市新闻");
		article.put("contentUrl", server.base() + "getArticleContent?articleId=" + fileId);
		article.put("shareUrl", server.base() + "share/" + fileId);
		article.put("articleType", "0");
		article.put("countPraise", "3");
		ArrayList<HashMap<String, String>> list = new ArrayList<>();
		list.add(article);
		// The list is registered under 12, the same id the column gets below.
		DataAdapterFactory.setDataList(null, list, 12);
		Column column = new Column();
		column.setColumnID(12);
		column.setColumnName("要闻");

		// A plain Activity launches the article, since only the intent it is asked to start is
		// checked.
		Activity list0 = Robolectric.setupActivity(Activity.class);
		ReaderHelper.openNewsContentView(list0, article, column);
		return shadowOf(list0).getNextStartedActivity();
	}
}
