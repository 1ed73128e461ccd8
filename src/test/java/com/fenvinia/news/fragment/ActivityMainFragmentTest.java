/*
 * Opens the container with ACTIVITY_MAIN against a StubServer and checks three things: the hosted
 * fragment's two tabs, the list the first tab loads, and that tapping a row starts
 * ActivityNewsDetails with an ACTIVITY_DETAIL NewsModel. The list fragment is a child of the shown
 * fragment. The test therefore searches that fragment's child fragment manager while idling until
 * data arrives, then reads the first laid-out row. The started intent is taken from
 * StartDriver.nextStarted rather than from a launched activity.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.activity.ActivityNewsDetails;
import com.fenvinia.news.model.NewsModel;
import com.google.android.material.tabs.TabLayout;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** 活动 of the mine tab (ACTIVITY_MAIN): the recommended and the reader's own activities; one opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ActivityMainFragmentTest {
    @Test
    public void theRecommendedTabListsTheServersActivitiesAndOneOpensItsDetail() throws Exception {
        StubServer server = StartDriver.startServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                    .putExtra("key", Constant.ActivityType.ACTIVITY_MAIN);
            ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content);
            assertTrue(shown instanceof ActivityMainFragment);
            // The tab strip is looked up under the id news_column_listView.
            TabLayout tabs = shown.requireView().findViewById(R.id.news_column_listView);
            assertEquals(2, tabs.getTabCount());
            assertEquals("推荐", tabs.getTabAt(0).getText().toString());
            assertEquals("我的", tabs.getTabAt(1).getText().toString());

            // the first tab asks the server for the activities (status 2) and lists them
            ActivityListMoreFragment[] recommended = new ActivityListMoreFragment[1];
            assertTrue(StartDriver.idleUntil(() -> {
                // The child fragment may not exist on the first polls, so the search is repeated
                // on every poll.
                for (Fragment f : shown.getChildFragmentManager().getFragments()) {
                    if (f instanceof ActivityListMoreFragment) recommended[0] = (ActivityListMoreFragment) f;
                }
                // Counts the adapter's data rather than its item count, which can include views
                // that are not data rows. Exactly one activity is expected from the stub.
                return recommended[0] != null && recommended[0].getView() != null
                        && ((BaseQuickAdapter<?, ?>) ((RecyclerView) recommended[0].getView().findViewById(R.id.news_list)).getAdapter()).getData().size() == 1;
            }, 5000));
            // Reads the list's first child view, so this relies on the row having been laid out
            // during the idling.
            View row = ((RecyclerView) recommended[0].requireView().findViewById(R.id.news_list)).getChildAt(0);
            assertEquals("春日摄影大赛", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());

            row.performClick();
            Intent detail = StartDriver.nextStarted();
            assertEquals(ActivityNewsDetails.class.getName(), detail.getComponent().getClassName());
            // The model travels under "param" as a Serializable, and the type and id are read back
            // from the deserialized copy.
            NewsModel model = (NewsModel) detail.getSerializableExtra("param");
            assertEquals(Constant.Type.ACTIVITY_DETAIL, model.getType());
            assertEquals("act-2", model.getId());
        } finally {
            server.stop();
        }
    }
}
