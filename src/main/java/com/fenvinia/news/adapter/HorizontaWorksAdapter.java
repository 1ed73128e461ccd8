/*
 * Binds each news item's author as a row with avatar, name and a follow button styled from the
 * author's follow flag.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;

import java.util.List;

public class HorizontaWorksAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {

    /**
     * Kept to resolve the button text colours from resources.
     */
    private final Context mContext;

    public HorizontaWorksAdapter(List<NewsModel> data,Context context) {
        super(R.layout.news_workers_small_item, data);
        mContext=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsModel item) {

            // getAuthorModel() must not return null for any item. The avatar loads only for a
            // non-empty URL; with none, the view keeps its layout or recycled image.
            if (!TextUtils.isEmpty(item.getAuthorModel().getImageUrl())) {
                ImageLoadUtile.getInstance().headImageDisplay((ImageView) helper.getView(R.id.service_list_item_image), item.getAuthorModel().getImageUrl());
            }
            helper.setText(R.id.service_list_item_title, item.getAuthorModel().getName());


            // An is_follow of 0 gives the "+ 关注" button in blue on the un-followed background; any
            // other value, e.g. 1, gives "已关注" in grey.
            if (item.getAuthorModel().getIs_follow() == 0) {
                helper.setBackgroundResource(R.id.tv_button,R.drawable.subscription_button_un);
                helper.setText(R.id.tv_button,"+ 关注");
                helper.setTextColor(R.id.tv_button,mContext.getResources().getColor(R.color.subscription_blue));
            } else {
                helper.setBackgroundResource(R.id.tv_button,R.drawable.subscription_button);
                helper.setText(R.id.tv_button,"已关注");
                helper.setTextColor(R.id.tv_button,mContext.getResources().getColor(R.color.black_66));
            }
    }
}
