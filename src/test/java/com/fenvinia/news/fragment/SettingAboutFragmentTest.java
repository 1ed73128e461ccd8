/*
 * Opens the about page inside ActivityContainerDetails by its ABOUT_APP key and checks the version
 * and title text. It then clicks the agreement hint and checks the intent that click starts: a
 * WEB_VIEW container whose model carries the agreement's title. Routes are registered at the start
 * of the test, before the page is built.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 关于我们: the installed version is shown, and the user agreement opens in the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SettingAboutFragmentTest {
    @Test
    public void showsTheVersionAndOpensTheUserAgreement() throws Exception {
        StartDriver.registerRoutesWithoutRoot();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.ABOUT_APP);
        ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        // The container places whichever fragment the key chose in R.id.content; requireView fails
        // at once if that fragment has no view yet.
        View about = page.getSupportFragmentManager().findFragmentById(R.id.content).requireView();

        // The expected text keeps a leading space in front of the version, so the label is a space
        // followed by the name.
        assertEquals(" V1.0", ((TextView) about.findViewById(R.id.versionName)).getText().toString()); // the manifest's versionName
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());

        about.findViewById(R.id.sevice_hint).performClick();
        // Only the intent the click asked to start is checked: its key and its model's title.
        Intent next = StartDriver.nextStarted();
        assertEquals(Constant.ActivityType.WEB_VIEW, next.getSerializableExtra("key"));
        assertEquals("用户协议", ((NewsModel) next.getSerializableExtra("model")).getTitle());
    }
}
