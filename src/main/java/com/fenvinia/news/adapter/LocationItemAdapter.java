/*
 * Lists location columns by name in the item_net_location_bottom layout using the aliyun svideo
 * common base adapter. The constructor passes only the layout, so items are supplied after
 * construction.
 */
package com.fenvinia.news.adapter;

import androidx.annotation.NonNull;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.news.R;

public class LocationItemAdapter extends BaseQuickAdapter<ColumnModel, BaseViewHolder> {
    public String curPinYin = "";
    public LocationItemAdapter() {
        super(R.layout.item_net_location_bottom);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ColumnModel item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
