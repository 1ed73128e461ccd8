/*
 * Hosts the column manager fragment against a StubServer serving the files under
 * stubs/server/data, and checks edit mode. A tap moves a column from the selected list to the
 * other list, and leaving edit mode stores the result through SPUtil. The base URL is set both in
 * ServiceConfig and, with a trailing slash, in NetworkConfig, so requests from either place reach
 * the stub. Lists only create child views once laid out, so the test forces a fixed measure and
 * layout of the root after every change before reading titles.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The column manager (/column/message/fgt, which ActivityContainerDetails opens for COLUMN_MANAGER):
 * in edit mode a tap on a movable column takes it out of the home tabs, and "完成" stores that.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnManagerFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and getUrl reports the port actually bound.
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ServiceConfig.setBaseUrl(server.getUrl());
        NetworkConfig.baseUrl = server.getUrl() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Collects titles from the child views that are laid out, not from adapter data. The result is
     * what is on screen, and it is empty until a layout pass has run.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.service_list_item_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Measures and lays out the root at exactly 1080 by 4000 pixels. The tall height leaves room
     * for both lists to lay out their rows.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    @Test
    public void editModeTapTakesAColumnOutOfTheTabs() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ColumnManagerFragment fragment = new ColumnManagerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        RecyclerView selected = root.findViewById(R.id.select_column_list);
        RecyclerView others = root.findViewById(R.id.no_select_column_list);
        // Waits for the server's columns before the first layout; laying out earlier would give an
        // empty list.
        LocalServer.await(() -> selected.getAdapter().getItemCount() > 0);
        layout(root);
        // The titles found are the failure message, so a missing column shows what was listed
        // instead.
        assertTrue(titles(selected).toString(), titles(selected).contains("推荐"));

        TextView button = root.findViewById(R.id.column_button);
        // The first click enters edit mode, and the button label changes to 完成.
        button.performClick();
        assertEquals("完成", button.getText().toString());
        layout(root);
        // Taps the title of the 推荐 row. indexOf would give -1 if the row were absent, so the
        // earlier assertion guards this step.
        selected.getChildAt(titles(selected).indexOf("推荐")).findViewById(R.id.service_list_item_title).performClick();
        layout(root);
        // The column must leave the selected list and appear among the others, so both lists are
        // checked after a fresh layout.
        assertFalse(titles(selected).toString(), titles(selected).contains("推荐"));
        assertTrue(titles(others).toString(), titles(others).contains("推荐"));

        button.performClick();
        assertEquals("编辑", button.getText().toString());
        // Both flags are read with false as the default, so they pass only if the second click
        // wrote them as true.
        assertTrue(SPUtil.getBoolean("keyColumnIsNotSelect_new_col-home", false));
        assertTrue(SPUtil.getBoolean("keyColumnIsSelect_new_col-news", false));
    }
}
