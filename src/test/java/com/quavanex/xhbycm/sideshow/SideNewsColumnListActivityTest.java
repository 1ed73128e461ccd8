/*
 * Checks that the column list screen, given column 8 in its intent, fetches getArticles from the
 * LocalServer set as columnServer and shows the served title as a row. start and stop bracket
 * every test with a fresh server.
 */
package com.quavanex.xhbycm.sideshow;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;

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

/** 栏目列表: the column's first page of articles comes from columnServer's getArticles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SideNewsColumnListActivityTest {
	private LocalServer server;

	@Before
	public void start() throws Exception {
		// The answer holds a single article with empty image and content URLs, and hasMore false
		// marks it as the only page.
		server = new LocalServer().reply("getArticles", "{\"version\":1,\"hasMore\":false,\"list\":["
				+ "{\"fileId\":5001,\"title\":\"长江大桥通车\",\"imageUrl\":\"\",\"contentUrl\":\"\"}]}");
		((ReaderApplication) RuntimeEnvironment.getApplication()).columnServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void columnListsTheServersArticles() throws Exception {
		Column column = new Column();
		column.setColumnID(8);
		column.setColumnName("要闻");
		// The column id travels twice: as the string extra thisAttID "8" and inside the Column as
		// the int 8.
		Intent intent = new Intent().putExtra("thisAttID", "8").putExtra("currentColumn", column);
		SideNewsColumnListActivity list = Robolectric.buildActivity(SideNewsColumnListActivity.class, intent).setup().get();
		ListView view = list.findViewById(R.id.main_currentcolumn_newslist);
		assertTrue(OldScreens.await(() -> OldScreens.row(view, "长江大桥通车") != null));
		// Only the path is checked to name getArticles, not its parameters. The request text is
		// the failure message.
		assertTrue(server.requests.get(0), server.requests.get(0).contains("getArticles"));
	}
}
