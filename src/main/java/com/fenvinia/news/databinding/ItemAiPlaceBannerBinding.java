/*
 * Binds the item_ai_place_banner layout: a LinearLayout root with three ProgressBars, three
 * RelativeLayouts and six TextViews, all required. Data flows one way, from inflate to bind to the
 * private constructor; bind runs twelve ID checks, and no binding exists unless all pass. Fields,
 * constructor parameters and the lookups in bind all follow the same order (progress bars, then
 * rl, tag and title views, each numbered 1 to 3), so adding or removing a view means changing all
 * three places together. The class sets no content and keeps no state besides the view references.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * 视图绑定类，用于与布局 item_ai_place_banner 交互。
 */
public final class ItemAiPlaceBannerBinding implements ViewBinding {
    /**
     * Layout root, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by R.id.progressBar1, unlike rl1 and tvTag1, whose IDs are rl_1 and tv_tag1. Field
     * names do not mirror ID spelling, so search the layout by ID.
     */
    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final ProgressBar progressBar3;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rl2;

    @NonNull
    public final RelativeLayout rl3;

    @NonNull
    public final TextView tvTag1;

    @NonNull
    public final TextView tvTag2;

    @NonNull
    public final TextView tvTag3;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    private ItemAiPlaceBannerBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
        this.rootView = rootView;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.tvTag3 = tvTag3;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root is returned detached, and the inflater has no container to build its
     * layout params from.
     */
    @NonNull
    public static ItemAiPlaceBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiPlaceBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false, so the result is always this layout's root. Parent, when
        // given, informs layout params, and the addView below attaches only on request.
        View root = inflater.inflate(R.layout.item_ai_place_banner, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiPlaceBannerBinding bind(@NonNull View rootView) {
        // 按 ID 查找每个必需的子视图，缺失时抛出异常
        String missingId;
        // id tracks the current target across all twelve lookups so the error names the one that
        // failed.
        int id;

        id = R.id.progressBar1;
        ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
        if (progressBar1 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.progressBar2;
        ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
        if (progressBar2 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.progressBar3;
        ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
        if (progressBar3 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The three progress bars are all checked before any RelativeLayout, so a missing
        // progressBar3 is reported even when rl_1 is also absent.
        id = R.id.rl_1;
        RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
        if (rl1 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.rl_2;
        RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
        if (rl2 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.rl_3;
        RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
        if (rl3 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_tag1;
        TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTag1 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_tag2;
        TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
        if (tvTag2 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_tag3;
        TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
        if (tvTag3 == null) {
            missingId = rootView.getResources().getResourceName(id);
            // Each failure builds its message from getResourceName, here a name of the form
            // package:id/tv_tag3, and skips every later check.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_title1;
        TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle1 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_title2;
        TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle2 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_title3;
        TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle3 == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Arguments must match the constructor's parameter order. Several share a type, so
        // swapping tvTag1 and tvTitle1, for example, would compile but bind the wrong views. A
        // root that is not a LinearLayout throws ClassCastException here.
        return new ItemAiPlaceBannerBinding((LinearLayout) rootView, progressBar1, progressBar2,
                progressBar3, rl1, rl2, rl3, tvTag1, tvTag2, tvTag3, tvTitle1, tvTitle2, tvTitle3);
    }
}
