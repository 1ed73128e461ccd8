/*
 * Feeds NewsModel items to a ViewPager2-based banner, one page per item, using
 * news_list_banner_item for each page. Binding decides whether the title and the special-topic tag
 * appear. It then loads the thumbnail URL from NewsModelUtil through ImageLoadUtile, with
 * ic_default_pic as the fallback drawable.
 */
package com.fenvinia.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.NewsModelUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<NewsModel, BannerImageAdapter.BannerViewHolder> {

    public BannerImageAdapter(List<NewsModel> datas) {
        super(datas);
    }

    @Override
    public BannerImageAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_banner_item, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, NewsModel data, int position, int size) {
        // A title appears only when isShowTitle is true. For SPECIAL items the tag is shown as
        // well, and five spaces are prepended so the text starts after the tag that overlaps it.
        if (data.isShowTitle()) {
            holder.mTextView.setVisibility(View.VISIBLE);
            if (Constant.Type.SPECIAL == data.getType()) {
                holder.mSpecialTag.setVisibility(View.VISIBLE);
                holder.mTextView.setText("     ".concat(data.getTitle()));
            } else {
                holder.mSpecialTag.setVisibility(View.GONE);
                holder.mTextView.setText(data.getTitle());
            }
        } else {
            // With the title off, both views are hidden, so the tag never appears on its own.
            holder.mSpecialTag.setVisibility(View.GONE);
            holder.mTextView.setVisibility(View.GONE);
        }
        // The image loads whatever the title state, with the same default drawable passed for both
        // fallback arguments.
        ImageLoadUtile.display(holder.mImageView, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(data), R.drawable.ic_default_pic, R.drawable.ic_default_pic);
    }

    /**
     * Looks up the three views once when the holder is created, so binding a page does no view
     * searches.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public LinearLayout mSpecialTag;
        public TextView mTextView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.mImageView = (ImageView) view.findViewById(R.id.service_list_item_image);
            this.mSpecialTag = (LinearLayout) view.findViewById(R.id.space_tag_layout);
            this.mTextView = (TextView) view.findViewById(R.id.service_list_item_title);
        }
    }
}
