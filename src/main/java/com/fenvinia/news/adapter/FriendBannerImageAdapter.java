/*
 * Supplies the pages of a banner carousel of ActivityModel entries, each with a thumbnail and an
 * optional title. onCreateHolder inflates one page layout and caches its image and title views in
 * BannerViewHolder. onBindView then fills those views for each page. It loads the image with
 * rounded corners when the radius given to the constructor is positive.
 */
package com.fenvinia.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.ActivityModel;
import com.fenvinia.news.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class FriendBannerImageAdapter extends BannerAdapter<ActivityModel, FriendBannerImageAdapter.BannerViewHolder> {

    /**
     * Corner radius passed to the image loader. A value of 0 or less selects plain loading without
     * rounding.
     */
    private int image_rounding_radius;

    public FriendBannerImageAdapter(List<ActivityModel> mDatas, int image_rounding_radius) {
        super(mDatas);
        this.image_rounding_radius = image_rounding_radius;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friend_list_banner_item, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, ActivityModel data, int position, int size) {
        // A page without a title hides the text view entirely rather than showing empty text.
        if (!TextUtils.isEmpty(data.getTitle())) {
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.mTextView.setText(data.getTitle());
        } else {
            holder.mTextView.setVisibility(View.GONE);
        }

        // With an empty thumbnail no load call is made, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(data.getThumb())) {
            if (image_rounding_radius > 0) {
                ImageLoadUtile.displayRoundCornerImg(holder.mImageView, data.getThumb(), image_rounding_radius);
            } else {
                ImageLoadUtile.display(holder.mImageView, data.getThumb());
            }
        }
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;

        public BannerViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.service_list_item_image);
            mTextView = view.findViewById(R.id.service_list_item_title);
        }
    }
}
