/*
 * Asks NewsColumnViewModel.getColumnFragment which fragment a home tab gets. The choice matches a
 * column's code against the tags and codes from ServiceConfig, and null gives EmptyFragment. The
 * recommend column is matched by id before the episodes code is checked. A style-1 parent with
 * children gets ChildColumnFragment, which holds that same parent model.
 */
package com.fenvinia.news.viewmodel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.news.fragment.ChildColumnFragment;
import com.fenvinia.news.fragment.EmptyFragment;
import com.fenvinia.news.fragment.LiveVideoListFragment;
import com.fenvinia.news.fragment.RecommendColumnFragment;
import com.fenvinia.news.fragment.episodes.EpisodesColumnFragment;
import com.fenvinia.news.fragment.mycolumn.MyColumnFragment;
import com.fenvinia.news.fragment.tab.GroupTabFragment;
import com.fenvinia.news.fragment.video.VideoColumnTabFragment;
import com.fenvinia.news.model.NewsColumnModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The home tabs: which fragment each kind of column gets. */
@RunWith(RobolectricTestRunner.class)
public class NewsColumnViewModelTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own view model built
     * on the Robolectric application.
     */
    private final NewsColumnViewModel viewModel = new NewsColumnViewModel(RuntimeEnvironment.getApplication());

    /**
     * The title just repeats the id; only the id and the code take part in choosing the fragment.
     */
    private static NewsColumnModel column(String id, String code) {
        NewsColumnModel column = new NewsColumnModel();
        column.setId(id);
        column.setCode(code);
        column.setTitle(id);
        return column;
    }

    private Fragment fragmentOf(NewsColumnModel column) {
        // Every case here passes false as the second argument.
        return viewModel.getColumnFragment(column, false);
    }

    @Test
    public void columnCodeOrIdPicksTheFragment() {
        assertTrue(fragmentOf(null) instanceof EmptyFragment);
        // The my-column tag is followed by a suffix here, and the match still succeeds.
        assertTrue(fragmentOf(column("mine", ServiceConfig.getMyColumnTag() + "-1")) instanceof MyColumnFragment);
        assertTrue(fragmentOf(column("video", ServiceConfig.getVideoColumnTag())) instanceof VideoColumnTabFragment);
        assertTrue(fragmentOf(column("tv", ServiceConfig.getLiveColumnTag())) instanceof LiveVideoListFragment);
        assertTrue(fragmentOf(column("group", ServiceConfig.getWangQunCode())) instanceof GroupTabFragment);
        assertTrue(fragmentOf(column("drama", ServiceConfig.getEpisodesCode())) instanceof EpisodesColumnFragment);
        // the recommend id is checked before the episodes code
        assertTrue(fragmentOf(column(ServiceConfig.getRecommendColumnId(), ServiceConfig.getEpisodesCode()))
                instanceof RecommendColumnFragment);
    }

    @Test
    public void parentInStyleOneShowsItsChildrenAsTabs() {
        // The code "news" matches none of the special tags, so the style and the children decide
        // the fragment.
        NewsColumnModel parent = column("parent", "news");
        parent.setColumnStyle("1");
        // children is a public field and is filled directly.
        parent.children = new ArrayList<>();
        parent.children.add(column("child", "local"));

        Fragment fragment = fragmentOf(parent);

        assertTrue(fragment instanceof ChildColumnFragment);
        // assertSame shows that the fragment keeps the very model it was given.
        assertSame(parent, ((ChildColumnFragment) fragment).getColumnModel());
    }
}
