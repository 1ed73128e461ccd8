package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.support.v4.view.ViewPager;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** 活动: a column's pages, with no columns cached, come from the server's columns of that parent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MyActivityActivityTest {

	@Test
	public void firstOpenShowsAPageForEachDownloadedColumn() throws Exception {
		opensWithAPageForEachColumn(true);
	}

	/** As MyActivityFragment opens it: no side view in the extras. */
	@Test
	public void opensWithoutASideView() throws Exception {
		opensWithAPageForEachColumn(false);
	}

	/** With no columns cached and no network, the spinner stops and the screen stays open. */
	@Test
	public void opensWithNoColumnsAndNoNetwork() throws Exception {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Intent intent = new Intent(app, MyActivityActivity.class);
		intent.putExtra("thisAttID", 8);
		intent.putExtra("theParentColumnName", "首页");
		MyActivityActivity screen = Robolectric.buildActivity(MyActivityActivity.class, intent).setup().get();
		View progress = screen.findViewById(R.id.progressinner);
		assertTrue(OldScreens.await(() -> progress.getVisibility() == View.GONE));
	}

	/** An ordinary column's articles, which carry no end time, are listed on its page. */
	@Test
	public void firstPageListsItsColumnsArticles() throws Exception {
		StubServer server = StubServer.start();
		try {
			ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
			app.columnServer = server.getUrl() + "/old/";
			Intent intent = new Intent(app, MyActivityActivity.class);
			intent.putExtra("thisAttID", 8);
			intent.putExtra("theParentColumnName", "首页");
			MyActivityActivity screen = Robolectric.buildActivity(MyActivityActivity.class, intent).setup().get();
			ViewPager pager = screen.findViewById(R.id.vp);
			// 要闻's article, on the first page
			assertTrue(OldScreens.await(() -> OldScreens.row(pager, "全市春耕生产有序推进") != null));
		} finally {
			server.stop();
		}
	}

	/** An activity parent's column sorts by end time; an article with no extproperty is still listed. */
	@Test
	public void activityColumnListsAnArticleWithoutEndTime() throws Exception {
		com.fenvinia.news.LocalServer server = new com.fenvinia.news.LocalServer()
				.reply("getColumns", "{\"version\":1,\"columns\":[{\"columnId\":81,\"columnName\":\"市集\",\"topCount\":0}]}")
				.reply("getArticles", "{\"version\":\"0\",\"hasMore\":false,\"list\":[{\"fileId\":93,\"title\":\"周末市集\"}]}");
		try {
			ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
			app.columnServer = server.base();
			java.util.HashMap<String, String> parent = new java.util.HashMap<String, String>();
			parent.put("ColumnType", "NewsPageActive");
			app.map_map_Id_Url.put("8", parent);
			Intent intent = new Intent(app, MyActivityActivity.class);
			intent.putExtra("thisAttID", 8);
			intent.putExtra("theParentColumnName", "活动");
			MyActivityActivity screen = Robolectric.buildActivity(MyActivityActivity.class, intent).setup().get();
			ViewPager pager = screen.findViewById(R.id.vp);
			assertTrue(OldScreens.await(() -> OldScreens.row(pager, "周末市集") != null));
		} finally {
			server.stop();
		}
	}

	/** A column tagged with the current city moves to the end of the tabs; it is not shown twice. */
	@Test
	public void cityColumnShowsOnce() throws Exception {
		assertEquals(2, pagesWithOtherColumns(81, "0101"));
	}

	/** When every column is tagged hidden ("-1"), all of them are shown. */
	@Test
	public void allHiddenColumnsAreShown() throws Exception {
		assertEquals(2, pagesWithOtherColumns(81, "-1", 82, "-1"));
	}

	/** The pages of columns 81 and 82 when the home's other columns tag the given ids with the given city codes. */
	private int pagesWithOtherColumns(Object... idsAndCodes) throws Exception {
		com.fenvinia.news.LocalServer server = new com.fenvinia.news.LocalServer().reply("getColumns", "{\"version\":1,\"columns\":["
				+ "{\"columnId\":81,\"columnName\":\"市集\",\"topCount\":0},{\"columnId\":82,\"columnName\":\"本市\",\"topCount\":0}]}");
		SplashActivity.currentCityCode = "0101";
		try {
			ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
			app.columnServer = server.base();
			for (int i = 0; i < idsAndCodes.length; i += 2) {
				Column other = new Column();
				other.setColumnID((Integer) idsAndCodes[i]);
				other.setCityCode((String) idsAndCodes[i + 1]);
				app.otherColumns.add(other);
			}
			Intent intent = new Intent(app, MyActivityActivity.class);
			intent.putExtra("thisAttID", 8);
			intent.putExtra("theParentColumnName", "首页");
			ViewPager pager = Robolectric.buildActivity(MyActivityActivity.class, intent).setup().get().findViewById(R.id.vp);
			assertTrue(OldScreens.await(() -> pager.getAdapter().getCount() > 0));
			return pager.getAdapter().getCount();
		} finally {
			SplashActivity.currentCityCode = null;
			server.stop();
		}
	}

	private void opensWithAPageForEachColumn(boolean sideView) throws Exception {
		StubServer server = StubServer.start();
		try {
			ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
			app.columnServer = server.getUrl() + "/old/";
			Intent intent = new Intent(app, MyActivityActivity.class);
			intent.putExtra("thisAttID", 8);
			intent.putExtra("theParentColumnName", "首页");
			if (sideView) {
				intent.putExtra("myMoveView", new HomeSideShowView());
			}
			MyActivityActivity screen = Robolectric.buildActivity(MyActivityActivity.class, intent).setup().get();
			ViewPager pager = screen.findViewById(R.id.vp);
			// the parent's two columns (要闻, 民生) become the pager's two pages
			assertTrue(OldScreens.await(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2));
		} finally {
			server.stop();
		}
	}
}
