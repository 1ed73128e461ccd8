/*
 * Lists selectable location columns by name in the item_net_location_select layout with the aliyun
 * svideo common base adapter. Only the name is bound, and items are supplied after construction.
 */
package com.fenvinia.news.adapter;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.news.R;

public class LocationSelectAdapter extends BaseQuickAdapter<ColumnModel, BaseViewHolder> {
    public LocationSelectAdapter() {
        super(R.layout.item_net_location_select);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ColumnModel item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
