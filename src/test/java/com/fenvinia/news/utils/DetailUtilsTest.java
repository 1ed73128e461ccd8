/*
 * Checks that DetailUtils.getDetailActivity turns a tapped news item into a started page. An item
 * with loginread "0" starts ActivityNewsDetails directly, with the item as a serializable extra
 * and the new-task flag set. An item with loginread "1" goes through ARouter, and for a guest the
 * only page started is the login container. StartDriver records every started intent, and each
 * test reads them back in order with nextStarted.
 */
package com.fenvinia.news.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvinia.common.base.Constant;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.activity.ActivityNewsDetails;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's navigator, as the news lists call it when an item is tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class DetailUtilsTest {

    /**
     * Builds a minimal manuscript item with the fixed id "a1", so only the loginread flag differs
     * between the two tests.
     */
    private static NewsModel news(String loginread) {
        NewsModel news = new NewsModel(1);
        news.setId("a1");
        news.setTitle("Headline");
        news.setType(Constant.Type.MANUSCRIPT);
        news.setLoginread(loginread);
        return news;
    }

    @Test
    public void tappedItemOpensTheDetailPageWithTheItem() {
        DetailUtils.getDetailActivity(news("0"));

        Intent started = StartDriver.nextStarted();
        assertEquals(ActivityNewsDetails.class.getName(), started.getComponent().getClassName());
        assertEquals("a1", ((NewsModel) started.getSerializableExtra(ActivityNewsDetails.PARAM_KEY)).getId());
        // The new-task flag is tested by masking, because the intent may carry other flags as
        // well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void itemForSignedInReadersAsksAGuestToSignIn() throws Exception {
        // The routes are registered before the call so that ARouter can resolve the page that its
        // interceptors redirect to.
        StartDriver.registerRoutesWithoutRoot();

        DetailUtils.getDetailActivity(news("1"));

        // ARouter starts the page after its interceptors, from another thread through the main looper
        Intent[] next = new Intent[1];
        // The one-slot array keeps the intent the lambda finds, because a lambda can only capture
        // effectively final locals; polling stops after 5000 ms.
        StartDriver.idleUntil(() -> (next[0] = StartDriver.nextStarted()) != null, 5000);
        assertEquals(ActivityContainerDetails.class.getName(), next[0].getComponent().getClassName());
        assertEquals(Constant.ActivityType.LOGIN, next[0].getSerializableExtra("key"));
        // No second intent is queued, so the detail page was not started alongside the login page.
        assertNull(StartDriver.nextStarted());
    }
}
