/*
 * Binds each top-level comment from a NewsModel list into the hot-comment row, and previews its
 * first reply inside the same row. convert reads the comment from getAuthorModel(). When that
 * comment's author list is non-empty, convert fills the child block from element 0, and it shows
 * the 'more' section only when there is more than one reply. Rows whose NewsModel has no
 * AuthorModel are left untouched.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsModel;

import java.util.List;

public class CommentListItemAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

    private final Context mContext;

    public CommentListItemAdapter(List<NewsModel> list, Context mContext) {
        super(R.layout.news_datail_item_hot_comment_discuss, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsModel item) {
        // Nothing is bound when the comment itself is missing.
        if (item.getAuthorModel() != null) {
            ImageLoadUtile.getInstance().headImageDisplay((ImageView) holder.findView(R.id.iv_image), item.getAuthorModel().getImageUrl());
            holder.setText(R.id.tv_user_comment_time, DateUtil.getTimeFormatText(DateUtil.getDateTime(item.getAuthorModel().getTime())));
            holder.setText(R.id.tv_username, item.getAuthorModel().getName());
            holder.setText(R.id.tv_user_content, item.getAuthorModel().getContext());
            holder.setText(R.id.tv_number, "" + item.getAuthorModel().getCountPraise());
            // A null or empty address shows a fixed placeholder label. Otherwise a fixed suffix is
            // appended to the address, so the field never shows the bare address.
            if (TextUtils.isEmpty(item.getAuthorModel().getAddress())) {
                holder.setText(R.id.tv_address, "未知");
            } else {
                holder.setText(R.id.tv_address, item.getAuthorModel().getAddress().concat("网友"));
            }
            // A flag of 0 selects the unpraised icon, and any other value selects the praised one.
            if (item.getAuthorModel().getIs_praise() == 0) {
                holder.setImageResource(R.id.iv_zan, R.mipmap.news_detail_zan_un);
            } else {
                holder.setImageResource(R.id.iv_zan, R.mipmap.news_detail_zan_sel);
            }
            // A null reply list and an empty one both take the else branch, which hides the child
            // block and the 'more' section.
            if (item.getAuthorModel().getAuthorList() != null && item.getAuthorModel().getAuthorList().size() > 0) {
                holder.setVisible(R.id.rl_child, true);
                // Only the first reply is previewed. Each element is cast to AuthorModel, so the
                // list must hold AuthorModel objects or the cast throws ClassCastException.
                ImageLoadUtile.getInstance().headImageDisplay((ImageView) holder.findView(R.id.iv_child_image), ((AuthorModel) item.getAuthorModel().getAuthorList().get(0)).getImageUrl());
                holder.setText(R.id.tv_child_user_comment_time, DateUtil.getTimeFormatText(DateUtil.getDateTime(((AuthorModel) item.getAuthorModel().getAuthorList().get(0)).getTime())));
                holder.setText(R.id.tv_child_username, ((AuthorModel) item.getAuthorModel().getAuthorList().get(0)).getName());
                holder.setText(R.id.tv_child_user_content, ((AuthorModel) item.getAuthorModel().getAuthorList().get(0)).getContext());
                holder.setText(R.id.tv_child_number, "" + ((AuthorModel) item.getAuthorModel().getAuthorList().get(0)).getCountPraise());
                if (TextUtils.isEmpty(((AuthorModel) item.getAuthorModel().getAuthorList().get(0)).getAddress())) {
                    holder.setText(R.id.tv_child_address, "未知");
                } else {
                    holder.setText(R.id.tv_child_address, ((AuthorModel) item.getAuthorModel().getAuthorList().get(0)).getAddress().concat("网友"));
                }

                if (((AuthorModel) item.getAuthorModel().getAuthorList().get(0)).getIs_praise() == 0) {
                    holder.setImageResource(R.id.iv_child_zan, R.mipmap.news_detail_zan_un);
                } else {
                    holder.setImageResource(R.id.iv_child_zan, R.mipmap.news_detail_zan_sel);
                }
                // With two or more replies (for example size 3) the 'more' section appears. With
                // exactly one it is hidden, because that single reply is already shown.
                if (item.getAuthorModel().getAuthorList().size() > 1) {
                    holder.setVisible(R.id.rl_child_more, true);
                } else {
                    holder.setGone(R.id.rl_child_more, true);
                }
            } else {
                // Both views are hidden explicitly, because a recycled row may still show them
                // from an earlier binding.
                holder.setGone(R.id.rl_child, true);
                holder.setGone(R.id.rl_child_more, true);
            }
        }
    }
}
