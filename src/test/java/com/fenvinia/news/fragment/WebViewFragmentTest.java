/*
 * Builds WebViewFragment with a NewsModel under BaseDetailFragment.PARAM_KEY, adds it to a bare
 * AppCompatActivity and checks that it shows the model's title and loaded its URL. Robolectric's
 * WebView shadow records the URL passed to the last load without fetching anything, so the check
 * needs no page content. The LocalServer is started in setUp and stopped after each test.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web page screen (/webview/detail/fgt, which ActivityContainerDetails opens for WEB_VIEW with
 * the item under "param"): it shows the item's title and loads its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pageShowsItsTitleAndLoadsItsUrl() {
        // The URL is taken from the current base URL at test time, so it is the string the
        // fragment must load unchanged.
        String url = com.fenvinia.common.base.ServiceConfig.getBaseUrl() + "/pages/about.html";
        NewsModel page = new NewsModel(1);
        page.setTitle("关于我们");
        page.setUrl(url);
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, page);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view and the load call have already
        // happened before the checks run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView webView = fragment.getView().findViewById(R.id.web_view);
        // getLastLoadedUrl is the exact string given to the WebView, so any rewriting of the
        // model's URL fails this.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("关于我们", ((TextView) fragment.getView().findViewById(R.id.tv_title)).getText().toString());
    }
}
