/*
 * Runs OfflineDownloadService against a local HTTP server that serves a column list and an article
 * list under /cms/, recording every request path. startDownload resets the static progress to -1
 * and points columnServer at the server before starting the service. Each case then idles until
 * the download reports 100 or stops itself. The first case checks that columns of four tabs were
 * asked for and that an article list file was cached. The second checks that the service stops
 * itself and leaves a notice that is not ongoing.
 */
package com.quavanex.xhbycm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.StartDriver;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class OfflineDownloadServiceTest {

	private HttpServer server;
	/**
	 * Server handler threads add to this list while the test thread reads it, so a copy-on-write
	 * list keeps iteration from failing on concurrent adds.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<String>();

	/**
	 * Sends a 200 with the exact UTF-8 length, then closes the body stream, which completes the
	 * exchange.
	 */
	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/cms/getColumns", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			// Every tab receives the same one-column list, so column 101 appears under each tab.
			reply(exchange, "{\"version\":1,\"columns\":[{\"columnId\":101,\"columnName\":\"要闻\",\"topCount\":0}]}");
		});
		server.createContext("/cms/getArticles", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			// One article with empty image and content links, and hasMore set to false.
			reply(exchange, "{\"version\":1,\"hasMore\":false,\"articles\":[{\"fileId\":5001,\"title\":\"t\","
					+ "\"imageUrl\":\"\",\"contentUrl\":\"\"}]}");
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Starts the download from the test server's column server; the static progress starts as a cancelled download. */
	private ServiceController<OfflineDownloadService> startDownload() {
		// -1 marks a cancelled download, so a 100 left behind by an earlier case cannot satisfy
		// the wait.
		ReaderApplication.OfflineDownProgress = -1;
		((ReaderApplication) RuntimeEnvironment.getApplication()).columnServer =
				"http://127.0.0.1:" + server.getAddress().getPort() + "/cms/";
		// startCommand passes flags 0 and start id 1, as if the service had been started once.
		return Robolectric.buildService(OfflineDownloadService.class, new Intent()).create().startCommand(0, 1);
	}

	@Test
	public void downloadsColumnsAndArticlesOfEveryTabFromTheColumnServer() throws Exception {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		ServiceController<OfflineDownloadService> controller = startDownload();
		// The wait ends when the progress reaches 100; idling the main looper afterwards runs any
		// work the service posted back to it.
		StartDriver.idleUntil(() -> ReaderApplication.OfflineDownProgress == 100, 20000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, ReaderApplication.OfflineDownProgress);
		// the four tabs before "more" (ids 8, 2, 3, 4) each had their columns fetched
		for (int attId : new int[] {8, 2, 3, 4}) {
			boolean asked = false;
			for (String r : requests) {
				// The trailing & keeps the match exact: tab 2 matches parentColumnId=2& but not
				// parentColumnId=20&.
				asked |= r.contains("parentColumnId=" + attId + "&");
			}
			assertTrue("columns of tab " + attId, asked);
		}
		// The cache file for the first page of 20 articles of column 101 must exist in tab 8's
		// folder on the store place.
		String articles = ReaderHelper.getColumnName("getArticles", 101, 0, 20);
		assertTrue(FileUtils.isFileExist(app, "FounderReader/8", articles, FileUtils.getStorePlace()));
		controller.destroy();
	}

	@Test
	public void aFinishedDownloadStopsTheServiceAndItsNoticeCanBeDismissed() throws Exception {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		ServiceController<OfflineDownloadService> controller = startDownload();
		try {
			// isStoppedBySelf turns true once the service calls stopSelf after finishing.
			StartDriver.idleUntil(() -> shadowOf(controller.get()).isStoppedBySelf(), 20000);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(shadowOf(controller.get()).isStoppedBySelf());
			assertEquals(100, ReaderApplication.OfflineDownProgress);
			Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
					.getNotification(0);
			// Notification 0 must not carry FLAG_ONGOING_EVENT, so the user can dismiss it.
			assertFalse((done.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		} finally {
			controller.destroy();
			// the progress is static: leave it as a cancelled download for the next case
			ReaderApplication.OfflineDownProgress = -1;
		}
	}
}
