/*
 * Shows each report reason as a text row with a checkbox that mirrors the item's check flag. The
 * checkbox is removed from the layout while the item's clicked flag is set.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.ReportData;

import java.util.List;

public class ReportListItemAdapter extends BaseQuickAdapter<ReportData, BaseViewHolder> {

    private Context mContext;

    public ReportListItemAdapter(List<ReportData> data, Context context) {
        super(R.layout.news_datail_item_report, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportData item) {
        holder.setText(R.id.tv_content,item.getName());
        CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);
        // Both branches set state explicitly because a reused holder keeps the checkbox state of
        // the item it showed before.
        if (item.isCheck()){
            checkbox.setChecked(true);
        }else {
            checkbox.setChecked(false);
        }
        if (item.isClicked()){
            checkbox.setVisibility(View.GONE);
        }else {
            checkbox.setVisibility(View.VISIBLE);
        }
    }

}
