/*
 * Feeds a scrolling title ticker from a news item's child list. It reports Integer.MAX_VALUE items
 * and maps each position back onto the list with modulo, so the titles repeat in order as if
 * endless. Tapping a title opens that child's detail.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;

import java.util.List;

public class SpecialMarqueeAdapter extends RecyclerView.Adapter<SpecialMarqueeAdapter.MarqueHolder> {
    private List<NewsModel> mData;
    private int size;
    private NewsModel newsModel;
    private LayoutInflater mLayoutInflater;

    public SpecialMarqueeAdapter(NewsModel newsModel, Context context) {
        this.newsModel = newsModel;
        this.mData = newsModel.getListEntity();
        // The size is read once here, so the child list must be non-empty, or the modulo in
        // onBindViewHolder divides by zero. Later changes to the list's length are not picked up.
        this.size = this.mData.size();
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MarqueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_special_marquee, parent, false);
        return new MarqueHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MarqueHolder holder, int position) {
        // For example, with 3 titles, position 7 maps to 7 % 3 = 1, the second title.
        NewsModel newsModel = mData.get(position % size);

        holder.tv.setText(newsModel.getTitle());

        // The listener is replaced on every bind, so it always opens the item currently shown.
        // This local variable shadows the field of the same name.
        holder.tv.setOnClickListener(view -> DetailUtils.goNewsDetail(newsModel));

    }

    @Override
    public int getItemCount() {
        // The near-unbounded count lets the ticker keep scrolling, while onBindViewHolder wraps
        // positions back into the real list.
        return Integer.MAX_VALUE;
    }

    static class MarqueHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MarqueHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
