/*
 * List adapter for topic rows that binds each TopicInfo to the item_choose_topic layout.
 * Implementing LoadMoreModule gives it the load-more support that ChooseTopicDialog turns on for
 * paging.
 */
package com.aliyun.svideo.editor.publish;

import com.aliyun.svideo.editor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.network.entity.TopicInfo;

public class ChooseTopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> implements LoadMoreModule {

    public ChooseTopicAdapter() {
        super(R.layout.item_choose_topic);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TopicInfo topicInfo) {
        // The name is wrapped in hash marks on both sides, so a topic named travel is shown as
        // #travel#.
        baseViewHolder.setText(R.id.tv_name, "#" + topicInfo.getTopicName() + "#");
    }
}
