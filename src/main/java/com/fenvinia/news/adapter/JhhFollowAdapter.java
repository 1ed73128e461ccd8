/*
 * Adapter for JhhInfoModel rows with the item_jhh_follow layout and load-more support. convert
 * sets no views, so each row shows the layout as inflated, and items are supplied after
 * construction.
 */
package com.fenvinia.news.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.model.JhhInfoModel;

public class JhhFollowAdapter extends BaseQuickAdapter<JhhInfoModel, BaseViewHolder> implements LoadMoreModule {


    public JhhFollowAdapter() {
        super(R.layout.item_jhh_follow);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JhhInfoModel jhhMatrixInfo) {
    }
}
