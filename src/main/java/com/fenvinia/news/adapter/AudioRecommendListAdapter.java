/*
 * Supplies NewsModel items to rows inflated from news_list_item_audio. The list passed to the
 * constructor becomes the adapter's data, and LoadMoreModule adds the library's load-more footer.
 */
package com.fenvinia.news.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;

import java.util.List;

public class AudioRecommendListAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public AudioRecommendListAdapter(List<NewsModel> lastOnes, Context mContext) {
        super(R.layout.news_list_item_audio, lastOnes);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsModel item) {

    }
}
