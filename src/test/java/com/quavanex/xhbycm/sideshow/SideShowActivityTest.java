package com.quavanex.xhbycm.sideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.ColumnPdf;
import com.quavanex.xhbycm.digital.CoverFlowNewActivity;
import com.quavanex.xhbycm.digital.DigitalNewspaper;
import com.quavanex.xhbycm.multistyle.GlobalLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import com.fenvinia.news.LocalServer;
import stubserver.StubServer;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.activity.OldScreens;

/** 侧滑首页 (nine-grid menu): the main panel's title bar (side_title_bar) shows the column it was opened on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SideShowActivityTest {

	@Test
	public void titleBarShowsTheOpenedColumn() throws Exception {
		LocalServer server = new LocalServer();
		SideShowActivity home = openNineGridOnItsSecondColumn(server);
		assertEquals("本地", ((TextView) home.findViewById(R.id.sidetitle_bar_tv)).getText().toString());
		server.stop();
	}

	/** Tapping another column in the nine-grid side menu retitles the main panel, whatever screen the column names. */
	@Test
	public void sideMenuTapRetitlesTheMainPanel() throws Exception {
		LocalServer server = new LocalServer();
		SideShowActivity home = openNineGridOnItsSecondColumn(server);
		ListView menu = home.findViewById(R.id.left_item_list);
		menu.performItemClick(null, 0, 0);
		assertEquals("要闻", ((TextView) home.findViewById(R.id.sidetitle_bar_tv)).getText().toString());
		server.stop();
	}

	/** Opens the nine-grid home on column 本地 of the two columns 要闻 and 本地, with the column server at {@code server}. */
	private static SideShowActivity openNineGridOnItsSecondColumn(LocalServer server) {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = server.base();
		app.bNineScrollMenuPage = true;
		GlobalLabel.SetModel("nineSquare"); // as the splash screen sets it before opening this one
		for (String name : new String[] {"要闻", "本地"}) {
			Column column = new Column();
			column.setColumnID(app.columns.size() + 1);
			column.setColumnName(name);
			app.columns.add(column);
		}
		Intent intent = new Intent().putExtra("id", 2).putExtra("activity", "OutWebViewActivity");
		return Robolectric.buildActivity(SideShowActivity.class, intent).setup().get();
	}

	/** 期刊封面 (the side menu's CoverFlowActivity item): an empty shelf says so; the shelf's journals show as covers, the chosen one named. */
	@Test
	public void coverFlowShowsTheJournalsOfTheShelf() throws Exception {
		LocalServer server = new LocalServer().reply("getAllJournal", "[]");
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.originalstyleServer = server.base();
		app.screenWidth = 720;
		app.columns.add(new Column()); // the first-level columns the splash loaded
		GlobalLabel.SetModel("0");
		Intent intent = new Intent().putExtra("id", 6).putExtra("activity", "CoverFlowActivity");
		Robolectric.buildActivity(SideShowActivity.class, intent).setup();
		assertTrue(OldScreens.await(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(server.requests.get(0), server.requests.get(0).contains("getAllJournal?originalStyleColumnID=6"));

		server.stop();

		// the stand-in's shelf of column 6: two journals, their covers under its /img/
		StubServer stub = StubServer.start();
		app.originalstyleServer = stub.getUrl() + "/old/";
		try {
			SideShowActivity home = Robolectric.buildActivity(SideShowActivity.class, intent).setup().get();
			Gallery covers = home.findViewById(R.id.Gallery);
			assertTrue(OldScreens.await(() -> covers.getAdapter() != null));
			assertEquals(2, covers.getAdapter().getCount());
			assertEquals(stub.getUrl() + "/img/weekly.png", ((ColumnPdf) covers.getAdapter().getItem(0)).coverPath);
			TextView name = home.findViewById(R.id.ColumnName);
			covers.setSelection(1);
			assertTrue(name.getText().toString(), OldScreens.await(() -> "乡村月刊".equals(name.getText().toString())));
		} finally {
			stub.stop();
		}
	}

	/** 数字报 (the side menu's CoverFlowNewActivity item): a paper without editions says so; its editions show as covers; a tap opens the edition. */
	@Test
	public void editionShelfOpensTheTappedEdition() throws Exception {
		LocalServer server = new LocalServer().reply("getColumns", "{\"version\":1,\"columns\":[]}")
				.reply("getArticles", "{\"list\":[{\"fileId\":81,\"title\":\"今日评论\",\"contentUrl\":\"http://127.0.0.1/a81\",\"articleType\":63}]}");
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = app.pubServer = server.base();
		app.screenWidth = 720;
		app.columns.add(new Column()); // the first-level columns the splash loaded
		GlobalLabel.SetModel("0");
		Intent intent = new Intent().putExtra("id", 7).putExtra("activity", "CoverFlowNewActivity");
		Robolectric.buildActivity(SideShowActivity.class, intent).setup();
		assertTrue(OldScreens.await(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast())));

		server.reply("getColumns", "{\"version\":2,\"columns\":[{\"columnId\":71,\"columnName\":\"A01 要闻\",\"topCount\":0},"
				+ "{\"columnId\":72,\"columnName\":\"A02 评论\",\"topCount\":0}]}");
		SideShowActivity home = Robolectric.buildActivity(SideShowActivity.class, intent).setup().get();
		Gallery covers = home.findViewById(R.id.Gallery);
		assertTrue(OldScreens.await(() -> covers.getAdapter() != null));
		assertEquals(2, covers.getAdapter().getCount());
		TextView name = home.findViewById(R.id.ColumnName);
		covers.setSelection(1);
		assertTrue(name.getText().toString(), OldScreens.await(() -> "A02 评论".equals(name.getText().toString())));

		covers.performItemClick(covers.getSelectedView(), 1, 72);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(72, open.getIntExtra("columnID", 0));
		DigitalNewspaper paper = Robolectric.buildActivity(DigitalNewspaper.class, open).setup().get();
		ListView list = paper.findViewById(R.id.digital_newspaper_list);
		assertTrue(OldScreens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		assertEquals("今日评论", list.getAdapter().getItem(0));
		server.stop();
	}

	/** Opened from a push (the splash passes isTuiS) with a push URL set: the pushed article opens on top. */
	@Test
	public void pushLaunchOpensThePushedArticle() throws Exception {
		LocalServer server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = app.pubServer = server.base();
		app.screenWidth = 720;
		app.columns.add(new Column()); // the first-level columns the splash loaded
		GlobalLabel.SetModel("0");
		SideShowActivity.tuiSURL = server.base() + "article?id=123";
		SideShowActivity.title = "河道清淤今日完工";
		try {
			Intent intent = new Intent().putExtra("id", 7).putExtra("activity", "CoverFlowNewActivity").putExtra("isTuiS", true);
			Robolectric.buildActivity(SideShowActivity.class, intent).setup();
			Intent open = shadowOf(app).getNextStartedActivity();
			assertEquals(NewsContentViewActivity.class.getName(), open == null ? null : open.getComponent().getClassName());
			assertEquals("123", open.getStringExtra("fileId"));
			assertEquals("河道清淤今日完工", open.getStringExtra("theTitle"));
			assertTrue(OldScreens.await(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			SideShowActivity.tuiSURL = "";
			server.stop();
		}
	}

	/** Where the edition shelf is set off (hasCoverFlowMainView "no"): the string as that build has it. */
	@Implements(Resources.class)
	public static class ShadowNoCoverFlow extends ShadowResources {
		@RealObject Resources real;

		@Implementation
		protected String getString(int id) {
			return id == R.string.hasCoverFlowMainView ? "no" : real.getText(id).toString();
		}
	}

	/** With the shelf set off, a user who leaves before the paper's editions have loaded is not sent to the first edition. */
	@Test
	@Config(shadows = ShadowNoCoverFlow.class)
	public void leavingBeforeTheEditionsLoadOpensNothing() throws Exception {
		LocalServer server = new LocalServer().reply("getColumns", "{\"version\":2,\"columns\":[{\"columnId\":71,\"columnName\":\"A01 要闻\",\"topCount\":0}]}");
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = app.pubServer = server.base();
		app.screenWidth = 720;
		app.columns.add(new Column()); // the first-level columns the splash loaded
		GlobalLabel.SetModel("0");
		Intent intent = new Intent().putExtra("id", 7).putExtra("activity", "CoverFlowNewActivity");
		ActivityController<SideShowActivity> screen = Robolectric.buildActivity(SideShowActivity.class, intent).create().start();
		SideCoverFlowNewFragment shelf = (SideCoverFlowNewFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.side_container);
		for (int i = 0; i < 200 && !shelf.handler.hasMessages(1); i++) {
			Thread.sleep(25); // the editions arrive while the screen is still up
		}
		assertTrue(shelf.handler.hasMessages(1));
		screen.stop().destroy(); // the user leaves before the result is shown
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		server.stop();
	}

	/** The same paper's own screen (CoverFlowNewActivity) shows its editions as covers; a tap opens the edition. */
	@Test
	public void editionScreenShowsTheEditionsAndOpensTheTappedOne() throws Exception {
		LocalServer server = new LocalServer().reply("getColumns", "{\"version\":2,\"columns\":[{\"columnId\":71,\"columnName\":\"A01 要闻\",\"topCount\":0},"
				+ "{\"columnId\":72,\"columnName\":\"A02 评论\",\"topCount\":0}]}");
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = app.pubServer = server.base();
		app.screenWidth = 720;
		CoverFlowNewActivity shelf = Robolectric.buildActivity(CoverFlowNewActivity.class,
				new Intent().putExtra("thisAttID", "7")).setup().get();
		assertTrue(OldScreens.await(() -> shelf.findViewById(R.id.Gallery) != null));
		Gallery covers = shelf.findViewById(R.id.Gallery);
		assertTrue(OldScreens.await(() -> covers.getAdapter() != null));
		assertEquals(2, covers.getAdapter().getCount());
		TextView name = shelf.findViewById(R.id.ColumnName);
		covers.setSelection(1);
		assertTrue(name.getText().toString(), OldScreens.await(() -> "A02 评论".equals(name.getText().toString())));
		covers.performItemClick(covers.getSelectedView(), 1, 72);
		assertEquals(72, shadowOf(app).getNextStartedActivity().getIntExtra("columnID", 0));
		server.stop();
	}
}
