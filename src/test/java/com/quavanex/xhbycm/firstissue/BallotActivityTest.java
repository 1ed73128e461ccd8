package com.quavanex.xhbycm.firstissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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

/** 投票: a vote of a news list opens with its options and count from the vote server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class BallotActivityTest {
	private OldScreenServer server;

	@Before
	public void start() throws Exception {
		server = new OldScreenServer().reply("getVoteOption", "{\"voteId\":31,\"count\":128,\"options\":["
				+ "{\"optionId\":1,\"optionDescription\":\"支持\"},{\"optionId\":2,\"optionDescription\":\"反对\"}]}");
		((ReaderApplication) RuntimeEnvironment.getApplication()).voteServer = server.base();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void voteShowsItsOptionsFromTheVoteServer() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BallotActivity.class);
		intent.putExtra("votenodeid", 31);
		intent.putExtra("votetype", 0);
		BallotActivity ballot = Robolectric.buildActivity(BallotActivity.class, intent).setup().get();
		TextView options = ballot.findViewById(R.id.ballot_description);
		assertTrue(OldScreenServer.await(() -> options.getText().length() > 0));
		assertEquals("支持\n反对", options.getText().toString());
		assertTrue(((TextView) ballot.findViewById(R.id.ballot_title)).getText().toString().endsWith("128"));
		assertTrue(server.requests.get(0).contains("getVoteOption?voteId=31"));
	}
}
