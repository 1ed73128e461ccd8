/*
 * Binds NewsDetailModel items to numbered rows that show the title, original author and time. The
 * item currently playing shows an icon in place of its number. Implementing LoadMoreModule gives
 * the adapter the library's load-more footer.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsDetailModel;

import java.util.List;

public class AudioListAdapter extends BaseQuickAdapter<NewsDetailModel, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public AudioListAdapter(List<NewsDetailModel> lastOnes, Context mContext) {
        super(R.layout.new_detail_item_show, lastOnes);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsDetailModel item) {
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        ImageView iv_type = baseViewHolder.getView(R.id.iv_type);
        // The number and the icon trade places through INVISIBLE rather than GONE, so the slot
        // keeps its size and the rest of the row does not shift when playback moves to another
        // item.
        if (item.isPlay()){
            tv_type.setVisibility(View.INVISIBLE);
            iv_type.setVisibility(View.VISIBLE);
        }else{
            iv_type.setVisibility(View.INVISIBLE);
            tv_type.setVisibility(View.VISIBLE);
        }
        // The number is the layout position plus one, so the first row shows "1". It is set even
        // when hidden, so it is correct when the row stops playing.
        baseViewHolder.setText(R.id.tv_type,(baseViewHolder.getLayoutPosition() + 1) + "");
        baseViewHolder.setText(R.id.tv_title,item.getTitle());
        baseViewHolder.setText(R.id.tv_people,item.getOriginalAuthor());
        baseViewHolder.setText(R.id.tv_time,item.getVideoTime());
    }
}
