package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.fenvinia.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The address page: its area row opens the province/city/district picker, and the choice fills the row. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingAddressTest {
    @Test
    public void theAreaPickerFillsTheAddress() {
        ActivitySettingAddress page = Robolectric.buildActivity(ActivitySettingAddress.class).setup().get();
        TextView area = page.findViewById(R.id.tv_address);
        area.performClick();

        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // the first province, its first city and district are chosen when the user confirms at once
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市市辖区东城区", area.getText().toString());
    }
}
