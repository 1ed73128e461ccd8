/*
 * Shows a user's tags as rows, each with a name and an optional icon loaded from the tag's URL.
 */
package com.fenvinia.news.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;

import java.util.List;

public class HorizontaTagsAdapter extends BaseQuickAdapter<UserInfoModel.TagModel, BaseViewHolder> {

    public HorizontaTagsAdapter(List<UserInfoModel.TagModel> data) {
        super(R.layout.user_tag_item, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserInfoModel.TagModel item) {
        helper.setText(R.id.tag_title, item.getName());
        // Visibility is set in both branches because rows are recycled: an empty or null URL hides
        // the image view, and a non-empty one shows it again before loading.
        if (TextUtils.isEmpty(item.getUrl())) {
            helper.setGone(R.id.tag_img, true);
        } else {
            helper.setVisible(R.id.tag_img, true);
            ImageLoadUtile.display((ImageView) helper.getView(R.id.tag_img), item.getUrl());
        }
    }
}
