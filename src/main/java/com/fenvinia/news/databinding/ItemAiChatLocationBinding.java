/*
 * Binds the item_ai_chat_location layout: a RelativeLayout root holding banner (a ConflictBanner),
 * the LinearLayouts llRight and llRoot, and the RecyclerView rvWeather. inflate creates the tree,
 * and bind locates the four children by ID before constructing the binding, so no field is ever
 * null. The binding configures none of these views; any content is set by callers through the
 * public fields.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;
import com.fenvinia.news.view.ConflictBanner;

/**
 * 视图绑定类，用于与布局 item_ai_chat_location 交互。
 */
public final class ItemAiChatLocationBinding implements ViewBinding {
    /**
     * Layout root, typed RelativeLayout by the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConflictBanner banner;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RecyclerView rvWeather;

    private ItemAiChatLocationBinding(@NonNull RelativeLayout rootView, @NonNull ConflictBanner banner, @NonNull LinearLayout llRight, @NonNull LinearLayout llRoot, @NonNull RecyclerView rvWeather) {
        this.rootView = rootView;
        this.banner = banner;
        this.llRight = llRight;
        this.llRoot = llRoot;
        this.rvWeather = rvWeather;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and returns the root detached.
     */
    @NonNull
    public static ItemAiChatLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChatLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Always inflated with attach set to false, so the result is this layout's root even when
        // parent is given. Attaching, if requested, is done by the addView below.
        View root = inflater.inflate(R.layout.item_ai_chat_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChatLocationBinding bind(@NonNull View rootView) {
        // 按 ID 查找每个必需的子视图，缺失时抛出异常
        String missingId;
        int id;

        id = R.id.banner;
        // findChildViewById is generic, so a view with this ID that is not a ConflictBanner fails
        // with ClassCastException at this assignment rather than returning null.
        ConflictBanner banner = ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.ll_right;
        LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
        if (llRight == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.ll_root;
        // llRoot is a LinearLayout while rootView must cast to RelativeLayout, so in any
        // successful bind they are different views.
        LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
        if (llRoot == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.rv_weather;
        RecyclerView rvWeather = ViewBindings.findChildViewById(rootView, id);
        if (rvWeather == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast runs after all four lookups; a root that is not a RelativeLayout throws
        // ClassCastException.
        return new ItemAiChatLocationBinding((RelativeLayout) rootView, banner, llRight, llRoot,
                rvWeather);
    }
}
