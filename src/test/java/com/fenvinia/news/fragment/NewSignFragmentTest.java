/*
 * Checks the points page against the stub server with a real login. A captcha code is fixed
 * through a system property, an image code is requested, and a password login is made. The
 * returned access token, prefixed with "bearer ", goes onto the user placed on the preload
 * singleton. Two earlier sign days are recorded in the stub's store for the user id before the
 * page opens, so the server's run begins two days back. The finally block clears the user, stops
 * the server and removes the property, undoing the setup.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.LoginResp;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.viewmodel.MySignViewModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The points page (MY_SIGN, the mine tab's points row): the reader's score, the ten-day strip and the tasks that earn points. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class NewSignFragmentTest {
    @Test
    public void thePointsPageShowsTheReadersScoreAndTheSevenTasks() throws Exception {
        // Set before the server starts, so the stub uses this fixed code, which the login below
        // sends.
        System.setProperty("stubserver.captcha", "1234");
        StubServer server = StartDriver.startServer();
        try {
            // The image code is requested for the same phone and token before the login.
            // blockingFirst waits for each answer on this thread.
            NetworkFactory.INSTANCE.getImageCode("13800000002", "t-2").blockingFirst();
            LoginResp login = NetworkFactory.INSTANCE.pwdLogin("13800000002", "secret2", "1234", "t-2").blockingFirst();
            UserInfoModel reader = new UserInfoModel();
            reader.setToken("bearer " + login.getAccess_token());
            ResourcePreloadUtil.getPreload().setUserInfoModel(reader);
            // 李四 logged in on the two days before today
            java.text.SimpleDateFormat ymd = new java.text.SimpleDateFormat("yyyy-MM-dd");
            // back counts 2 then 1, so records are written oldest first: two days before now, then
            // one.
            for (int back = 2; back >= 1; back--) {
                com.google.gson.JsonObject signed = new com.google.gson.JsonObject();
                signed.addProperty("userid", "u-1002");
                // 86400000 ms is one day, so this formats the date back days before now as
                // yyyy-MM-dd.
                signed.addProperty("day", ymd.format(new java.util.Date(System.currentTimeMillis() - back * 86400000L)));
                server.store().record("signDay", signed);
            }

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.MY_SIGN);
            ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content);
            assertTrue(shown instanceof NewSignFragment);

            TextView score = shown.requireView().findViewById(R.id.tv_score);
            // Waits until the score reads 120, the score the stub returns for this reader.
            assertTrue(StartDriver.idleUntil(() -> "120".equals(score.getText().toString()), 5000));
            RecyclerView tasks = shown.requireView().findViewById(R.id.rv_day);
            // Checked straight after the score wait, since that wait also let the task list bind.
            // There are seven tasks, and the first is named 登录.
            assertEquals(7, tasks.getAdapter().getItemCount());
            assertEquals("登录", ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

            // the ten-day strip is the run's: from its first day to the reward day the server names,
            // today third; a second answer draws the same ten days
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM.dd");
            // The strip starts two days back, at the first recorded sign day. With today at tv_3,
            // tv_10 lands seven days ahead: two days back, then today, then seven more make ten.
            String firstDay = day.format(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L));
            View strip = shown.requireView();
            assertEquals(firstDay, ((TextView) strip.findViewById(R.id.tv_1)).getText().toString());
            assertEquals("今天", ((TextView) strip.findViewById(R.id.tv_3)).getText().toString());
            assertEquals(day.format(new java.util.Date(System.currentTimeMillis() + 7 * 86400000L)),
                    ((TextView) strip.findViewById(R.id.tv_10)).getText().toString());
            // Asking the view model for sign data again gives a second answer. After settling, the
            // fragment still holds ten days and tv_1 is unchanged, so the strip is redrawn rather
            // than extended.
            new ViewModelProvider(shown).get(MySignViewModel.class).getSignData();
            StartDriver.settle(500);
            assertEquals(10, ((NewSignFragment) shown).getDays().size());
            assertEquals(firstDay, ((TextView) strip.findViewById(R.id.tv_1)).getText().toString());
        } finally {
            ResourcePreloadUtil.getPreload().setUserInfoModel(null);
            server.stop();
            System.clearProperty("stubserver.captcha");
        }
    }
}
