/*
 * Opens the regional politics screen with pubServer pointed at a local server whose getCats reply
 * is one region holding one district, then clicks that district. The screen loads in the
 * background, so the case waits until the right-hand list shows the first region's single child.
 * It then checks the request that produced the list and follows the started Intent.
 */
package com.quavanex.xhbycm.firstissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import com.quavanex.xhbycm.activity.OldScreens;

/** 地方政情: the regions come from pubServer's getCats; a district opens its leaders' page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class LocalPoliticalSituationActivityTest {
	private LocalServer server;

	@Before
	public void start() throws Exception {
		server = new LocalServer().reply("getCats",
				"[{\"catID\":1,\"catName\":\"南京\",\"children\":[{\"catID\":11,\"catName\":\"玄武区\"}]}]");
		((ReaderApplication) RuntimeEnvironment.getApplication()).pubServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void districtOfTheFirstRegionOpensItsLeaders() throws Exception {
		LocalPoliticalSituationActivity ps = Robolectric.buildActivity(LocalPoliticalSituationActivity.class,
				new Intent().putExtra("theParentColumnId", 5)).setup().get();
		ListView right = ps.findViewById(R.id.locps_newslist2);
		assertTrue(OldScreens.await(() -> right.getAdapter() != null && right.getAdapter().getCount() == 1));
		// The request line itself is the failure message, so a mismatch shows what was actually
		// asked for.
		assertTrue(server.requests.get(0), server.requests.get(0).startsWith("GET /getCats?code=REGION"));
		// Position 0 of the right list is district 11, which must reach the leaders screen as the
		// localPsID extra; -1 is only the default for a missing extra.
		right.performItemClick(null, 0, 0);
		Intent leaders = shadowOf(ps).getNextStartedActivity();
		assertEquals(LocalPSleaderActivity.class.getName(), leaders.getComponent().getClassName());
		assertEquals(11, leaders.getIntExtra("localPsID", -1));
	}
}
