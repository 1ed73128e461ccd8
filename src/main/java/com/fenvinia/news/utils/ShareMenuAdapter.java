/*
 * Binds each ShareMenu to one item_share_menu row by reading its public icon and name fields.
 * Clicks are left to listeners set by whoever owns the adapter.
 */
package com.fenvinia.news.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.model.ShareMenu;

/**
 * The row of share targets in the share sheet: each entry's icon and name.
 */
public class ShareMenuAdapter extends BaseQuickAdapter<ShareMenu, BaseViewHolder> {

    public ShareMenuAdapter() {
        super(R.layout.item_share_menu);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareMenu item) {
        // icon is used as a drawable resource id.
        holder.setImageResource(R.id.iv_share_icon, item.icon);
        holder.setText(R.id.tv_share_name, item.name);
    }
}
