/*
 * Binds each conversation row by comparing the message's sender with the signed-in user taken from
 * ResourcePreloadUtil, so each row is named after the party who is not the user.
 */
package com.fenvinia.news.fragment.repoter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.ReporterMessageInfo;
import com.fenvinia.news.R;

/**
 * The conversations of the signed-in reader (or reporter): the other party's name and the latest
 * message.
 */
public class ChatUserListAdapter extends BaseQuickAdapter<ReporterMessageInfo, BaseViewHolder> implements LoadMoreModule {

    public ChatUserListAdapter() {
        super(R.layout.item_chat_user_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReporterMessageInfo item) {
        UserInfoModel user = ResourcePreloadUtil.getPreload().getUserInfoModel();
        // A reporter id takes priority over the plain user id. With no signed-in user, self is
        // null and every row shows the sender's name.
        String self = user == null ? null : user.getReporterID() != null ? user.getReporterID() : user.getId();
        boolean sentBySelf = self != null && self.equals(item.getFromUser());
        // If the user sent the latest message, the row shows the recipient's name (toName);
        // otherwise it shows the sender's.
        holder.setText(R.id.tv_name, sentBySelf ? item.getToName() : item.getFromName());
        holder.setText(R.id.tv_message, item.getContent());
    }
}
