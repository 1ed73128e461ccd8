/*
 * Walks the address flow end to end for a signed-in reader: from the info page's address row into
 * the address page, through the area picker dialog, to a save whose result is read back from the
 * server with getUserInfo. It then reopens the info page to check that the saved district code is
 * shown as area names, and repeats the steps with a different district. The server and the sign-in
 * live inside the test and are released in finally, so a failed assertion still signs the reader
 * out and stops the server.
 */
package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.network.entity.UserInfoResp;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.R;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The address page, opened from the reader's info page: its area row opens the province/city/district
 * picker, the choice fills the row, and the area with the street is saved to the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ActivitySettingAddressTest {
    @Test
    public void theProfilesAddressRowOpensThePageThatSavesTheAddress() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            // The profile saved and read back below belongs to this signed-in reader.
            StartDriver.signIn(server, "13800000001", "secret1");
            // the reader's info page (the mine tab's header), its address row
            Activity info = StartDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.USER_INFO));
            info.findViewById(R.id.rl_address).performClick();
            Activity page = StartDriver.followNext(3000);
            assertTrue(String.valueOf(page), page instanceof ActivitySettingAddress);

            TextView area = page.findViewById(R.id.tv_address);
            area.performClick();
            // The picker is an AlertDialog found as Robolectric's latest dialog, not a view inside
            // the page.
            AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            // the first province, its first city and district are chosen when the user confirms at once
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs any work posted by the confirm before the row's text is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("北京市市辖区东城区", area.getText().toString());
            // With the street empty, the save is refused with a toast and the page stays open.
            page.findViewById(R.id.btn_bind).performClick();
            assertEquals("请输入街道、楼牌号等", ShadowToast.getTextOfLatestToast());

            ((EditText) page.findViewById(R.id.et_address)).setText("人民路 8 号");
            page.findViewById(R.id.btn_bind).performClick();
            // The page finishing is the sign that the save went through.
            assertTrue(StartDriver.idleUntil(page::isFinishing, 5000));
            UserInfoResp saved = NetworkFactory.INSTANCE.getUserInfo().blockingFirst();
            assertEquals("人民路 8 号", saved.getAddress());
            // For the area chosen as 东城区 the district is saved as the code 110101, not as names.
            assertEquals("110101", saved.getDistrict());
            // The introduction, which this page does not touch, keeps its value, so the save
            // leaves other profile fields as they were.
            assertEquals("爱看新闻", saved.getIntroduction());

            // the server names the saved codes: the info row and the address page show the area
            Intent infoPage = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.USER_INFO);
            info = StartDriver.launch(infoPage);
            // The info row joins the area names and the street with no separator.
            assertEquals("北京市市辖区东城区人民路 8 号", ((TextView) info.findViewById(R.id.tv_address)).getText().toString());
            info.findViewById(R.id.rl_address).performClick();
            page = StartDriver.followNext(3000);
            assertEquals("北京市市辖区东城区", ((TextView) page.findViewById(R.id.tv_address)).getText().toString());

            // a second area: another district (the picker's third wheel), saved and named
            page.findViewById(R.id.tv_address).performClick();
            picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(2)).setValue(1);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The street field still holds the saved street, so this save goes through without
            // typing it again.
            page.findViewById(R.id.btn_bind).performClick();
            assertTrue(StartDriver.idleUntil(page::isFinishing, 5000));
            info = StartDriver.launch(infoPage);
            assertEquals("北京市市辖区西城区人民路 8 号", ((TextView) info.findViewById(R.id.tv_address)).getText().toString());
        } finally {
            // Sign-out and stop run even when an assertion fails.
            StartDriver.signOut();
            server.stop();
        }
    }
}
