/*
 * Opens the container activity with MY_CERT under its "key" extra, as the mine page does. It
 * checks that the container hosts the certificate fragment with its title and a two-page pager.
 * Routes are registered first through StartDriver, and ARouter's class scanning goes through
 * ShadowARouterClassUtils, enabled by the shadow and instrumented package in Config.
 */
package com.fenvinia.news.epai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvinia.common.base.Constant;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "My certificates" of the mine page, opened in the container page as the mine page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class MyCertPageTest {
    @Test
    public void myCertificatesOpenInTheContainerWithTheirTwoTabs() throws Exception {
        // Must run before the activity is built, because the page resolves its tabs' routes while
        // it is set up.
        StartDriver.registerRoutesWithoutRoot();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.MY_CERT);
        ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();

        // The container puts the fragment it chose into R.id.content.
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof MyCertFragment);
        // The certificate page builds its top bar and its two tabs (records, certificates) from their routes.
        assertEquals("我的证书", ((TextView) shown.requireView().findViewById(R.id.top_title)).getText().toString());
        // Counts pages through the pager's adapter, which does not need the tab fragments to have
        // been created yet.
        assertEquals(2, ((ViewPager2) shown.requireView().findViewById(R.id.news_pager)).getAdapter().getItemCount());
    }
}
