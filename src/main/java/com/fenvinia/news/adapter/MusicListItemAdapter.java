/*
 * Binds each ReportData row into the music_datail_item_report_new layout: the name in one of two
 * colours, an optional time label and a modified-date hint. The context passed in is used only to
 * resolve colour resources.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.ReportData;

import java.util.List;

public class MusicListItemAdapter extends BaseQuickAdapter<ReportData, BaseViewHolder> {
    private Context mContext;

    public MusicListItemAdapter(List<ReportData> data, Context context) {
        super(R.layout.music_datail_item_report_new, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportData item) {
        helper.setText(R.id.tv_content, item.getName());
        // Only the exact string "1" picks black_93; null, empty or any other value falls back to
        // black, and calling equals on the literal keeps a null flag from throwing.
        if ("1".equals(item.getAudioDurationFlag())) {
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.black_93));
        } else {
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.black));
        }

        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setVisible(R.id.tv_duration_hint, true);
            helper.setText(R.id.tv_duration_hint, item.getTime());
        } else {
            helper.setVisible(R.id.tv_duration_hint, false);
        }

        // Both branches set text so a recycled row never keeps the previous item's date.
        if (TextUtils.isEmpty(item.getDateModified())) {
            helper.setText(R.id.tv_time_hint, "");
        } else {
            helper.setText(R.id.tv_time_hint, item.getDateModified());
        }
    }
}
