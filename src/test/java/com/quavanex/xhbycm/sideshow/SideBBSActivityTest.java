package com.quavanex.xhbycm.sideshow;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.OldScreenServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 论坛: the board lists the posts of columnServer's forumView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SideBBSActivityTest {
	private OldScreenServer server;

	@Before
	public void start() throws Exception {
		server = new OldScreenServer().reply("forumView",
				"{\"topCount\":0,\"list\":[{\"fileId\":\"7\",\"title\":\"周末去哪儿\",\"countPraise\":\"2\",\"attachments\":[]}]}");
		((ReaderApplication) RuntimeEnvironment.getApplication()).columnServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void boardShowsThePostsOfTheServer() throws Exception {
		SideBBSActivity bbs = Robolectric.buildActivity(SideBBSActivity.class,
				new Intent().putExtra("theParentColumnName", "论坛")).setup().get();
		ListView list = bbs.findViewById(R.id.main_newslist);
		assertTrue(OldScreenServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		assertTrue(server.requests.get(0), server.requests.get(0).startsWith("GET /forumView?id=0&start=0&count=20"));
	}
}
