/*
 * Runs ReaderHelper against a real HTTP server on the loopback interface, so its network and
 * config paths are exercised end to end. Before each case the server starts on a free port and
 * base records its root. writeConfig then writes a config file in which every server key points at
 * that root, and ReaderHelper.setAppConfig loads it into the application. The hot-comment case
 * fetches through the configured comment server and parses the reply. The column case works only
 * from files written on the device store.
 */
package com.quavanex.xhbycm.common;

import static org.junit.Assert.assertEquals;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.util.GsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class ReaderHelperServerTest {

	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick any free port; base is built afterwards from the port
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/comment/discussHot", exchange -> {
			// The reply holds one comment with a nested topDiscuss list of one reply, so parsing
			// must descend into the nested object to pass the last assertion.
			byte[] body = ("{\"list\":[{\"id\":11,\"content\":\"first\",\"created\":\"2024-01-02 10:00:00\","
					+ "\"userName\":\"reader\",\"countPraise\":3,"
					+ "\"topDiscuss\":{\"list\":[{\"id\":12,\"content\":\"reply\"}]}}]}").getBytes("UTF-8");
			// The exact body length is sent so the client reads a fixed-length reply.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once, freeing its port before the next case starts
		// another.
		server.stop(0);
	}

	/**
	 * Each listed key is appended as a string mapped to base with a trailing comma, and the fixed
	 * fields websiteLinks, siteId and commentServer close the object, so the result stays valid
	 * JSON.
	 */
	private void writeConfig(ReaderApplication app, int store) {
		StringBuilder cfg = new StringBuilder("{");
		for (String key : new String[] { "cmsServer", "disclosureServer", "voteServer", "uploadServer", "fileServer",
				"appConfigServer", "weatherServer", "originalstyleServer", "newOriginalstyleServer", "registServer",
				"androidPushServer", "activityServer", "uploadForArticleServer", "siteName", "customerId",
				"contentTemplate", "WebColumnRelation", "weatherTemplate", "advertServerAddress", "weatherURL",
				"NewsClueBackImage", "NewsCluePhone" }) {
			cfg.append('"').append(key).append("\":\"").append(base).append("\",");
		}
		cfg.append("\"websiteLinks\":\"\",\"siteId\":5,\"commentServer\":\"").append(base).append("comment/\"}");
		// The config is written to the same store place that setAppConfig is then told to read
		// from.
		FileUtils.writeFile(app, "FounderReader", "localInterfaceServer.cfg", cfg.toString().getBytes(), store);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void hotCommentsComeFromTheConfiguredCommentServer() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		int store = FileUtils.getStorePlace();
		writeConfig(app, store);
		ReaderHelper.setAppConfig(app, store, app);
		// setAppConfig must have copied commentServer and siteId out of the file; siteid is static
		// on ReaderApplication, so its value outlives this case.
		assertEquals(base + "comment/", app.commentServer);
		assertEquals(5, ReaderApplication.siteid);

		// The generate call must report 0; getHotComments2XY5 is then asked for the same article 7
		// with matching paging values and returns its comments in a map under "comments".
		assertEquals(0, ReaderHelper.HotCommentDocGenerateYX5(app, app.commentServer, 7, 0, 0, 20, store, "u1", 1));
		HashMap<String, Object> result = ReaderHelper.getHotComments2XY5(app, 7, 0, 20, 0);
		ArrayList<Comment> comments = (ArrayList<Comment>) result.get("comments");
		assertEquals(1, comments.size());
		Comment c = comments.get(0);
		assertEquals(11, c.getId());
		assertEquals("first", c.getContent());
		assertEquals(3, c.getCountPraise());
		assertEquals("reply", c.getTopDiscuss().get(0).getContent());
	}

	@Test
	public void theUsersColumnOrderIsKeptWhileTheServerColumnsAreUnchanged() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		String columns = "{\"version\":1,\"columns\":[{\"columnId\":1,\"columnName\":\"A\",\"topCount\":0},"
				+ "{\"columnId\":2,\"columnName\":\"B\",\"topCount\":0}]}";
		// The cached column reply for site 5 and tab 9 is written under the per-tab folder with
		// the name getColumnFileName derives, so getColumnsByAttId reads A then B without any
		// network.
		FileUtils.writeFile(app, "FounderReader" + File.separator + 9, ReaderHelper.getColumnFileName("getColumns", 5, 9),
				columns.getBytes(), FileUtils.getStorePlace());
		ArrayList<Column> chosen = ReaderHelper.getColumnsByAttId(app, 5, 9);
		// The user's choice is the same columns in reverse order, saved as chosenColumn in tab 9's
		// CustomColumn folder on the phone store.
		Collections.reverse(chosen);
		FileUtils.writeFile(app, 9 + File.separator + "CustomColumn", "chosenColumn",
				GsonUtils.arrayList2String(chosen).getBytes(), FileUtils.STORE_PLACE_PHONE);

		// With the server list unchanged, the second read must follow the saved choice, giving B
		// before A.
		ArrayList<Column> shown = ReaderHelper.getColumnsByAttId(app, 5, 9);
		assertEquals(2, shown.size());
		assertEquals("B", shown.get(0).getColumnName());
		assertEquals("A", shown.get(1).getColumnName());
	}
}
