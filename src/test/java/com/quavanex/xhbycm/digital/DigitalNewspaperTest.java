/*
 * Drives the newspaper edition screen and its article screen under Robolectric, with pubServer
 * pointed at a local server that answers getArticles with two articles. The list screen loads in
 * the background, so the case waits for the adapter to reach two items before checking the request
 * and the rows. Clicking a row then hands that article's id and content link to the article
 * screen. The font case reads the stored size before and after a button click.
 */
package com.quavanex.xhbycm.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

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
import com.quavanex.xhbycm.activity.OldScreens;

/** 数字报: an edition's articles come from the paper server; one opens as a digital article. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class DigitalNewspaperTest {
	private LocalServer server;

	@Before
	public void start() throws Exception {
		// Both articles carry distinct fileIds, 71 and 72, so the click below can be traced to the
		// second one.
		server = new LocalServer().reply("getArticles",
				"{\"list\":[{\"fileId\":71,\"title\":\"头版要闻\",\"contentUrl\":\"http://127.0.0.1/a71\",\"shareUrl\":\"s71\",\"articleType\":63},"
						+ "{\"fileId\":72,\"title\":\"二版评论\",\"contentUrl\":\"http://127.0.0.1/a72\",\"shareUrl\":\"s72\",\"articleType\":63}]}");
		((ReaderApplication) RuntimeEnvironment.getApplication()).pubServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void editionArticlesOpenAsDigitalArticles() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DigitalNewspaper.class);
		intent.putExtra("columnID", 905);
		intent.putExtra("columnName", "A01 要闻");
		intent.putExtra("position", 0);
		DigitalNewspaper paper = Robolectric.buildActivity(DigitalNewspaper.class, intent).setup().get();
		ListView list = paper.findViewById(R.id.digital_newspaper_list);
		// The list fills from a background load; the wait returns once both items are in the
		// adapter.
		assertTrue(OldScreens.await(() -> list.getAdapter().getCount() == 2));
		// The column id from the intent extra becomes the columnId query of the first request.
		assertTrue(server.requests.get(0).contains("getArticles?columnId=905"));
		// getItem returns the article title itself, so item 1 is the second article's title.
		assertEquals("二版评论", list.getAdapter().getItem(1));

		// Clicking position 1 picks the second article: the started Intent must carry fileId 72
		// and its content link, with isPdf set.
		list.performItemClick(null, 1, 1);
		Intent opened = shadowOf(paper).getNextStartedActivity();
		assertEquals(DigitalNewsContentViewActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(opened.getBooleanExtra("isPdf", false));
		assertEquals(72, opened.getIntExtra("theNewsID", 0));
		assertEquals("http://127.0.0.1/a72", opened.getStringExtra("theContentUrl"));
	}

	@Test
	public void shrinkingTheFontStoresASmallerSize() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DigitalNewsContentViewActivity.class)
				.putExtra("isPdf", true).putExtra("theNewsID", 72).putExtra("theContentUrl", "http://127.0.0.1/a72");
		DigitalNewsContentViewActivity article = Robolectric.buildActivity(DigitalNewsContentViewActivity.class, intent).setup().get();
		// The size lives in the readerMsg preferences under contentViewFontSize; 0 is only the
		// fallback for when nothing was stored.
		int before = article.getSharedPreferences("readerMsg", 0).getInt("contentViewFontSize", 0);
		// Clicking the view_btn_zoomin button must lower the stored size below the value read
		// before the click.
		article.findViewById(R.id.view_btn_zoomin).performClick();
		assertTrue(article.getSharedPreferences("readerMsg", 0).getInt("contentViewFontSize", 0) < before);
	}
}
