/*
 * Checks that BallotVisitActivity can build a vote's view inside a plain activity; the test passes
 * if the call returns without throwing.
 */
package com.quavanex.xhbycm.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.LinearLayout;

import com.quavanex.xhbycm.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 投票: the vote shown with an article builds its view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class BallotVisitActivityTest {

	@Test
	public void articleVoteBuildsItsView() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		// The phone-state permission is granted before the call, so the vote is built with it
		// held.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Activity article = Robolectric.buildActivity(Activity.class).setup().get();
		// One LinearLayout serves as both of the containers the call takes.
		LinearLayout votes = new LinearLayout(article);
		// throws if the vote's layout cannot be inflated
		new BallotVisitActivity(app).intBallotActivityParams(article, article, votes, votes);
	}
}
