/*
 * Binds one service to a grid cell showing its name and its icon, with the default picture as the
 * icon's fallback drawable. ServiceAdapter creates one of these per category row for its nested
 * four-column grid.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.ServiceData;

import java.util.List;

public class ServiceListAdapter extends BaseQuickAdapter<ServiceData, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public ServiceListAdapter(List<ServiceData> data, Context context) {
        super(R.layout.service_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceData item) {
        holder.setText(R.id.tv_name, item.getName());
        ImageView iv = (ImageView) holder.getView(R.id.iv_icon);
        ImageLoadUtile.loadHImage(iv, item.getIcon(), R.drawable.ic_default_pic);
    }
}
