/*
 * Checks the hour and minute picker and the string helpers that bound its times. TimePickerUtils
 * builds the wheel rows for a start and end time, and the dialog is opened on a labelled hour and
 * minute. Confirm must hand back bare numbers. The second test calls the clamping helpers directly
 * with "HH:mm" strings.
 */
package com.syvonix.lib.applet.datetimepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView;
import com.syvonix.lib.applet.timepicker.util.TimePickerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

/** The time picker of showTimePickerView: hour and minute wheels within the range, confirmed as plain numbers. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {

    @Test
    public void theCurrentTimeIsSelectedAndConfirmGivesHourAndMinute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> confirmed = new ArrayList<>();
        // The range runs from 8:30 to 10:15, which gives the three hours 8, 9 and 10.
        TimePickerDialog dialog = new TimePickerDialog(activity,
                TimePickerUtils.INSTANCE.buildTimeList(activity, 8, 30, 10, 15),
                new Pair<>("9时", "45分"), "Time", null, (h, m) -> {
                    confirmed.add(h + ":" + m);
                    return Unit.INSTANCE;
                });
        dialog.show();
        LinkagePickerView lpv = dialog.findViewById(R.id.lpv);

        // Hours 8 to 10.
        assertEquals(3, lpv.getLinkage1WheelView().getItemCount());
        dialog.findViewById(R.id.btnConfirm).performClick();

        assertEquals(1, confirmed.size());
        // The suffixed labels "9时" and "45分" come back as 9 and 45.
        assertEquals("9:45", confirmed.get(0));
    }

    @Test
    public void timesAreValidatedAndBoundedLikeDates() {
        // "24:99" is not a valid time, so the result is the fallback "23:59".
        assertEquals("23:59", TimePickerUtils.INSTANCE.validateDate("24:99", "23:59"));
        // maxDate returns the later of the two times: 08:30 beats 07:00.
        assertEquals("08:30", TimePickerUtils.INSTANCE.maxDate("07:00", "08:30"));
        // minDate returns the earlier: 10:15 comes before 11:00.
        assertEquals("10:15", TimePickerUtils.INSTANCE.minDate("11:00", "10:15"));
    }
}
