/*
 * Feeds a banner with news items, inflating one top-card layout per page and filling in its title
 * and start time.
 */
package com.fenvinia.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class LiveVideoListTopAdapter extends BannerAdapter<NewsModel, LiveVideoListTopAdapter.BannerViewHolder> {
    public LiveVideoListTopAdapter(List<NewsModel> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_live_new_top_item, parent, false);
        return new LiveVideoListTopAdapter.BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, NewsModel data, int position, int size) {
        // The title is set for every page. The start time is set only when non-empty and shown
        // with "开始" appended, e.g. "20:00" becomes "20:00开始".
        holder.mTextView.setText(data.getTitle());
        if (data != null && !TextUtils.isEmpty(data.getStartTime())) {
            String startTime = data.getStartTime() + "开始";
            holder.mTextViewStartTime.setText(startTime);
        }
    }

    /**
     * Holds the two text views, found once when the holder is created, so onBindView need not look
     * them up for each page.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public TextView mTextViewStartTime;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            mTextView = view.findViewById(R.id.service_list_item_title);
            mTextViewStartTime = view.findViewById(R.id.service_list_item_start_time);
        }
    }
}
