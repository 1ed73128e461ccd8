/*
 * Binds a list of NewsModel items to item_detail_special rows; BaseQuickAdapter inflates each row
 * and calls convert once for every item it shows.
 */
package com.fenvinia.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;

/**
 * The specials an article belongs to, under the article: one tagged row with each special's title.
 */
public class DetailSpecialAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {

    public DetailSpecialAdapter() {
        super(R.layout.item_detail_special);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsModel item) {
        // Only the title is bound, into tv_tag_name; nothing else from the item appears in the
        // row.
        holder.setText(R.id.tv_tag_name, item.getTitle());
    }
}
