/*
 * Builds a DateTimePickerDialog for a date range and reads its picker wheels. The range comes from
 * a year list made by TimePickerUtils.buildYearList, and the dialog also takes an initial Triple
 * of labels, the "day" mode, a title and an optional confirm callback. Both tests first set up
 * FinAppEnv with a default FinAppConfig and a started activity before showing the dialog.
 * Confirming passes year, month and day to the callback as plain numbers, without the label
 * suffixes the wheels show.
 */
package com.syvonix.lib.applet.datetimepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView;
import com.syvonix.lib.applet.main.FinAppEnv;
import com.syvonix.lib.applet.timepicker.util.TimePickerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;

/** The date picker of showDatePickerView: only dates inside the range can be picked. */
@RunWith(RobolectricTestRunner.class)
public class DateTimePickerDialogTest {

    @Test
    public void theWheelsOfferOnlyTheRangeAndConfirmGivesPlainNumbers() {
        FinAppEnv.INSTANCE.setup(new FinAppConfig());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> confirmed = new ArrayList<>();
        DateTimePickerDialog dialog = new DateTimePickerDialog(activity,
                TimePickerUtils.INSTANCE.buildYearList(activity, 2020, 3, 15, 2020, 5, 10),
                new Triple<>("2020年", "4月", "20日"), "day", "Date", null, (y, m, d) -> {
                    confirmed.add(y + "-" + m + "-" + d);
                    return Unit.INSTANCE;
                });
        dialog.show();
        LinkagePickerView lpv = dialog.findViewById(R.id.lpv);

        assertEquals(3, lpv.getLinkage2WheelView().getItemCount());
        dialog.findViewById(R.id.btnConfirm).performClick();

        assertEquals(1, confirmed.size());
        // The selected labels come back as 2020, 4 and 20, with no zero padding on the month.
        assertEquals("2020-4-20", confirmed.get(0));
    }

    @Test
    public void aRangeInsideOneMonthOffersOnlyItsDays() {
        FinAppEnv.INSTANCE.setup(new FinAppConfig());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateTimePickerDialog dialog = new DateTimePickerDialog(activity,
                TimePickerUtils.INSTANCE.buildYearList(activity, 2020, 3, 10, 2020, 3, 15),
                new Triple<>("2020年", "3月", "12日"), "day", "Date", null, null);
        dialog.show();
        LinkagePickerView lpv = dialog.findViewById(R.id.lpv);

        // the 10th to the 15th
        assertEquals(6, lpv.getLinkage3WheelView().getItemCount());
    }
}
