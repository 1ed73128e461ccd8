/*
 * Binds the item_ai_chat_user layout: a RelativeLayout root whose one required child, tvContent,
 * is located by bind before the private constructor runs.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * 视图绑定类，用于与布局 item_ai_chat_user 交互。
 */
public final class ItemAiChatUserBinding implements ViewBinding {
    /**
     * Root; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    private ItemAiChatUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiChatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChatUserBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so this returns the layout root itself. addView on parent
        // follows only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_ai_chat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChatUserBinding bind(@NonNull View rootView) {
        // 按 ID 查找必需的子视图，缺失时抛出异常
        String missingId;
        int id;

        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            missingId = rootView.getResources().getResourceName(id);
            // This is the only check: a layout without tv_content fails with its full resource
            // name in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ItemAiChatUserBinding((RelativeLayout) rootView, tvContent);
    }
}
