/*
 * Shows a live item's content as HTML in a WebView once the inherited detail model is present,
 * loading it in initData and destroying the WebView in onDestroy.
 */
package com.fenvinia.news.fragment.live;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentLiveDetailAboutLayoutBinding;

public class LiveDetailAboutFragment extends BaseDetailFragment<FragmentLiveDetailAboutLayoutBinding, BaseViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_live_detail_about_layout;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // When detailModel is null nothing is loaded and the WebView stays blank.
        if (detailModel != null) {
            loadWebView(detailModel.getContent());
        }
    }
    /**
     * 加载 HTML 内容
     */
    private void loadWebView(String url) {
        binding.webText.setBackgroundColor(Color.parseColor("#f5f5f5"));
        // The argument is HTML markup, not an address; the server base URL lets relative links and
        // images in it resolve against that server.
        binding.webText.loadDataWithBaseURL(ServiceConfig.getBaseUrl(), url, "text/html", "utf-8", null);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its native resources once the fragment is gone.
        if (binding.webText != null) binding.webText.destroy();
    }
}
