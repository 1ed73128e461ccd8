/*
 * Lists service categories, each row holding a header and a nested four-column grid of that
 * category's services. A tap in the grid looks up the service by position in the category's list.
 * The detail helper then receives that service to show it.
 */
package com.fenvinia.news.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.ServiceData;
import com.fenvinia.news.network.entity.ServiceFuncData;
import com.fenvinia.news.utils.DetailUtils;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceFuncData, BaseViewHolder> implements LoadMoreModule {

    Context mContext;

    public ServiceAdapter(List<ServiceFuncData> data, Context context) {
        super(R.layout.layout_service_row, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceFuncData item) {
        holder.setText(R.id.tv_header, item.getName());
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);
        // A new layout manager and inner adapter are built on every bind, so the grid shows this
        // item's services even when the holder last showed another category.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        ServiceListAdapter adapter = new ServiceListAdapter(item.getServices(), mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position comes from the inner adapter, which was built on this same list, so the
            // index lines up with it.
            ServiceData serviceData = item.getServices().get(position);
            DetailUtils.showServer(serviceData);
        });
    }
}
