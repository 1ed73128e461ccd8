/*
 * Binds the item_ai_chat_related_news layout: a LinearLayout root with tvTitle and viewLine.
 * inflate produces the tree, and bind checks both IDs in order before calling the private
 * constructor, so each binding holds two non-null children and its root.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * 视图绑定类，用于与布局 item_ai_chat_related_news 交互。
 */
public final class ItemAiChatRelatedNewsBinding implements ViewBinding {
    /**
     * Root, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    private ItemAiChatRelatedNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiChatRelatedNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChatRelatedNewsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attach is always false at inflation, so the call yields this layout's root. Attaching
        // happens via addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_ai_chat_related_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChatRelatedNewsBinding bind(@NonNull View rootView) {
        // 按 ID 查找每个必需的子视图，缺失时抛出异常
        String missingId;
        // Shared across both lookups so each failure names its own ID.
        int id;

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.view_line;
        View viewLine = ViewBindings.findChildViewById(rootView, id);
        if (viewLine == null) {
            missingId = rootView.getResources().getResourceName(id);
            // tv_title is checked before view_line, so when both are missing only tv_title appears
            // in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ClassCastException here if the root is not a LinearLayout.
        return new ItemAiChatRelatedNewsBinding((LinearLayout) rootView, tvTitle, viewLine);
    }
}
