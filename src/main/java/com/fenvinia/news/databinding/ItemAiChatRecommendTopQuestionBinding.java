/*
 * Binds the item_ai_chat_recommend_top_question layout, a LinearLayout root with a single required
 * child, tvTitle, that bind locates before constructing the binding.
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
 * 视图绑定类，用于与布局 item_ai_chat_recommend_top_question 交互。
 */
public final class ItemAiChatRecommendTopQuestionBinding implements ViewBinding {
    /**
     * Root view; getRoot exposes it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemAiChatRecommendTopQuestionBinding(@NonNull LinearLayout rootView,
                                                  @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiChatRecommendTopQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChatRecommendTopQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so the return value is this layout's root. Parent, if any,
        // is used for layout params and for the optional addView.
        View root = inflater.inflate(R.layout.item_ai_chat_recommend_top_question, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChatRecommendTopQuestionBinding bind(@NonNull View rootView) {
        // 按 ID 查找必需的子视图，缺失时抛出异常
        String missingId;
        int id;

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            missingId = rootView.getResources().getResourceName(id);
            // With only tv_title required this is the sole failure path, and the message names the
            // full resource in the form package:id/tv_title.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ClassCastException here if the root is not a LinearLayout.
        return new ItemAiChatRecommendTopQuestionBinding((LinearLayout) rootView, tvTitle);
    }
}
