/*
 * Shows region names and highlights the row whose layout position equals the selected index with
 * the area background; every other row is set back to white.
 */
package com.fenvinia.news.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.model.LeaderAreaModel;

import java.util.List;

public class GovAreaItemAdapter extends BaseQuickAdapter<LeaderAreaModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Selected position. It starts at 0, so the first row is highlighted before selectItem is ever
     * called.
     */
    private int index;
    public GovAreaItemAdapter(List<LeaderAreaModel> data) {
        super(R.layout.government_area_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeaderAreaModel item) {
        TextView tvAreaName = baseViewHolder.findView(R.id.tv_area_name);
        tvAreaName.setText(item.getRegionName());
        if (index == baseViewHolder.getLayoutPosition()) {
            baseViewHolder.findView(R.id.city_detail_layout).setBackgroundResource(R.drawable.area_bg);
        } else {
            baseViewHolder.setBackgroundResource(R.id.city_detail_layout,R.color.white);
        }
    }
    public void selectItem(int position) {
        this.index = position;
        // Rebinds every row so both the old selection and the new one repaint.
        notifyDataSetChanged();
    }
}
