/*
 * List adapter with load-more support that shows each JhhInfo's entry name, plus either its remote
 * logo or a local icon, in the fragment_jhh_column_item_list layout.
 */
package com.fenvinia.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.news.R;

import java.util.List;

public class NewsListColumnItemAdapter extends BaseQuickAdapter<JhhInfo, BaseViewHolder> implements LoadMoreModule {

    public NewsListColumnItemAdapter(List<JhhInfo> data) {
        super(R.layout.fragment_jhh_column_item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JhhInfo item) {
        helper.setText(R.id.item_title, item.getEntryname());
        // A non-null uuid, not the logo itself, decides whether the remote logo is loaded. Setting
        // icon_attention in the other branch also replaces any image a recycled row still shows.
        if (item.getUuid() != null) {
            ImageLoadUtile.getInstance().subscribeImageDisplay((ImageView) helper.findView(R.id.image_view), item.getLogo());
        } else {
            helper.setImageResource(R.id.image_view, R.drawable.icon_attention);
        }
    }
}
