/*
 * Binds each reply (an AuthorModel) into a row of the shared hot-comment layout, with its avatar,
 * relative time, name, text and praise count. The library calls convert once for each visible row.
 * The nested-reply block and the count label of that layout are hidden, so rows built here never
 * show nested replies.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.AuthorModel;

import java.util.List;

public class CommentChildItemAdapter extends BaseQuickAdapter<AuthorModel, BaseViewHolder> implements LoadMoreModule {

    private final Context mContext;

    public CommentChildItemAdapter(List<AuthorModel> list, Context mContext) {
        super(R.layout.news_datail_item_hot_comment_discuss, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthorModel item) {
        // Null entries are skipped, and no view is touched for them.
        if (item != null) {
            ImageLoadUtile.getInstance().headImageDisplay((ImageView) holder.findView(R.id.iv_image), item.getImageUrl());
            holder.setText(R.id.tv_user_comment_time, DateUtil.getTimeFormatText(DateUtil.getDateTime(item.getTime())));
            holder.setText(R.id.tv_username, item.getName());
            holder.setText(R.id.tv_user_content, item.getContext());
            holder.setGone(R.id.rl_child, true);
            holder.setGone(R.id.tv_count, true);
            holder.setText(R.id.tv_number, "" + item.getCountPraise());
            // A praise flag of 0 picks the unpraised icon. Any other value, such as 1 or -1, shows
            // the praised icon.
            if (item.getIs_praise() == 0) {
                holder.setImageResource(R.id.iv_zan, R.mipmap.news_detail_zan_un);
            } else {
                holder.setImageResource(R.id.iv_zan, R.mipmap.news_detail_zan_sel);
            }
        }
    }
}
