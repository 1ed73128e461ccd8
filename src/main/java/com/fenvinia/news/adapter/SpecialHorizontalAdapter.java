/*
 * Shows special-topic news items in a horizontal strip, each with a title, a thumbnail with corner
 * radius 10, and a play icon for video items. Items without a thumbnail get the default picture,
 * also drawn rounded. A tap passes the item at that position to the detail helper.
 */
package com.fenvinia.news.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.NewsModelUtil;

public class SpecialHorizontalAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {

    public SpecialHorizontalAdapter() {
        super(R.layout.item_special_horizontal_2);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item is read from the adapter's current data by position.
                DetailUtils.getDetailActivity(getItem(position));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsModel item) {
        holder.setText(R.id.service_list_item_title, item.getTitle());
        ImageView iv = (ImageView) holder.getView(R.id.service_list_item_image);
        // The thumbnail check and the URL both come from the shared NewsModelUtil instance.
        if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(item)) {
            ImageLoadUtile.displayRoundCornerImg(iv, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10,
                    R.drawable.ic_default_pic, R.drawable.ic_default_pic);
        } else {
            ImageLoadUtile.displayRoundCornerImg(iv, R.drawable.ic_default_pic, 10);
        }
        // Both branches set visibility because holders are reused.
        if (item.getType() == Constant.Type.VIDEO) {
            holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_play).setVisibility(View.GONE);
        }


    }

}
