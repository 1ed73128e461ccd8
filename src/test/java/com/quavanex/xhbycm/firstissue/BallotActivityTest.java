/*
 * Checks the vote screens against a local vote server that answers getVoteOption with one vote's
 * two options and getVotes with a list of votes. BallotActivity is opened for vote 31 and must
 * show the options one per line, with the vote count at the end of its title. ImageBallotActivity
 * is opened through openImageBallots, which prepares the permission and screen width the page
 * needs. Its cases wait for the vote button before reading it. The last case replaces the getVotes
 * reply with a finished vote and runs under a comma-decimal locale.
 */
package com.quavanex.xhbycm.firstissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.ImageBallotActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import com.fenvinia.news.LocalServer;
import com.quavanex.xhbycm.activity.OldScreens;

import java.util.Locale;

/** 投票: a vote of a news list opens with its options and count from the vote server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class BallotActivityTest {
	private LocalServer server;

	@Before
	public void start() throws Exception {
		server = new LocalServer().reply("getVoteOption", "{\"voteId\":31,\"count\":128,\"options\":["
				+ "{\"optionId\":1,\"optionDescription\":\"支持\"},{\"optionId\":2,\"optionDescription\":\"反对\"}]}")
				.reply("getVotes", "{\"hasMore\":false,\"items\":[{\"voteId\":31,\"title\":\"地铁新线\","
						+ "\"description\":\"你支持哪条线路\",\"count\":128,\"isPast\":true,\"isVoteFinish\":false}]}");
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
		assertTrue(OldScreens.await(() -> options.getText().length() > 0));
		// The two option descriptions are joined with a newline, in the order the server sent
		// them.
		assertEquals("支持\n反对", options.getText().toString());
		// The count 128 from the reply ends the title text.
		assertTrue(((TextView) ballot.findViewById(R.id.ballot_title)).getText().toString().endsWith("128"));
		assertTrue(server.requests.get(0).contains("getVoteOption?voteId=31"));
	}

	/** Opens the vote pages of the vote server's votes. */
	private static ImageBallotActivity openImageBallots() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		// The phone-state permission is granted before the activity is built, so its setup runs
		// with the permission already held.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		app.screenWidth = app.getResources().getDisplayMetrics().widthPixels; // as the splash screen sets it
		// as the interaction tab hosts it: extras with the column name
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBallotActivity.class).putExtra("theCurrentColumnName", "投票");
		return Robolectric.buildActivity(ImageBallotActivity.class, intent).setup().get();
	}

	@Test
	public void imageBallotPagesShowTheOpenVotes() throws Exception {
		ImageBallotActivity ballot = openImageBallots();
		// The wait lasts until the vote button exists and has been laid out with a non-zero width,
		// not merely inflated.
		assertTrue(OldScreens.await(() -> {
			View vote = ballot.findViewById(R.id.btn_glance_sub_and_result);
			return vote != null && vote.getWidth() > 0;
		}));
		assertEquals("投票", ((Button) ballot.findViewById(R.id.btn_glance_sub_and_result)).getText().toString());
		assertEquals("你支持哪条线路", ((TextView) ballot.findViewById(R.id.ballot_item_title)).getText().toString());
	}

	/** A finished vote's result shows each option's share of the votes, rounded, also where the decimal mark is a comma. */
	@Test
	public void finishedImageBallotShowsTheShares() throws Exception {
		Locale locale = Locale.getDefault();
		// Locale.GERMANY writes decimals with a comma; the previous default is saved first and
		// restored in finally, so later cases keep their locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			// Registering getVotes again after setup replaces the earlier reply: there is now one
			// finished vote with a count of 8 and a single option whose value fields are 3 and 8.
			server.reply("getVotes", "{\"hasMore\":false,\"items\":[{\"voteId\":32,\"title\":\"公交线路\",\"count\":8,\"isPast\":true,\"isVoteFinish\":true,"
					+ "\"options\":[{\"optionId\":1,\"optionDescription\":\"支持\",\"defaultValue\":\"3\",\"value\":\"8\"}]}]}");
			ImageBallotActivity ballot = openImageBallots();
			assertTrue(OldScreens.await(() -> ballot.findViewById(R.id.btn_glance_sub_and_result) != null));
			Button result = ballot.findViewById(R.id.btn_glance_sub_and_result);
			// A finished vote labels the button for viewing its result instead of voting.
			assertEquals("查看结果", result.getText().toString());
			result.performClick();
			ListView shares = ShadowDialog.getLatestDialog().findViewById(R.id.ballot_dialog_listview);
			// The expected share is 3 of 8, which is 37.5 percent rounded to 38, shown in brackets
			// on a row of the result dialog's list.
			assertTrue(OldScreens.row(shares, "(38%)") != null);
		} finally {
			Locale.setDefault(locale);
		}
	}
}
