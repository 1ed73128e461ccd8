/*
 * A Robolectric test against StartDriver's stub server, started fresh for each test and stopped
 * after it. It opens search by route, types a keyword and presses the search button, then collects
 * the titles held by each SearchArticleFragment under the search fragment.
 */
package com.fenvinia.news.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivitySearchDetails;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Search as a column's search icon opens it ("/news/search/act", ActivitySearchDetails hosting
 * SearchNewsFragment): a typed keyword and the search button send the story search, and the
 * "综合" tab (SearchArticleFragment) lists the articles the server finds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SearchNewsFragmentTest {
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
    public void typedKeywordListsTheFoundArticles() throws Exception {
        ARouter.getInstance().build("/news/search/act").navigation();
        Activity activity = StartDriver.followNext(5000);
        assertEquals(ActivitySearchDetails.class, activity.getClass());
        // Lets the page run for 200 ms before the keyword is typed.
        StartDriver.settle(200);
        ((EditText) activity.findViewById(R.id.search_key_word_edit_text)).setText("老城区");
        activity.findViewById(R.id.rl_search_btn).performClick();

        // Kept outside the poll so the final assertion can print what was found.
        List<String> titles = new ArrayList<>();
        StartDriver.idleUntil(() -> {
            // Cleared on each poll, so titles from an earlier, partial pass are not counted twice.
            titles.clear();
            Fragment search = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content);
            for (Fragment child : search.getChildFragmentManager().getFragments()) {
                // Only SearchArticleFragment pages are read; a child without a view yet, and every
                // other tab, is skipped.
                if (child instanceof SearchArticleFragment && child.getView() != null) {
                    RecyclerView list = child.getView().findViewById(R.id.news_list);
                    // Reads the adapter's data rather than the rows on screen, so titles below the
                    // visible part count too.
                    for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                        titles.add(((NewsModel) item).getTitle());
                    }
                }
            }
            return titles.contains("老城区改造完成首批院落");
        }, 5000);

        // The poll's result above is not used; this assert checks again and prints the collected
        // titles on failure.
        assertTrue(titles.toString(), titles.contains("老城区改造完成首批院落"));
    }
}
