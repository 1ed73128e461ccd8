/*
 * Renders the grid of images picked for publishing, where an item with no URL is the add-picture
 * slot. That slot shows only the add icon and hides the picture and its close button. An item with
 * a URL loads the picture and shows the close button.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.PrettyUpLoadData;

import java.util.List;

public class PublishAdapter extends BaseQuickAdapter<PrettyUpLoadData, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public PublishAdapter(List<PrettyUpLoadData> data, Context context) {
        super(R.layout.publish_image_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PrettyUpLoadData item) {

        // A null or empty URL marks the add slot. Holders are reused, so each branch sets both
        // views' visibility explicitly.
        if (TextUtils.isEmpty(item.getUrl())) {
            holder.setImageResource(R.id.iv_add, R.drawable.icon_add);
            holder.setGone(R.id.iv_close, true);
            holder.setGone(R.id.iv, true);
        } else {
            ImageView iv = holder.getView(R.id.iv);
            // The add icon is passed as the fallback drawable while or if the picture fails to
            // load.
            ImageLoadUtile.loadImage(iv, item.getUrl(), R.drawable.icon_add);
            holder.setVisible(R.id.iv_close, true);
            holder.setVisible(R.id.iv, true);
        }
    }
}
