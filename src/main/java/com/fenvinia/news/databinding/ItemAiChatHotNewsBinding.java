/*
 * Binds the item_ai_chat_hot_news layout: a RelativeLayout root plus the children ivCount,
 * tvCount, tvTitle and viewLine. inflate builds the view tree and hands it to bind, and bind can
 * also be called directly on a root inflated elsewhere. Either way bind is the only path to the
 * private constructor, so every field is non-null once an instance exists.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * 视图绑定类，用于与布局 item_ai_chat_hot_news 交互。
 */
public final class ItemAiChatHotNewsBinding implements ViewBinding {
    /**
     * Root view, typed as RelativeLayout because bind casts it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCount;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    private ItemAiChatHotNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCount, @NonNull TextView tvCount, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivCount = ivCount;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent; the inflater then has no container from which to build the root's
     * layout params.
     */
    @NonNull
    public static ItemAiChatHotNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChatHotNewsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so this call always returns the
        // inflated root itself. Parent, if given, only shapes the layout params.
        View root = inflater.inflate(R.layout.item_ai_chat_hot_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChatHotNewsBinding bind(@NonNull View rootView) {
        // 按 ID 查找每个必需的子视图，缺失时抛出异常
        String missingId;
        // Reused for each lookup so the error path reports the ID that just failed.
        int id;

        id = R.id.iv_count;
        ImageView ivCount = ViewBindings.findChildViewById(rootView, id);
        if (ivCount == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_count;
        TextView tvCount = ViewBindings.findChildViewById(rootView, id);
        if (tvCount == null) {
            missingId = rootView.getResources().getResourceName(id);
            // The first missing view wins: if both tv_count and tv_title are absent, only tv_count
            // is reported because it is checked first.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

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
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root of any type other than RelativeLayout throws ClassCastException here, after all
        // four lookups have passed.
        return new ItemAiChatHotNewsBinding((RelativeLayout) rootView, ivCount, tvCount, tvTitle,
                viewLine);
    }
}
