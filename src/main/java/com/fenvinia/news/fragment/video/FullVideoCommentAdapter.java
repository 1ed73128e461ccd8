/*
 * Renders top-level comments for the full-screen video comment list, treating each NewsModel's
 * AuthorModel as the comment and supporting paging through LoadMoreModule. A row that has replies
 * gets its own FullVideoChildCommentAdapter, which starts collapsed behind an expand label, and
 * the label and reply block toggle in place.
 */
package com.fenvinia.news.fragment.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;

import java.util.List;

public class FullVideoCommentAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {
    private final Context mContext;

    public FullVideoCommentAdapter(List<NewsModel> data, Context context) {
        super(R.layout.item_full_video_comment, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        // A row whose AuthorModel is null sets no views at all.
        if (item.getAuthorModel() != null) {
            ImageLoadUtile.getInstance().headImageDisplay((ImageView) helper.findView(R.id.iv_image), item.getAuthorModel().getImageUrl());
            helper.setText(R.id.tv_user_comment_time, DateUtil.getTimeFormatText(DateUtil.getDateTime(item.getAuthorModel().getTime())));
            helper.setText(R.id.tv_username, item.getAuthorModel().getName());
            helper.setText(R.id.tv_user_content, item.getAuthorModel().getContext());
            helper.setText(R.id.tv_number, item.getAuthorModel().getCountPraise() + "");
            // Address follows the same rule as reply rows: "未知" when empty, otherwise the address
            // with "网友" appended.
            if (TextUtils.isEmpty(item.getAuthorModel().getAddress())) {
                helper.setText(R.id.tv_address, "未知");
            } else {
                helper.setText(R.id.tv_address, item.getAuthorModel().getAddress().concat("网友"));
            }
            // Praise flag 0 selects the _n icon; any other value selects the _s icon.
            if (item.getAuthorModel().getIs_praise() == 0) {
                helper.setImageResource(R.id.iv_zan, R.drawable.ic_full_video_comment_zan_n);
            } else {
                helper.setImageResource(R.id.iv_zan, R.drawable.ic_full_video_comment_zan_s);
            }

            // With replies, the child list and its adapter are rebuilt on every bind and start
            // collapsed. For three replies the label reads "展开3条回复" (expand 3 replies). Tapping it
            // hides the label and shows ll_child, and tv_collapsing reverses that.
            if (item.getAuthorModel().getAuthorList() != null && item.getAuthorModel().getAuthorList().size() > 0) {
                helper.getView(R.id.tv_expanding).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_child).setVisibility(View.GONE);
                helper.setText(R.id.tv_expanding, "展开" + item.getAuthorModel().getAuthorList().size() + "条回复");
                RecyclerView rv_child = helper.getView(R.id.rv_child);
                rv_child.setLayoutManager(new LinearLayoutManager(getContext()));
                FullVideoChildCommentAdapter childCommentAdapter = new FullVideoChildCommentAdapter();
                rv_child.setAdapter(childCommentAdapter);
                childCommentAdapter.setList(item.getAuthorModel().getAuthorList());
                helper.getView(R.id.tv_expanding).setOnClickListener(v -> {
                    helper.getView(R.id.tv_expanding).setVisibility(View.GONE);
                    helper.getView(R.id.ll_child).setVisibility(View.VISIBLE);
                });
                helper.getView(R.id.tv_collapsing).setOnClickListener(v -> {
                    helper.getView(R.id.tv_expanding).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_child).setVisibility(View.GONE);
                });

            } else {
                // With no replies, both the expand label and the reply block are hidden, so a
                // recycled row shows no stale replies.
                helper.getView(R.id.tv_expanding).setVisibility(View.GONE);
                helper.getView(R.id.ll_child).setVisibility(View.GONE);
            }
        }
    }
}
