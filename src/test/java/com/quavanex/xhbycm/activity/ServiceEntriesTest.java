/*
 * Runs the app's start sequence against a local StubServer and taps the service entries of the 服务
 * tab and of the side home's 本地 page, checking which screen each tap starts and what it loads. The
 * tests share the server field: each assigns it (directly or through laterStartLocalPage) before
 * anything can fail, and the @After hook stops it and clears the shadowed global address.
 * laterStartLocalPage reaches the 本地 page on a later start, and seedWith builds a temporary copy
 * of the server's data with extra columns and articles that StubServer.start(0, path) then serves.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.StartDriver;
import com.quavanex.xhbycm.firstissue.MaintainService;
import com.quavanex.xhbycm.sideshow.SideNewsListActivity;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivity;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivitySpecial;
import com.quavanex.xhbycm.sideshow.SideShowView;
import com.quavanex.xhbycm.view.ListViewOfNews;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.StubServer;

/**
 * The seed's service entries from the older start: the 服务 tab's entries (SideXHLocalServiceFragment) open their
 * child columns' stories or their link; the side home's 本地 page (SideLocalServiceFragment) opens its link entry, its
 * other entry's child columns' stories and 维修服务 in MaintainService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class, qualifiers = "w360dp-h640dp-xhdpi",
		shadows = SeeLiveSubmitActivityTest.ShadowGlobalAddress.class)
public class ServiceEntriesTest {
	/**
	 * Assigned by every test and read by stop(); the refresh test swaps it for a new server
	 * mid-test, so the hook always stops whichever one is current.
	 */
	private StubServer server;

	@After
	public void stop() {
		// The address lives in a static shadow field, so it is cleared here to keep the next test
		// from starting with this server's URL.
		SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = null;
		server.stop();
	}

	@Test
	public void serviceTabEntriesOpenTheirChildColumnsAndTheirLink() throws Exception {
		server = StubServer.start();
		SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = server.getUrl() + "/old/";
		StartDriver.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		// On a first start the privacy screen comes first; agreeing to it starts the splash again.
		StartDriver.followNext(3000).findViewById(R.id.btn_privacy_ok).performClick();
		// Passes over that second splash, which then starts the home screen.
		StartDriver.followNext(3000);
		// The longest wait, since the home only appears once the columns have downloaded.
		Activity home = StartDriver.followNext(30000);
		// A first start may land on the quick-customize picker, whose confirm button is enabled
		// only after it has loaded; clicking it leads on to the real home.
		if (home instanceof FirstQuickCustomizeActivity) {
			View confirm = home.findViewById(R.id.btn_confirm_fqca);
			assertTrue(StartDriver.idleUntil(confirm::isEnabled, 10000));
			confirm.performClick();
			home = StartDriver.followNext(5000);
		}
		home.findViewById(R.id.bottom_service).performClick();
		View root = home.getWindow().getDecorView();
		// The view tree is given as the failure message, so a timeout shows what the screen did
		// contain.
		assertTrue(StartDriver.describe(root), StartDriver.idleUntil(() -> OldScreens.row(root, "图书馆") != null, 20000));

		// 公交查询 is an entry with child columns, so it starts a news list rather than a web page.
		OldScreens.row(root, "公交查询").tap();
		Activity list = StartDriver.followNext(3000);
		assertEquals(SideNewsListActivity.class, list.getClass());
		View pages = list.findViewById(R.id.vp);
		assertTrue(StartDriver.describe(pages), StartDriver.idleUntil(() -> OldScreens.row(pages, "12路公交线路调整") != null, 10000));
		// The child column's name, 站点查询, stands in the list's column bar.
		assertNotNull(OldScreens.find(list.findViewById(R.id.main_column), "站点查询"));

		// The home's root is still usable, as the list screen was started on top of it.
		OldScreens.row(root, "图书馆").tap();
		Activity link = StartDriver.followNext(3000);
		assertEquals(SideOutWebViewActivitySpecial.class, link.getClass());
		String url = server.getUrl() + "/share/s-text-1";
		assertEquals(url, shadowOf((WebView) link.findViewById(R.id.outwebview)).getLastLoadedUrl());
		// Fetches the same URL directly to prove the server really serves the expected story at
		// that address.
		assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("城市图书馆新馆今日开放"));
	}

	@Test
	public void localPageEntriesOpenTheirLinkTheirChildColumnsAndMaintainService() throws Exception {
		View root = laterStartLocalPage(StubServer.start());
		// The 本地 page's link entry opens the plain SideOutWebViewActivity, where the 服务 tab's link
		// opened the special one.
		OldScreens.row(root, "地铁出行").tap();
		Activity link = StartDriver.followNext(3000);
		assertEquals(SideOutWebViewActivity.class, link.getClass());
		String url = server.getUrl() + "/share/s-text-2";
		assertEquals(url, shadowOf((WebView) link.findViewById(R.id.outwebview)).getLastLoadedUrl());
		assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("地铁三号线开通试运营"));

		OldScreens.row(root, "便民信息").tap();
		Activity list = StartDriver.followNext(3000);
		assertEquals(SideNewsListActivity.class, list.getClass());
		View stories = list.findViewById(R.id.vp);
		assertTrue(StartDriver.describe(stories), StartDriver.idleUntil(() -> OldScreens.row(stories, "本周六城区部分线路停电检修") != null, 10000));

		OldScreens.row(root, "维修服务").tap();
		Activity maintain = StartDriver.followNext(3000);
		assertEquals(MaintainService.class, maintain.getClass());
		View pages = maintain.findViewById(R.id.maintain_vp);
		// Both a title and a price line must appear, so the rows are filled in, not just created.
		assertTrue(StartDriver.describe(pages), StartDriver.idleUntil(() -> OldScreens.row(pages, "冰箱洗衣机上门维修") != null
				&& OldScreens.row(pages, "上门费30元") != null, 10000));
	}

	/** A link page's login link opens the login screen; once logged in, the page goes on to the link's target. */
	@Test
	public void linkPageGoesOnToItsTargetAfterLogin() throws Exception {
		server = StubServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SideOutWebViewActivity.class)
				.putExtra("URL", server.getUrl() + "/share/s-text-2").putExtra("thisAttID", "4");
		Activity link = Robolectric.buildActivity(SideOutWebViewActivity.class, intent).setup().get();
		WebView web = link.findViewById(R.id.outwebview);
		String target = server.getUrl() + "/share/s-text-3";
		// Feeds the page's WebViewClient an nfapp login link whose newurl parameter carries the
		// page to go on to.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nfapp://login?newurl=" + target);
		Intent login = shadowOf(link).getNextStartedActivityForResult().intent;
		// Answers the login screen with RESULT_OK, after which the page is expected to load the
		// newurl target.
		shadowOf(link).receiveResult(login, Activity.RESULT_OK, null);
		assertEquals(target, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void entryWhoseChildColumnHasNoStoriesShowsAnEmptyList() throws Exception {
		// the seed with an entry of my own under 本地 whose one child column has no stories yet
		View root = laterStartLocalPage(StubServer.start(0, seedWith(new String[]{
				"{\"columnId\":23,\"parentColumnId\":2,\"columnName\":\"停水通知\",\"topCount\":0}",
				"{\"columnId\":231,\"parentColumnId\":23,\"columnName\":\"本周\",\"topCount\":0}"})));
		OldScreens.row(root, "停水通知").tap();
		Activity list = StartDriver.followNext(3000);
		assertEquals(SideNewsListActivity.class, list.getClass());
		// the child column's page, loaded: no rows, no "more" footer, no spinner left
		ViewGroup pages = list.findViewById(R.id.vp);
		// Waits for the first page to be a ListView with an adapter and for the spinner to be
		// gone, so the counts below are read after loading, not before it.
		assertTrue(StartDriver.describe(pages), StartDriver.idleUntil(() -> pages.getChildCount() > 0 && ((ListView) pages.getChildAt(0)).getAdapter() != null
				&& list.findViewById(R.id.progressinner).getVisibility() != View.VISIBLE, 10000));
		ListView page = (ListView) pages.getChildAt(0);
		// The list's adapter is a HeaderViewListAdapter wrapping the story adapter; the wrapped
		// count is the number of story rows, 0 for this empty column.
		assertEquals(0, ((HeaderViewListAdapter) page.getAdapter()).getWrappedAdapter().getCount());
		// No footer means no "more" row is offered for a column with nothing to load.
		assertEquals(0, page.getFooterViewsCount());
	}

	@Test
	public void entryTabsSwitchOnATapAndTheSideHomesTabsOnlyCloseAnOpenSideView() throws Exception {
		// the seed with an entry of my own under 本地: two child columns, a story in each
		View root = laterStartLocalPage(StubServer.start(0, seedWith(new String[]{
				"{\"columnId\":26,\"parentColumnId\":2,\"columnName\":\"停车服务\",\"topCount\":0}",
				"{\"columnId\":261,\"parentColumnId\":26,\"columnName\":\"停车场\",\"topCount\":0}",
				"{\"columnId\":262,\"parentColumnId\":26,\"columnName\":\"充电桩\",\"topCount\":0}"},
				"{\"fileId\":901,\"columnId\":261,\"title\":\"城南停车场今起开放\",\"articleType\":0,\"publishtime\":\"2024-05-06 08:00:00\"}",
				"{\"fileId\":902,\"columnId\":262,\"title\":\"新建充电桩投入使用\",\"articleType\":0,\"publishtime\":\"2024-05-06 09:00:00\"}")));
		OldScreens.row(root, "停车服务").tap();
		Activity list = StartDriver.followNext(3000);
		assertEquals(SideNewsListActivity.class, list.getClass());
		ViewPager pages = list.findViewById(R.id.vp);
		assertTrue(StartDriver.describe(pages), StartDriver.idleUntil(() -> OldScreens.row(pages, "城南停车场今起开放") != null, 10000));
		ViewGroup tabs = list.findViewById(R.id.layout_webnav);
		// Tab 1 is the second child column, 充电桩; its click moves the pager to item 1 and loads
		// that column's story.
		tabs.getChildAt(1).performClick();
		assertTrue(StartDriver.describe(pages), StartDriver.idleUntil(() -> pages.getCurrentItem() == 1 && OldScreens.row(pages, "新建充电桩投入使用") != null, 10000));
		tabs.getChildAt(0).performClick();
		assertTrue(StartDriver.idleUntil(() -> pages.getCurrentItem() == 0, 10000));

		// the side home's news page with its side menu open (the title bar's menu button): a tab tap only closes it
		OldScreens.row(root, "新闻").tap();
		assertTrue(StartDriver.describe(root), StartDriver.idleUntil(() -> OldScreens.find(root, "民生") != null, 20000));
		// The tab is the parent of the text view found for 民生.
		View tab = (View) OldScreens.find(root, "民生").getParent();
		Fragment news = ((FragmentActivity) tab.getContext()).getSupportFragmentManager().findFragmentById(R.id.side_container);
		// The side view is the first child of the window's content frame.
		SideShowView side = (SideShowView) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0);
		// The title bar's menu button opens the left side, so the state becomes LEFT.
		root.findViewById(R.id.home).performClick();
		StartDriver.settle(500);
		assertEquals(SideShowView.LEFT, side.getNowState());
		// With the side open, the tab click only returns the view to MAIN; the news pager stays on
		// item 0.
		tab.performClick();
		StartDriver.settle(500);
		assertEquals(SideShowView.MAIN, side.getNowState());
		assertEquals(0, ((ViewPager) news.getView().findViewById(R.id.vp)).getCurrentItem());
	}

	/** 维修服务 pulled to refresh after the server dropped one of its two columns: one page is left, for the column left. */
	@Test
	public void maintainServiceRefreshAfterAColumnIsDroppedKeepsAPagePerColumn() throws Exception {
		// Adding column 222 under 22 gives 维修服务 two columns, so its pager starts with two pages.
		View root = laterStartLocalPage(StubServer.start(0, seedWith(new String[]{
				"{\"columnId\":222,\"parentColumnId\":22,\"columnName\":\"管道疏通\",\"topCount\":0}"})));
		OldScreens.row(root, "维修服务").tap();
		Activity maintain = StartDriver.followNext(3000);
		ViewPager pages = maintain.findViewById(R.id.maintain_vp);
		assertTrue(StartDriver.describe(pages), StartDriver.idleUntil(() -> OldScreens.row(pages, "冰箱洗衣机上门维修") != null, 10000));
		assertEquals(2, pages.getAdapter().getCount());
		int port = server.getPort();
		server.stop();
		// Restarts on the same port with the unchanged data, so the app's address stays valid
		// while column 222 is gone.
		server = StubServer.start(port, Path.of("stubs/server/data"));
		((ListViewOfNews) OldScreens.row(pages, "冰箱洗衣机上门维修").list).onRefreshing();
		// The page count falls from 2 to 1, and the remaining page still shows its story.
		assertTrue(StartDriver.idleUntil(() -> pages.getAdapter().getCount() == 1, 10000));
		assertTrue(StartDriver.describe(pages), StartDriver.idleUntil(() -> OldScreens.row(pages, "冰箱洗衣机上门维修") != null, 10000));
	}

	/** A later start (privacy agreed, installed before) to the side home, whose left menu opens 本地. */
	private View laterStartLocalPage(StubServer started) throws Exception {
		server = started;
		SeeLiveSubmitActivityTest.ShadowGlobalAddress.address = server.getUrl() + "/old/";
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		// The two stored values mark privacy as agreed and the install as an earlier one, so the
		// splash goes straight to the side home.
		app.getSharedPreferences("helpMsg", 0).edit().putInt("acceptPrivacy", 1).putLong("last_installed_time", Long.MAX_VALUE).commit();
		StartDriver.launch(new Intent(app, SplashActivity.class));
		// One follow is enough here: with no privacy screen, the next started activity is the side
		// home.
		Activity side = StartDriver.followNext(30000);
		View root = side.getWindow().getDecorView();
		// 本地 is in the left menu; the wait ends once its 维修服务 entry is listed.
		OldScreens.row(root, "本地").tap();
		assertTrue(StartDriver.describe(root), StartDriver.idleUntil(() -> OldScreens.row(root, "维修服务") != null, 20000));
		return root;
	}

	/** A copy of the stand-in's seed with these columns and articles added to old.json. */
	private static Path seedWith(String[] columns, String... articles) throws Exception {
		// Each call makes its own temporary folder, so the shared data folder is never changed.
		Path data = Files.createTempDirectory("old-seed");
		for (File f : new File("stubs/server/data").listFiles()) Files.copy(f.toPath(), data.resolve(f.getName()));
		// Reads old.json, appends each column to its "columns" array and each article to its
		// "articles" array, then writes it back; with no articles given, the articles stay as they
		// were.
		JsonObject old = JsonParser.parseString(Files.readString(data.resolve("old.json"))).getAsJsonObject();
		for (String column : columns) old.getAsJsonArray("columns").add(JsonParser.parseString(column));
		for (String article : articles) old.getAsJsonArray("articles").add(JsonParser.parseString(article));
		Files.writeString(data.resolve("old.json"), old.toString());
		return data;
	}
}
