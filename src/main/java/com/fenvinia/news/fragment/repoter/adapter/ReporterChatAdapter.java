/*
 * Picks one of two layouts for each message by its sender. Messages whose fromUser equals the id
 * given to the constructor get the right-side layout and all others the left-side one; both are
 * filled with the sender's name and text.
 */
package com.fenvinia.news.fragment.repoter.adapter;

import static com.fenvinia.network.entity.ReporterChatInfoKt.CHAT_LEFT;
import static com.fenvinia.network.entity.ReporterChatInfoKt.CHAT_RIGHT;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.network.entity.ReporterMessageInfo;
import com.fenvinia.news.R;

/**
 * The messages of one conversation with a reporter: the other party's on the left, the reader's own on the right.
 */
public class ReporterChatAdapter extends BaseQuickAdapter<ReporterMessageInfo, BaseViewHolder> implements LoadMoreModule {
    /** The id the reader chats under (fromUserId). */
    private final String self;

    public ReporterChatAdapter(String self) {
        super(R.layout.item_chat_user_list);
        this.self = self;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null self makes every message CHAT_LEFT.
        return self != null && self.equals(getItem(position).getFromUser()) ? CHAT_RIGHT : CHAT_LEFT;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The left type reuses the conversation-list row layout, so both layouts must contain
        // tv_name and tv_message for convert to fill them.
        return createBaseViewHolder(parent, viewType == CHAT_RIGHT ? R.layout.item_reporter_chat_right : R.layout.item_chat_user_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReporterMessageInfo item) {
        holder.setText(R.id.tv_name, item.getFromName());
        holder.setText(R.id.tv_message, item.getContent());
    }
}
