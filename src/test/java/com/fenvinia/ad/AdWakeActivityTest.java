package com.fenvinia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The warm-start ad: the app (App registers AdLifecycle on the process lifecycle) comes back to the
 * foreground; after more than 5 s away the wake ad (/ad/wake/aty) opens with the wake ad still
 * valid (the expired one is dropped), after a shorter time nothing opens. The host has no manifest
 * merge, so the process lifecycle's events are sent here as the system sends them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AdWakeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void returnAfterMoreThanFiveSecondsShowsTheValidWakeAd() throws Exception {
        StartDriver.home();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        StartDriver.settle(3000);
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertNull(StartDriver.nextStarted());

        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        StartDriver.settle(5500);
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        Activity wake = StartDriver.followNext(3000);
        assertEquals(AdWakeActivity.class, wake.getClass());
        assertTrue(StartDriver.idleUntil(() -> StartDriver.describe(wake.getWindow().getDecorView()).contains("跳过"), 5000));
        // the valid ad links to its page (the expired one links nowhere): a tap opens it from the home
        wake.findViewById(R.id.ad_image).performClick();
        NewsModel opened = (NewsModel) StartDriver.nextStarted().getSerializableExtra("model");
        assertEquals(server.getUrl() + "/act/1", opened.getUrl());
    }
}
