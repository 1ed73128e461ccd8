/*
 * Drives the two picker sheets through Robolectric on a bare activity. Each dialog is built with
 * its rows, a starting selection and a confirm callback. The test shows the dialog, clicks its
 * confirm button and reads back what the callback received. The region test also checks the wheels
 * the linkage view lays out for a city-level pick.
 */
package com.syvonix.lib.applet.datetimepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem;
import com.syvonix.lib.applet.apppage.component.picker.model.RegionModel;
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;

/** The picker sheets an applet's showPickerView / showRegionPickerView open. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogTest {

    /**
     * Built and set up once per test instance, so every dialog gets a live activity as its window
     * context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmReportsTheSelectedRow() {
        // The callback appends to this list, so a second confirm or a missing one shows up in the
        // size.
        List<Integer> confirmed = new ArrayList<>();
        // Starting index 2 selects "blue"; confirming without scrolling must report that same
        // index.
        NormalPickerDialog dialog = new NormalPickerDialog(activity,
                Arrays.asList(new LinkageItem("red"), new LinkageItem("green"), new LinkageItem("blue")), 2, "Colour",
                null, position -> {
                    confirmed.add(position);
                    return Unit.INSTANCE;
                });
        // The dialog's views exist only after show, so findViewById before this line would find
        // nothing.
        dialog.show();

        dialog.findViewById(R.id.btnConfirm).performClick();

        assertEquals(Arrays.asList(2), confirmed);
        // Confirm both reports the row and dismisses the sheet.
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds a province whose every city has exactly one district leaf, so the third wheel would
     * always have an item to show if it were visible.
     */
    private static RegionModel province(String name, String... cities) {
        List<RegionModel.Child> children = new ArrayList<>();
        for (String city : cities) {
            children.add(new RegionModel.Child(city, "", "", new ArrayList<>(Arrays.asList(
                    new RegionModel.Child.Leaf(city + " district", "", "")))));
        }
        return new RegionModel(name, "", "", children);
    }

    @Test
    public void theCityWheelFollowsTheProvinceAndACityLevelHidesDistricts() {
        List<int[]> confirmed = new ArrayList<>();
        // The "city" level and the starting triple (1, 1, 0) select P2 and its second city C2b;
        // the district index is 0.
        RegionPickerDialog dialog = new RegionPickerDialog(activity, "city",
                Arrays.asList(province("P1", "C1"), province("P2", "C2a", "C2b")), new Triple<>(1, 1, 0), null,
                null, (a, b, c) -> {
                    confirmed.add(new int[]{a, b, c});
                    return Unit.INSTANCE;
                });
        dialog.show();
        LinkagePickerView lpv = dialog.findViewById(R.id.lpv);

        // The city wheel holds P2's two cities, not P1's one, so the second wheel follows the
        // selected province.
        assertEquals(2, lpv.getLinkage2WheelView().getItemCount());
        assertEquals(View.GONE, lpv.getLinkage3WheelView().getVisibility());
        // This dialog's title row is hidden as well.
        assertEquals(View.GONE, dialog.findViewById(R.id.llTitle).getVisibility());
        dialog.findViewById(R.id.btnConfirm).performClick();

        // Only the province and city indices are checked; the district index is not asserted at
        // the city level.
        assertEquals(1, confirmed.size());
        assertEquals(1, confirmed.get(0)[0]);
        assertEquals(1, confirmed.get(0)[1]);
    }
}
