/*
 * Checks the live-booking list that ActivityContainerDetails shows under the LIVE_SUBSCRIBED key.
 * setUp starts a LocalServer, registers routes and stores a reader with a token in
 * ResourcePreloadUtil. The test then scripts the server's answers for the story list, the booking
 * states and the booking click, and taps a row's booking tag. tearDown signs out and stops the
 * server.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 直播预约 (LIVE_SUBSCRIBED): the live shows open for booking, each with its booking tag. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class LiveSubscribedListFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
        UserInfoModel reader = new UserInfoModel();
        reader.setId("u-1");
        reader.setToken("bearer t-1");
        // Puts a reader whose id and token are set into the shared preload before any page opens.
        ResourcePreloadUtil.getPreload().setUserInfoModel(reader);
    }

    @After
    public void tearDown() throws Exception {
        StartDriver.signOut();
        server.stop();
    }

    @Test
    public void aBookingTheServerRefusesLeavesTheShowUnbooked() throws Exception {
        // The list answer holds a single live, l1, whose model the test inspects after the click.
        server.answer("liveStories-200-per-page.json", "{\"storyList\":[{\"id\":\"l1\",\"title\":\"马拉松直播\",\"coverStyle\":3,"
                + "\"publishTime\":\"2024-03-05T14:07:09.000+0800\",\"properties\":{}}]}");
        // The booking-state answer marks l1 as not booked with 41 bookings, the values the end
        // asserts are kept.
        server.answer("/message/api/v1/live-orders/list/v2", "[{\"sysDocumentId\":\"l1\",\"order\":false,\"orderNum\":41}]");
        // The booking click is answered with code 500 and a message, which is the refusal under
        // test.
        server.reply("click-order-live", "{\"code\":500,\"message\":\"预约已满\",\"data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.LIVE_SUBSCRIBED);
        Fragment page = ((ActivityContainerDetails) StartDriver.launch(intent)).getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView list = page.requireView().findViewById(R.id.news_list);
        // Waits until a row is laid out so its tag can be clicked.
        assertTrue(StartDriver.idleUntil(() -> list.getChildCount() > 0, 5000));
        // Keeps the row's model so its booking state can be read after the click.
        NewsModel show = (NewsModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);

        list.getChildAt(0).findViewById(R.id.image_tag).performClick();
        // Waits until the server has recorded the booking request, then settles 300 so the reply
        // is handled before the checks.
        LocalServer.await(() -> server.paths.toString().contains("click-order-live"));
        StartDriver.settle(300);
        // After the refusal the model is not marked subscribed ("1") and its count stays at 41.
        assertNotEquals("1", show.getIsSubscribed());
        assertEquals(41, show.getLiveOrderNum());
    }
}
