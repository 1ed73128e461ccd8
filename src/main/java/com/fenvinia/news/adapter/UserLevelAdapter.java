/*
 * Shows one UserLevelResp per row in item_user_level, putting its name, minScore and maxScore into
 * three text views. The adapter has a single layout and keeps no state of its own.
 */
package com.fenvinia.news.adapter;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.fenvinia.news.R;
import com.fenvinia.news.network.entity.UserLevelResp;

public class UserLevelAdapter extends BaseQuickAdapter<UserLevelResp, BaseViewHolder> {

    public UserLevelAdapter() {
        super(R.layout.item_user_level);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserLevelResp userLevelResp) {
        holder.setText(R.id.tv_name, userLevelResp.name);
        holder.setText(R.id.tv_min, userLevelResp.minScore);
        holder.setText(R.id.tv_max, userLevelResp.maxScore);

    }
}
