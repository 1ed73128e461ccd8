/*
 * Wraps an inflated item_ai_chat_hot_activity_item layout and exposes its children ivCover,
 * tvTitle and viewLine as typed fields. Both inflate methods end in bind, and bind alone calls the
 * private constructor after checking every child, so each instance holds non-null views.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

/**
 * 视图绑定类，用于与布局 item_ai_chat_hot_activity_item 交互。
 */
public final class ItemAiChatHotActivityItemBinding implements ViewBinding {
    /**
     * Layout root, returned by getRoot as the ConstraintLayout that bind cast it to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    private ItemAiChatHotActivityItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivCover, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiChatHotActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChatHotActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the new root rather than parent.
        // Parent still supplies layout params for the root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_ai_chat_hot_activity_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, else this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChatHotActivityItemBinding bind(@NonNull View rootView) {
        // 按 ID 查找每个必需的子视图，缺失时抛出异常
        String missingId;
        int id;

        id = R.id.iv_cover;
        ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) {
            missingId = rootView.getResources().getResourceName(id);
            // Lookups run in the order iv_cover, tv_title, view_line and stop at the first miss.
            // getResourceName gives the full name, so the message reads "Missing required view
            // with ID: " followed by a name of the form package:id/iv_cover.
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

        // The cast comes after all lookups, so a root that is not a ConstraintLayout fails here
        // with ClassCastException.
        return new ItemAiChatHotActivityItemBinding((ConstraintLayout) rootView, ivCover, tvTitle,
                viewLine);
    }
}
