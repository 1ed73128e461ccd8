/*
 * Banner adapter that shows each NewsModel's title in the news_list_news_flash_item layout.
 * onCreateHolder inflates one page, its holder looks up the title view once, and onBindView then
 * only has to set the text. The constructor passes the list straight to BannerAdapter, which
 * decides which item is bound at each position.
 */
package com.fenvinia.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NewsFlashAdapter extends BannerAdapter<NewsModel,NewsFlashAdapter.BannerViewHolder> {

    public NewsFlashAdapter(List<NewsModel> dataList) {
        super(dataList);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_news_flash_item,parent,false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, NewsModel data, int position, int size) {
        holder.mTextView.setText(data.getTitle());
    }

    class BannerViewHolder extends RecyclerView.ViewHolder{
        public TextView mTextView;

        public BannerViewHolder(View view) {
            super(view);
            // The view is looked up once per holder, so each rebind of a banner page costs only a
            // setText call.
            mTextView=view.findViewById(R.id.service_list_item_title);
        }
    }
}
