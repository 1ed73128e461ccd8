/*
 * Opens the font-size page in the container and checks that the sample web view starts at a text
 * zoom of 100. It taps the large option and checks the zoom, the colours of the chosen and
 * unchosen labels, and the value written to the store. It then opens an article page in a new
 * container and checks that its web view uses the same zoom, so the chosen size must reach pages
 * built later. tearDown resets the session size to 100 and deletes the stored key, waiting until
 * it reads 0, because both outlive the test.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 字体大小: a chosen size is kept (session and store) and the sample and article web views zoom their text by it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SettingFontSizeFragmentTest {
    @Before
    public void setUp() throws Exception {
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() throws Exception {
        ResourcePreloadUtil.getPreload().setFontSize(100); // the size and the store are process-wide
        RxDataStoreUtil.getRxDataStoreUtil().delete("FontSize");
        LocalServer.await(() -> RxDataStoreUtil.getRxDataStoreUtil().getInteger("FontSize") == 0);
    }

    /**
     * Builds a container for key with an optional model and returns the view of the fragment it
     * placed in R.id.content; model may be null, as it is for the font page.
     */
    private View open(Constant.ActivityType key, NewsModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", key).putExtra("model", model);
        ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content);
        return shown.requireView();
    }

    @Test
    public void choosingLargeZoomsTheSampleAndTheArticlesText() throws Exception {
        View page = open(Constant.ActivityType.FONT_SIZE, null);
        // The zoom starts at 100 only because tearDown resets the session size after every test.
        assertEquals(100, ((WebView) page.findViewById(R.id.demo_txt)).getSettings().getTextZoom());

        page.findViewById(R.id.txt_large).performClick();
        assertEquals(150, ((WebView) page.findViewById(R.id.demo_txt)).getSettings().getTextZoom());
        // White marks the chosen option's label and black marks the others.
        assertEquals(Color.WHITE, ((TextView) page.findViewById(R.id.txt_large_txt)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) page.findViewById(R.id.txt_normal_txt)).getCurrentTextColor());
        LocalServer.await(() -> RxDataStoreUtil.getRxDataStoreUtil().getInteger("FontSize") == 150); // stored off the main thread
        // After the await the value is read again so that a failure reports the stored number.
        assertEquals(Integer.valueOf(150), RxDataStoreUtil.getRxDataStoreUtil().getInteger("FontSize"));

        // an article opened afterwards shows its text at the chosen zoom
        NewsModel article = new NewsModel(1);
        article.setTitle("t");
        // The address points at a closed local port; only the web view's settings are checked,
        // never the loaded page.
        article.setUrl("http://127.0.0.1:1/a.html");
        WebView articleView = open(Constant.ActivityType.WEB_VIEW, article).findViewById(R.id.web_view);
        assertTrue(articleView != null);
        // 150 is the large option's value, the same number that was stored under FontSize.
        assertEquals(150, articleView.getSettings().getTextZoom());
    }
}
