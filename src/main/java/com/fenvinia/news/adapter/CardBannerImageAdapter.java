/*
 * Feeds NewsModel items to a ViewPager2-based banner in which each page, inflated from
 * card_list_item, shows only the item's thumbnail. The URL comes from NewsModelUtil and
 * ImageLoadUtile loads it, using ic_default_pic when no image is available. No title, tag or type
 * of the item is bound.
 */
package com.fenvinia.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.NewsModelUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * // @description : 图片轮播adapter
 **/
public class CardBannerImageAdapter extends BannerAdapter<NewsModel, CardBannerImageAdapter.BannerViewHolder> {

    public CardBannerImageAdapter(List<NewsModel> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_item, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, NewsModel data, int position, int size) {
        // ic_default_pic is passed for both fallback drawable arguments.
        ImageLoadUtile.display(holder.mImageView, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(data), R.drawable.ic_default_pic, R.drawable.ic_default_pic);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; it only caches
     * the image view.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.mImageView = (ImageView) view.findViewById(R.id.service_list_item_image);
        }
    }
}
