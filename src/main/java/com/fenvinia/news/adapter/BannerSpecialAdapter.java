/*
 * Feeds NewsModel items to a ViewPager2-based banner built from item_banner_special. Each page
 * shows its thumbnail plus an optional type label. The label text comes from the Constant.Type
 * string of whichever case matches first. Unlike the other banner adapters, this one binds no
 * title.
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

public class BannerSpecialAdapter extends BannerAdapter<NewsModel, BannerSpecialAdapter.BannerViewHolder> {
    public BannerSpecialAdapter(List<NewsModel> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_special, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, NewsModel data, int position, int size) {
        ImageLoadUtile.display(holder.mImageView, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(data), R.drawable.ic_default_pic, R.drawable.ic_default_pic);
        // The checks run in priority order: an ad is labelled as an advertisement even if its type
        // is SPECIAL or LIVE_VIDEO. After that comes SPECIAL, then LIVE_VIDEO. Any other item
        // hides the label layout; the text itself is left as it was.
        if (data.isAd()) {
            holder.mTextView.setText(Constant.Type.ADVERTISEMENT.getString());
            holder.mSpecialTag.setVisibility(View.VISIBLE);
        } else if (data.getType() == Constant.Type.SPECIAL) {
            holder.mTextView.setText(Constant.Type.SPECIAL.getString());
            holder.mSpecialTag.setVisibility(View.VISIBLE);
        } else if (data.getType() == Constant.Type.LIVE_VIDEO) {
            holder.mTextView.setText(Constant.Type.LIVE_VIDEO.getString());
            holder.mSpecialTag.setVisibility(View.VISIBLE);
        } else {
            holder.mSpecialTag.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the image, the label layout and its text; the ids differ from the other banner
     * holders because they come from item_banner_special.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public LinearLayout mSpecialTag;
        public TextView mTextView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.mImageView = (ImageView) view.findViewById(R.id.service_list_item_image);
            this.mSpecialTag = (LinearLayout) view.findViewById(R.id.service_type_layout);
            this.mTextView = (TextView) view.findViewById(R.id.service_list_item_type);
        }
    }
}
