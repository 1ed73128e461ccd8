/*
 * Binds the item_ai_chat_hot_news_detail layout, whose LinearLayout root holds ivCount, tvCount,
 * tvTime, tvTitle and viewLine. Control runs from inflate to bind to the private constructor; bind
 * resolves all five children by ID and refuses to build a binding if any is absent. The binding
 * keeps only references: it reads nothing from the views and holds no other state.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * 视图绑定类，用于与布局 item_ai_chat_hot_news_detail 交互。
 */
public final class ItemAiChatHotNewsDetailBinding implements ViewBinding {
    /**
     * Root view; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCount;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    private ItemAiChatHotNewsDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCount, @NonNull TextView tvCount, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivCount = ivCount;
        this.tvCount = tvCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The new root is returned detached and without layout params taken from a container.
     */
    @NonNull
    public static ItemAiChatHotNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChatHotNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing false here keeps the inflater's return value the inflated root. When
        // attachToParent is true the root joins parent through addView, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.item_ai_chat_hot_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChatHotNewsDetailBinding bind(@NonNull View rootView) {
        // 按 ID 查找每个必需的子视图，缺失时抛出异常
        String missingId;
        // Holds the ID under test so the failing branch can name it.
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
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_time;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            missingId = rootView.getResources().getResourceName(id);
            // getResourceName turns the numeric ID into its full resource name, so a missing
            // tv_time is reported with a name of the form package:id/tv_time.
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
            // The five checks run in alphabetical field order; the first absent view aborts
            // binding and the remaining ones are not looked up.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ClassCastException here if the root is not a LinearLayout; this can only happen after
        // every child was found.
        return new ItemAiChatHotNewsDetailBinding((LinearLayout) rootView, ivCount, tvCount, tvTime,
                tvTitle, viewLine);
    }
}
