/*
 * Lists feedback categories as single-choice text rows. A click stores the tapped position in
 * selectPos and redraws every row. convert marks as selected only the row whose position equals
 * selectPos, and getSelectData returns the item at that position.
 */
package com.fenvinia.news.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.FeedbackData;

public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackData, BaseViewHolder> implements LoadMoreModule {

    /**
     * Starts at 0, so the first row counts as selected until a row is tapped.
     */
    public int selectPos = 0;

    public FeedbackListAdapter() {
        super(R.layout.feedback_item);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectPos = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackData item) {
        holder.setText(R.id.tv_name, item.getName());
        TextView tv = (TextView) holder.getView(R.id.tv_name);
        // The position is found by looking the item up in the data list and is compared with the
        // stored selection.
        if (selectPos == getItemPosition(item)) {
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
    }

    public FeedbackData getSelectData() {
        return getItem(selectPos);
    }
}
