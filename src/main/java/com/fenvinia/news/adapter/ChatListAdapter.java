/*
 * Binds comment entries (DiscussInfo) to chat rows. Each row shows the commenter's avatar through
 * ImageLoadUtile's head-image loader, their name and the comment text. LoadMoreModule gives the
 * adapter the library's load-more footer for paging in further comments.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.DiscussInfo;
import com.fenvinia.news.R;

import java.util.List;

public class ChatListAdapter extends BaseQuickAdapter<DiscussInfo, BaseViewHolder> implements LoadMoreModule {

    private final Context mContext;

    public ChatListAdapter(List<DiscussInfo> lastOnes, Context mContext) {
        super(R.layout.news_datail_item_chat, lastOnes);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DiscussInfo item) {
        ImageView imageView = viewHolder.findView(R.id.news_image);
        // Avatars go through the shared ImageLoadUtile instance's headImageDisplay rather than the
        // static display call that the banner adapters use.
        ImageLoadUtile.getInstance().headImageDisplay(imageView,item.getHead());
        viewHolder.setText(R.id.tv_username, item.getCommentmanname());
        viewHolder.setText(R.id.tv_user_content, item.getContent());
    }

}
