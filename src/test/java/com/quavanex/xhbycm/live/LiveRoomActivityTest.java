/*
 * Robolectric tests of LiveRoomActivity run against a LocalServer. Before each test the server is
 * started and both columnServer and commentServer point at it, and after each test it is stopped.
 * The tests open the room with a column name, parent column id 3 and column id "30" as intent
 * extras, and check the title, the server traffic or the offline toast.
 */
package com.quavanex.xhbycm.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;
import com.fenvinia.news.LocalServer;
import com.quavanex.xhbycm.activity.OldScreens;

/** 直播间: the room opens on its column's name and asks columnServer for the column's config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class LiveRoomActivityTest {
	/**
	 * The server is created in start and stopped in stop, so each test has its own.
	 */
	private LocalServer server;

	@Before
	public void start() throws Exception {
		server = new LocalServer();
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = server.base();
		app.commentServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void roomOpensOnItsColumn() throws Exception {
		Intent intent = new Intent().putExtra("theCurrentColumnName", "两会直播").putExtra("theParentColumnId", 3)
				.putExtra("columnId", "30");
		LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
		assertEquals("两会直播", ((TextView) room.findViewById(R.id.side_mainnews_title)).getText().toString());
		// The config request may come after setup returns, so the test polls until the server has
		// logged at least one request.
		assertTrue(OldScreens.await(() -> !server.requests.isEmpty()));
	}

	/** Opened with no network: the room's chat page says so. */
	@Test
	public void chatPageOpenedOfflineSaysTheNetworkIsDown() throws Exception {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		// Clearing the active network info makes the device look offline to ConnectivityManager.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Intent intent = new Intent().putExtra("theCurrentColumnName", "两会直播").putExtra("theParentColumnId", 3)
				.putExtra("columnId", "30");
		Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
		String offline = app.getString(R.string.network_error);
		// The toast may come later, so the test polls until the latest toast's text equals the
		// network_error string.
		assertTrue(OldScreens.await(() -> offline.equals(ShadowToast.getTextOfLatestToast())));
	}
}
