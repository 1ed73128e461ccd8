package com.quavanex.xhbycm.sideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.StartDriver;
import com.quavanex.xhbycm.activity.CustomColumn;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.store.StoreNewsListActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import com.fenvinia.news.LocalServer;
import com.quavanex.xhbycm.activity.OldScreens;

/** The column pages on side_main_news: their tab bar lists the child columns that getColumns serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SideNewsListActivityTest {
	private LocalServer server;

	@Before
	public void start() throws Exception {
		server = new LocalServer().reply("getColumns", "{\"version\":1,\"columns\":["
				+ "{\"columnId\":81,\"columnName\":\"要闻\",\"topCount\":0},{\"columnId\":82,\"columnName\":\"民生\",\"topCount\":0}]}");
		((ReaderApplication) RuntimeEnvironment.getApplication()).columnServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void newsListTabsShowTheChildColumns() throws Exception {
		// as the local-service grid starts it
		Intent intent = new Intent().putExtra("thisAttID", "8").putExtra("notAgainShowTitleBar", "true");
		SideNewsListActivity list = Robolectric.buildActivity(SideNewsListActivity.class, intent).setup().get();
		assertTrue(OldScreens.await(() -> StartDriver.describe(list.findViewById(R.id.main_column)).contains("民生")));
	}

	/** The tab bar's column button opens the column editor; this page gives the bar no side view. */
	@Test
	public void newsListColumnButtonOpensTheColumnEditor() throws Exception {
		Intent intent = new Intent().putExtra("thisAttID", "8").putExtra("notAgainShowTitleBar", "true");
		SideNewsListActivity list = Robolectric.buildActivity(SideNewsListActivity.class, intent).setup().get();
		assertTrue(OldScreens.await(() -> StartDriver.describe(list.findViewById(R.id.main_column)).contains("民生")));
		list.findViewById(R.id.rl_imageView_up).performClick();
		assertEquals(CustomColumn.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storeListOpensUnderItsColumnName() throws Exception {
		// as the store's four-square menu starts it, with the side view it slides back
		Intent intent = new Intent().putExtra("thisAttID", "12").putExtra("columnName", "积分商城")
				.putExtra("myMoveView", new HomeSideShowView());
		// each page's goods; extproperty is an array of properties, or null (which the list checks for)
		server.reply("getArticles", "{\"version\":\"0\",\"hasMore\":false,\"list\":[{\"fileId\":91,\"title\":\"保温杯\",\"extproperty\":null},"
				+ "{\"fileId\":92,\"title\":\"帆布袋\",\"extproperty\":[{\"type\":\"food\",\"price\":\"12\"}]}]}");
		StoreNewsListActivity store = Robolectric.buildActivity(StoreNewsListActivity.class, intent).setup().get();
		assertTrue(OldScreens.await(() -> StartDriver.describe(store.findViewById(R.id.main_column)).contains("民生")));
		assertEquals("积分商城", ((TextView) store.findViewById(R.id.side_mainnews_title)).getText().toString());
		android.view.View pages = store.findViewById(R.id.vp);
		assertTrue(StartDriver.describe(pages), OldScreens.await(() -> OldScreens.row(pages, "保温杯") != null && OldScreens.row(pages, "帆布袋") != null));
	}

	/** Columns edited away on the device, then fetched again: the pager keeps one page a column. */
	@Test
	public void storeListRefetchedColumnsDoNotStackPages() throws Exception {
		ActivityController<StoreNewsListActivity> controller = storeWithItsColumnsEditedAway();
		StoreNewsListActivity store = controller.get();
		controller.pause().resume();
		assertTrue(OldScreens.await(() -> StartDriver.describe(store.findViewById(R.id.main_column)).contains("民生")));
		assertEquals(2, ((ViewPager) store.findViewById(R.id.vp)).getAdapter().getCount());
	}

	/** A page still loading when the edited-away columns are fetched again and none come back: the page's load still ends on its own column. */
	@Test
	public void storeListPageLoadEndsAfterItsColumnsAreGone() throws Exception {
		PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		ActivityController<StoreNewsListActivity> controller = storeWithItsColumnsEditedAway();
		server.reply("getColumns", "{\"version\":1,\"columns\":[]}");
		controller.pause().resume();
		// the first page's load, held until now, ends
		tasks.runAll();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		android.widget.ListView page = (android.widget.ListView) ((ViewPager) controller.get().findViewById(R.id.vp)).getChildAt(0);
		assertTrue(page.getAdapter() != null);
	}

	/** The store list with its tabs shown, then its stored columns deleted as the column editor leaves them. */
	private static ActivityController<StoreNewsListActivity> storeWithItsColumnsEditedAway() throws Exception {
		Intent intent = new Intent().putExtra("thisAttID", "12").putExtra("myMoveView", new HomeSideShowView());
		ActivityController<StoreNewsListActivity> controller = Robolectric.buildActivity(StoreNewsListActivity.class, intent).setup();
		StoreNewsListActivity store = controller.get();
		assertTrue(OldScreens.await(() -> StartDriver.describe(store.findViewById(R.id.main_column)).contains("民生")));
		for (int place : new int[] {FileUtils.STORE_PLACE_PHONE, FileUtils.STORE_PLACE_SDCARD}) {
			FileUtils.deleteFiles(FileUtils.getFile(store, "FounderReader" + File.separator + "12", place));
			FileUtils.deleteFiles(FileUtils.getFile(store, "12" + File.separator + "CustomColumn", place));
		}
		CustomColumn.isEnterCustom = true;
		return controller;
	}
}
