/*
 * Robolectric tests of the old home screen, HomeSideShowActivity, and the HomeSideShowView that
 * switches its column pages. openHome points columnServer at a LocalServer, appends four columns
 * to app.columns, seeds column 1's cached list and starts the activity; openHomeView then builds a
 * second HomeSideShowView on that activity. Most tests give one of those columns a style, show it
 * with showHomeView, flush the fragment manager and look the page up by the column id as its tag.
 * Column ids are the list size plus one at the time of adding, so index 1 gets tag "2" and index 3
 * gets tag "4" when the list starts empty.
 */
package com.quavanex.xhbycm.firstissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.MshdAskActivity;
import com.quavanex.xhbycm.activity.OldScreens;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.MshdAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.sideshow.SideFuliOutWebViewFragment;
import com.quavanex.xhbycm.sideshow.SideMshdFragment;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import com.fenvinia.news.LocalServer;

/** 旧版首页 (nine-square splash): the page builds its home view (bottom tabs) from HomeSideShowView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HomeSideShowActivityTest {

	@Test
	public void pageShowsTheHomeView() throws Exception {
		LocalServer server = new LocalServer();
		HomeSideShowActivity home = openHome(server, (ReaderApplication) RuntimeEnvironment.getApplication());
		ViewGroup page = home.findViewById(R.id.home_side_show);
		// Finding bottom_news inside home_side_show shows the home view with its bottom tabs was
		// built.
		assertNotNull(page.findViewById(R.id.bottom_news));
		server.stop();
	}

	/** The left menu, once built, reloads its weather. */
	@Test
	public void builtLeftMenuReloadsItsWeather() throws Exception {
		LocalServer server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		HomeSideShowView move = openHomeView(server, app);
		// The left menu is built on the second home view's main view and context, with null passed
		// for one argument.
		HomeLeftView left = new HomeLeftView(move.getMainView().getContext(), move, move.getMainView(), null, app);
		left.setDatas(new ArrayList<>(), new ArrayList<>());
		// There is no assertion: the test passes as long as the reload does not throw after
		// setDatas was given empty lists.
		HomeLeftView.refreshWeatherInfo();
		server.stop();
	}

	/** A style-104 column opened again while it is shown stays shown. */
	@Test
	public void shownInteractionColumnOpenedAgainStaysShown() throws Exception {
		LocalServer server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		server.reply("getColumns", "{\"version\":1,\"columns\":[{\"columnId\":2,\"columnName\":\"服务\",\"topCount\":0}]}");
		// Caching the columns from getColumns before the home opens gives column 2 a stored entry.
		ReaderHelper.columnsDocGenerate(app, server.base(), ReaderApplication.siteid, 0, 0); // the first-level columns, as the splash caches them
		HomeSideShowView move = openHomeView(server, app);
		Column interaction = app.columns.get(1);
		interaction.setColumnStyle(104);
		move.getMainView().showHomeView(interaction);
		// Showing the same column a second time is the case under test.
		move.getMainView().showHomeView(interaction);
		FragmentManager fm = ((HomeSideShowActivity) move.getMainView().getContext()).getSupportFragmentManager();
		// Pending fragment transactions are applied first, so the lookup by tag sees the state the
		// two calls left.
		fm.executePendingTransactions();
		assertFalse(fm.findFragmentByTag("2").isHidden());
		server.stop();
	}

	/** A pull-down refresh of a style-104 column that now holds its pinned items and no questions lists the pinned ones. */
	@Test
	public void interactionRefreshWithOnlyPinnedItemsListsThem() throws Exception {
		LocalServer server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		server.reply("getColumns", "{\"version\":1,\"columns\":[{\"columnId\":2,\"columnName\":\"服务\",\"topCount\":0}]}");
		ReaderHelper.columnsDocGenerate(app, server.base(), ReaderApplication.siteid, 0, 0); // the first-level columns, as the splash caches them
		HomeSideShowView move = openHomeView(server, app);
		// the column's articles: its questions (type=1), then its pinned items (adv=1)
		String[] questions = {"[{\"fileId\":\"9\",\"title\":\"东门路灯何时修\"}]"};
		// Port 0 lets the system pick a free port, which is read back when columnServer is set.
		HttpServer articles = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		articles.createContext("/getArticles", exchange -> {
			// Requests with type=1 get the questions, with articles given as a JSON string quoted
			// by JSONObject.quote rather than a nested array; all other requests get the pinned
			// list.
			String body = exchange.getRequestURI().getQuery().contains("type=1")
					? "{\"version\":\"0\",\"hasMore\":false,\"articles\":" + JSONObject.quote(questions[0]) + "}"
					: "{\"version\":\"0\",\"list\":[{\"fileId\":\"7\",\"title\":\"置顶：办事指南\",\"top\":\"true\"}]}";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is sent up front, so the body is written in one piece before the exchange
			// closes.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		articles.start();
		// columnServer is switched to this server after the home has opened, so only the column's
		// article loads come here.
		app.columnServer = "http://127.0.0.1:" + articles.getAddress().getPort() + "/";
		try {
			Column interaction = app.columns.get(1);
			interaction.setColumnStyle(104);
			move.getMainView().showHomeView(interaction);
			FragmentManager fm = ((HomeSideShowActivity) move.getMainView().getContext()).getSupportFragmentManager();
			fm.executePendingTransactions();
			SideMshdFragment mshd = (SideMshdFragment) fm.findFragmentByTag("2");
			// A count of 2 is the one question and the one pinned item.
			assertTrue(OldScreens.await(() -> mshd.adapter != null && mshd.adapter.getCount() == 2));

			questions[0] = "[]"; // the questions are gone; the pinned item stays
			MshdAdapter shown = mshd.adapter;
			ListViewOfNews list = mshd.getView().findViewById(R.id.main_newslist);
			list.onRefreshing();
			// The refresh is done when the fragment holds a new adapter instance, not when the old
			// one changes.
			assertTrue(OldScreens.await(() -> mshd.adapter != shown));
			// With the questions emptied, only the pinned item "置顶：办事指南" stays.
			assertEquals(1, mshd.adapter.getCount());
			assertEquals("置顶：办事指南", mshd.adapter.getItem(0).get("title"));
		} finally {
			// Both servers are stopped in finally, even when an assertion fails.
			articles.stop(0);
			server.stop();
		}
	}

	/** A style-104 column that is not among the stored columns (none cached yet) loads its list, and its ask button opens the ask screen. */
	@Test
	public void interactionColumnNotStoredLoadsItsList() throws Exception {
		LocalServer server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		HomeSideShowView move = openHomeView(server, app);
		Column interaction = app.columns.get(1);
		interaction.setColumnStyle(104);
		move.getMainView().showHomeView(interaction);
		HomeSideShowActivity home = (HomeSideShowActivity) move.getMainView().getContext();
		FragmentManager fm = home.getSupportFragmentManager();
		fm.executePendingTransactions();
		SideMshdFragment mshd = (SideMshdFragment) fm.findFragmentByTag("2");
		assertTrue(OldScreens.await(() -> mshd.adapter != null));
		// Intents started while the page loaded are drained, so the next one read is the click's.
		while (shadowOf(home).getNextStartedActivity() != null) { }
		mshd.getView().findViewById(R.id.mshd_btn_question).performClick();
		assertEquals(MshdAskActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		server.stop();
	}

	/** Tapping the "load more" row of a news-type style-104 column opens nothing, and does not crash. */
	@Test
	public void interactionNewsColumnLoadMoreRowTapOpensNothing() throws Exception {
		LocalServer server = new LocalServer();
		// hasMore true is what makes the list add its "load more" footer row.
		server.reply("getArticles", "{\"version\":\"0\",\"hasMore\":true,\"list\":[{\"fileId\":\"9\",\"title\":\"东门路灯何时修\"}]}");
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		java.util.HashMap<String, String> type = new java.util.HashMap<String, String>();
		type.put("ColumnType", "GoodArtcilePage");
		// The type map under column id "2" marks the column as a GoodArtcilePage column.
		app.map_map_Id_Url.put("2", type);
		HomeSideShowView move = openHomeView(server, app);
		Column interaction = app.columns.get(1);
		interaction.setColumnStyle(104);
		move.getMainView().showHomeView(interaction);
		HomeSideShowActivity home = (HomeSideShowActivity) move.getMainView().getContext();
		home.getSupportFragmentManager().executePendingTransactions();
		SideMshdFragment mshd = (SideMshdFragment) home.getSupportFragmentManager().findFragmentByTag("2");
		ListViewOfNews list = mshd.getView().findViewById(R.id.main_newslist);
		// A footer count of 1 shows the "load more" row is there to tap.
		assertTrue(OldScreens.await(() -> mshd.adapter != null && list.getFooterViewsCount() == 1));
		while (shadowOf(home).getNextStartedActivity() != null) { }
		OldScreens.row(list, app.getString(R.string.newslist_more_text)).tap();
		// The queue was drained before the tap, so null means the tap started nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
		server.stop();
	}

	/** The welfare page (style 206) stores the version it is given for a column. */
	@Test
	public void welfarePageStoresColumnVersion() throws Exception {
		LocalServer server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		HomeSideShowView move = openHomeView(server, app);
		Column welfare = app.columns.get(3);
		welfare.setColumnStyle(206);
		move.getMainView().showHomeView(welfare);
		FragmentManager fm = ((HomeSideShowActivity) move.getMainView().getContext()).getSupportFragmentManager();
		fm.executePendingTransactions();
		// Index 3 is the fourth column, so its page has the tag "4".
		SideFuliOutWebViewFragment page = (SideFuliOutWebViewFragment) fm.findFragmentByTag("4");
		page.updateColumnVersion(welfare, 5);
		ColumnHelper stored = new ColumnHelper(app);
		stored.open();
		// The version is read back through a fresh ColumnHelper, so the check sees what was
		// written to storage rather than the Column object in memory.
		assertEquals(5, stored.select(welfare).getColumnVersion());
		stored.close();
		server.stop();
	}

	/** Opens the old home on four columns. */
	private static HomeSideShowActivity openHome(LocalServer server, ReaderApplication app) {
		app.columnServer = server.base();
		for (String name : new String[] {"新闻", "服务", "政情", "福利"}) {
			Column column = new Column();
			// The id is the list's size plus one at this moment, so the column numbering depends
			// on what app.columns already holds.
			column.setColumnID(app.columns.size() + 1);
			column.setColumnName(name);
			app.columns.add(column);
		}
		DataAdapterFactory.setDataList(null, new ArrayList<>(), 1); // column 1's cached list, as an earlier visit leaves it
		return Robolectric.buildActivity(HomeSideShowActivity.class).setup().get();
	}

	/** Opens the old home and builds a second home view on it, to drive directly. */
	private static HomeSideShowView openHomeView(LocalServer server, ReaderApplication app) {
		HomeSideShowActivity home = openHome(server, app);
		// The second view shares the activity's fragment manager, so the pages it shows can be
		// found through the activity.
		HomeSideShowView move = new HomeSideShowView(home, home.getSupportFragmentManager());
		move.setSideData(0, app, null);
		move.initScreenSize(0, 0);
		return move;
	}
}
