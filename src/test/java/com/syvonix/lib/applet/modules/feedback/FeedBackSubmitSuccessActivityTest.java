/*
 * Robolectric drives the success screen to a visible state with a complaint-type extra and checks
 * the title it picked. It then calls the static finishAll on the base feedback activity and
 * expects this screen to be finishing, so one call closes the flow's screens without holding each
 * one.
 */
package com.syvonix.lib.applet.modules.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.syvonix.lib.applet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The end of the feedback flow: its wording follows the kind of report, and the flow closes as one. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackSubmitSuccessActivityTest {

    @Test
    public void aComplaintGetsTheComplaintWordingAndFinishAllClosesTheFlow() {
        // The title is chosen from the QUESTION_TYPE extra, and "complaint" must map to the
        // complaint success string.
        Intent intent = new Intent().putExtra("QUESTION_TYPE", "complaint");
        ActivityController<FeedBackSubmitSuccessActivity> controller =
                Robolectric.buildActivity(FeedBackSubmitSuccessActivity.class, intent).setup();
        FeedBackSubmitSuccessActivity activity = controller.get();

        assertEquals(activity.getString(R.string.fin_applet_fdbk_report_complaint_successful),
                ((TextView) activity.findViewById(R.id.tv_submit_success_title)).getText().toString());

        FeedBackBaseActivity.finishAll();
        assertTrue(activity.isFinishing());
    }
}
