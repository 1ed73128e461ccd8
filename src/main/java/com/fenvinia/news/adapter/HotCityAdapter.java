/*
 * Lists hot-city columns by name using the aliyun svideo common base adapter, not the chad one.
 * The constructor passes only the row layout, so items are supplied after construction.
 */
package com.fenvinia.news.adapter;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.news.R;

public class HotCityAdapter extends BaseQuickAdapter<ColumnModel, BaseViewHolder> {

    public HotCityAdapter() {
        super(R.layout.item_hot_city);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ColumnModel item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
