/*
 * Feeds a banner carousel with the images of a FriendModel, one full-size image per page.
 * onCreateHolder inflates the page layout and caches its ImageView. onBindView loads each URL into
 * it, rounding the corners when the configured radius is positive.
 */
package com.fenvinia.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class FriendImageAdapter extends BannerAdapter<FriendModel.ImageModel, FriendImageAdapter.BannerViewHolder> {

    private int image_rounding_radius;

    /**
     * The single-argument form delegates with a radius of 0, which makes onBindView use plain
     * loading.
     */
    public FriendImageAdapter(List<FriendModel.ImageModel> mDatas) {
        this(mDatas,0);
    }

    public FriendImageAdapter(List<FriendModel.ImageModel> mDatas, int image_rounding_radius) {
        super(mDatas);
        this.image_rounding_radius = image_rounding_radius;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friend_big_image_item, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, FriendModel.ImageModel data, int position, int size) {
        // Null entries and empty URLs return early without touching the ImageView, so a recycled
        // page can still show its previous image.
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            return;
        }
        if (image_rounding_radius > 0) {
            ImageLoadUtile.displayRoundCornerImg(holder.mImageView, data.getUrl(), image_rounding_radius);
        } else {
            ImageLoadUtile.display(holder.mImageView, data.getUrl());
        }
    }

    /**
     * Holds only the image view, looked up once when the holder is created, so binding does not
     * repeat findViewById.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;

        public BannerViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.service_list_item_image);
        }
    }
}
