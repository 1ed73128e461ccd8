/*
 * Opens the user level page by its router path against the local server. Once the list has laid
 * out both rows, it checks the second level's name and its score bounds. The server is stopped in
 * finally, so a failure does not leave it running.
 */
package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.news.R;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The user levels (the info page's level row, "/setting/userLevel/act"): each level with its score range. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ActivityUserLevelTest {
    @Test
    public void theLevelsShowTheirScoreRanges() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            ARouter.getInstance().build("/setting/userLevel/act").navigation();
            Activity page = StartDriver.followNext(3000);
            RecyclerView levels = page.findViewById(R.id.rl_level);
            // Waits for two laid-out child views, not just adapter items, because the row's
            // TextViews are read next.
            assertTrue(StartDriver.idleUntil(() -> levels.getChildCount() == 2, 5000));
            View second = levels.getChildAt(1);
            assertEquals("达人", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
            // The bounds are shown as plain text: 100 and 999 for the second level.
            assertEquals("100", ((TextView) second.findViewById(R.id.tv_min)).getText().toString());
            assertEquals("999", ((TextView) second.findViewById(R.id.tv_max)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
