/*
 * Binds the item_ai_chat_recommend_question layout: a LinearLayout root with ivLogo, the
 * RecyclerView rvRecommend and four TextViews, tvAiHint, tvContent, tvHi and tvRefresh. Both
 * inflate overloads produce a view tree and pass it to bind. bind checks six IDs in turn and
 * builds the binding through the private constructor only when all are present. The class itself
 * sets no content; it only holds the references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * 视图绑定类，用于与布局 item_ai_chat_recommend_question 交互。
 */
public final class ItemAiChatRecommendQuestionBinding implements ViewBinding {
    /**
     * Root, returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final TextView tvAiHint;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvHi;

    @NonNull
    public final TextView tvRefresh;

    private ItemAiChatRecommendQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo, @NonNull RecyclerView rvRecommend, @NonNull TextView tvAiHint, @NonNull TextView tvContent, @NonNull TextView tvHi, @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.rvRecommend = rvRecommend;
        this.tvAiHint = tvAiHint;
        this.tvContent = tvContent;
        this.tvHi = tvHi;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching: the returned root has no layout params derived from a container.
     */
    @NonNull
    public static ItemAiChatRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChatRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // The third argument stays false so inflate returns the root of this layout, not parent;
        // this keeps bind working on the right view.
        View root = inflater.inflate(R.layout.item_ai_chat_recommend_question, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChatRecommendQuestionBinding bind(@NonNull View rootView) {
        // 按 ID 查找每个必需的子视图，缺失时抛出异常
        String missingId;
        // id carries the current lookup target into the error message.
        int id;

        id = R.id.iv_logo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.rv_recommend;
        RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
        if (rvRecommend == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Each check follows the same pattern, so a miss here reports tv_aiHint and leaves
        // tv_content, tv_hi and tv_refresh unchecked.
        id = R.id.tv_aiHint;
        TextView tvAiHint = ViewBindings.findChildViewById(rootView, id);
        if (tvAiHint == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_hi;
        TextView tvHi = ViewBindings.findChildViewById(rootView, id);
        if (tvHi == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_refresh;
        TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
        if (tvRefresh == null) {
            missingId = rootView.getResources().getResourceName(id);
            // getResourceName expands the ID to package, type and entry, giving a message ending
            // in a name of the form package:id/tv_refresh.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Arguments follow the constructor's order; ClassCastException is thrown here if the root
        // is not a LinearLayout.
        return new ItemAiChatRecommendQuestionBinding((LinearLayout) rootView, ivLogo, rvRecommend,
                tvAiHint, tvContent, tvHi, tvRefresh);
    }
}
