/*
 * Fills one reply row of a nested comment list from an AuthorModel, with one row for each item
 * given through setList.
 */
package com.fenvinia.news.fragment.video;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.AuthorModel;

public class FullVideoChildCommentAdapter extends BaseQuickAdapter<AuthorModel, BaseViewHolder> {
    public FullVideoChildCommentAdapter() {
        super(R.layout.item_full_video_comment_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorModel item) {
        ImageLoadUtile.getInstance().headImageDisplay((ImageView) helper.findView(R.id.iv_child_image), item.getImageUrl());
        helper.setText(R.id.tv_child_user_comment_time, DateUtil.getTimeFormatText(DateUtil.getDateTime(item.getTime())));
        helper.setText(R.id.tv_child_username, item.getName());
        helper.setText(R.id.tv_child_user_content, item.getContext());
        // A null or empty address shows "未知" (unknown); otherwise "网友" is appended to the address.
        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.tv_child_address, "未知");
        } else {
            helper.setText(R.id.tv_child_address, item.getAddress().concat("网友"));
        }
    }
}
