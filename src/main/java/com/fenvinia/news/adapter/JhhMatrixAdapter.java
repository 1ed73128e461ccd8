/*
 * Adapter for JhhMatrixInfo rows with the item_jhh_matrix layout; convert sets no views, so each
 * row appears as the layout defines it.
 */
package com.fenvinia.news.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.model.JhhMatrixInfo;

public class JhhMatrixAdapter extends BaseQuickAdapter<JhhMatrixInfo, BaseViewHolder> {


    public JhhMatrixAdapter() {
        super(R.layout.item_jhh_matrix);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JhhMatrixInfo jhhMatrixInfo) {
    }
}
