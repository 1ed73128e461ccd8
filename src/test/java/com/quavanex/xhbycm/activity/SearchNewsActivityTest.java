/*
 * Points the application's columnServer at a LocalServer that answers "searchAll" with two hits,
 * types a key word and taps search. It then waits for the result list to fill. It checks that the
 * first request the server recorded went to searchAll with the key word in its query, and that the
 * no-result view is hidden. start() sets the address before any activity is built, and stop()
 * shuts the server down after each test.
 */
package com.quavanex.xhbycm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

/** 搜索: the key words go to the column server's search; the hits fill the list, none shows the empty view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SearchNewsActivityTest {
	private LocalServer server;
	private ReaderApplication app;

	@Before
	public void start() throws Exception {
		// The canned reply holds two hits, which is why the wait below asks for at least two rows.
		server = new LocalServer().reply("searchAll",
				"[{\"fileId\":\"5\",\"title\":\"城市公园开放\"},{\"fileId\":\"6\",\"title\":\"公园夜景\"}]");
		app = (ReaderApplication) RuntimeEnvironment.getApplication();
		app.columnServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void searchShowsTheHitsOfTheKeyWords() throws Exception {
		Intent intent = new Intent(app, SearchNewsActivity.class);
		intent.putExtra("columnId", "0");
		SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
		((EditText) search.findViewById(R.id.et_search_keyword)).setText("公园");
		search.findViewById(R.id.bt_search_searchbt).performClick();
		ListView list = search.findViewById(R.id.lv_search_searchresult);
		// The results arrive asynchronously, so the test polls with OldScreens.await instead of
		// asserting right after the click; the check allows the adapter to still be null while it
		// waits.
		assertTrue(OldScreens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
		// The recorded request doubles as the failure message, so a mismatch prints what was
		// actually sent.
		assertTrue(server.requests.get(0), server.requests.get(0).contains("searchAll?"));
		// The key word must arrive in the key parameter, percent-encoded as UTF-8.
		assertTrue(server.requests.get(0), server.requests.get(0).contains("key=%E5%85%AC%E5%9B%AD"));
		assertEquals(View.GONE, search.findViewById(R.id.ll_search_no_result).getVisibility());
	}
}
