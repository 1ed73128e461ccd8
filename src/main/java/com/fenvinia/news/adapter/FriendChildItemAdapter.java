/*
 * Binds replies under a friend post (FriendDiscussItemData) into rows of the hot-discuss layout.
 * Each row shows the avatar, the relative publish time, the user's nickname, the text and the like
 * count. The nested-reply block and the count label are hidden in every row.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.FriendDiscussItemData;
import com.fenvinia.news.R;

import java.util.List;

public class FriendChildItemAdapter extends BaseQuickAdapter<FriendDiscussItemData, BaseViewHolder> implements LoadMoreModule {

    private final Context mContext;

    public FriendChildItemAdapter(List<FriendDiscussItemData> list, Context mContext) {
        super(R.layout.news_datail_item_hot_discuss, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendDiscussItemData item) {
        ImageLoadUtile.getInstance().headImageDisplay((ImageView) holder.findView(R.id.iv_image), item.getAvatar());
        holder.setText(R.id.tv_user_comment_time, DateUtil.getTimeFormatText(item.getPublishTime()));
        // getUser() must return non-null here, because its result is dereferenced directly to read
        // the nickname.
        holder.setText(R.id.tv_username, item.getUser().getNickname());
        holder.setText(R.id.tv_user_content, item.getContent());
        holder.setGone(R.id.rl_child, true);
        holder.setGone(R.id.tv_count, true);
        holder.setText(R.id.tv_number, "" + item.getLikeCount());
        // The liked flag is a boolean. True picks the "ready" like icon and false picks the
        // unselected one.
        if (item.isLiked()) {
            holder.setImageResource(R.id.iv_zan, R.mipmap.comment_list_zan_ready);
        } else {
            holder.setImageResource(R.id.iv_zan, R.mipmap.comment_list_zan_un);
        }
    }
}
