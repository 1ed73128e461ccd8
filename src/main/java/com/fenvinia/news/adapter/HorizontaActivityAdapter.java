/*
 * Shows each NewsDetailModel as a tag row labelled with its title. It is a plain list without the
 * load-more module interface that the other adapters implement.
 */
package com.fenvinia.news.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsDetailModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HorizontaActivityAdapter extends BaseQuickAdapter<NewsDetailModel, BaseViewHolder> {
    public HorizontaActivityAdapter(@Nullable List<NewsDetailModel> data) {
        super(R.layout.activity_tag_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, NewsDetailModel item) {
        // Only the title is bound; no click handling is set on these rows.
        baseViewHolder.setText(R.id.tv_tag_name, item.getTitle());
    }
}
