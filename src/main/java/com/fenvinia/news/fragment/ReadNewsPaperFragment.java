/*
 * Shows a newspaper page in a WebView loaded from the url argument, with a title bar only when the
 * column has a title. JavaScript is enabled, and a bridge named app_call lets the page post a JSON
 * message asking the app to open its share dialog. webViewBack reloads the starting url with the
 * history cleared.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentReadNewsPaperBinding;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import org.json.JSONObject;

public class ReadNewsPaperFragment extends BaseColumnFragment<FragmentReadNewsPaperBinding, NewsListViewModel> {
    /**
     * Starting address, read from the arguments in initData and reused by webViewBack.
     */
    private String url;
    /**
     * Read from the pagerType argument, defaulting to 1 when absent.
     */
    private int pagerType = 1;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return R.layout.fragment_read_news_paper;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void initData() {
        super.initData();
        pagerType = getArguments().getInt("pagerType", 1);
        url = getArguments().getString("url");
        initView(binding.webview);
        binding.webview.loadUrl(url);
        // With no column title the header is hidden; otherwise the status bar is made light and
        // the back button finishes the activity.
        if (mNewsColumnModel != null && !TextUtils.isEmpty(mNewsColumnModel.getTitle())) {
            StatusBarUtil.setLightStatusBar(getActivity(), true);
            StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar, R.color.transparent);
            binding.viewTopBar.headLayout.setVisibility(View.VISIBLE);
            binding.viewTopBar.topTitle.setText(mNewsColumnModel.getTitle());
            binding.viewTopBar.imgBack.setOnClickListener(view -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        } else {
            binding.viewTopBar.headLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView(WebView tvWeb) {
        WebViewManager.init(getActivity(),binding.webview);
        WebSettings webSettings = binding.webview.getSettings();
        // Text zoom is fixed at 100 so the system font scale does not resize the page; JavaScript
        // must be on for the page to reach the app_call bridge.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);

        tvWeb.addJavascriptInterface(new Js2JavaInterface(), "app_call");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class Js2JavaInterface {

        /**
         * @param msg 约定的data数据格式为json
         */
        @JavascriptInterface
        public void postMessage(String msg) {
            // Expects an object with type and data, and compares type case-insensitively with
            // share. For example, {"type":"Share","data":{"title":"A"}} builds a model with only
            // the title set. A message without data does nothing, and malformed JSON is caught and
            // printed, so the page gets no error back.
            try {
                JSONObject json = new JSONObject(msg);
                //判断是否是指定方法
                if (!json.isNull("type") && "share".equals(json.getString("type").toLowerCase())) {
                    if (!json.isNull("data")) {
                        JSONObject data = json.getJSONObject("data");
                        // The model is typed READ_PAGE; any field that is absent or null in data
                        // stays unset.
                        NewsModel newsModel = new NewsModel(1);
                        newsModel.setType(Constant.Type.READ_PAGE);
                        if (!data.isNull("title")) {
                            newsModel.setTitle(data.getString("title"));
                        }
                        if (!data.isNull("description")) {
                            newsModel.setDescription(data.getString("description"));
                        }
                        if (!data.isNull("webpageUrl")) {
                            newsModel.setShareUrl(data.getString("webpageUrl"));
                        }
                        if (!data.isNull("imageUrl")) {
                            newsModel.setIconUrl(data.getString("imageUrl"));
                        }
                        DialogUtils.getITEM().showShareDialog(getActivity(), newsModel, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新webview
     */
    public void webViewBack() {
        // Clearing history before reloading means the WebView cannot go back past the starting
        // page.
        binding.webview.clearHistory();
        binding.webview.loadUrl(url);
    }
}
