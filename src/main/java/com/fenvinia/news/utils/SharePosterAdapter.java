/*
 * Each row is a WebView that loads one template URL, with the Js2JavaInterface registered as
 * app_call, and a cover view whose clicks go to the adapter's child-click listener. The WebView's
 * tag records which URL it has already loaded, so rebinding the same row only updates the
 * highlight and does not reload the page. selectPos marks the chosen template, and setSelectPos
 * redraws every row to move it.
 */
package com.fenvinia.news.utils;

import android.app.Activity;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.NewsModel;

/**
 * The poster templates of the share sheet: each template page previews the article (it reads the
 * article through app_call), and a tap on the cover over it chooses that template.
 */
public class SharePosterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Activity activity;
    private final NewsModel newsModel;
    private int selectPos = -1;

    public SharePosterAdapter(Activity activity, NewsModel newsModel) {
        super(R.layout.item_share_poster);
        this.activity = activity;
        this.newsModel = newsModel;
        // Only the cover view is registered for child clicks; the owner's child-click listener
        // decides the selection and calls setSelectPos.
        addChildClickViewIds(R.id.view);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        WebView webView = holder.getView(R.id.webview);
        // A recycled WebView that shows another URL fails this check and is set up again, so each
        // WebView is initialised once per URL it shows.
        if (!url.equals(webView.getTag())) {
            WebViewManager.init(activity, webView);
            // The interface is added before loadUrl, so the page can find app_call from the load
            // that follows.
            webView.addJavascriptInterface(new Js2JavaInterface(activity, webView, newsModel), "app_call");
            webView.setTag(url);
            webView.loadUrl(url);
        }
        holder.getView(R.id.view).setSelected(holder.getBindingAdapterPosition() == selectPos);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
