/*
 * Binds the item_question_answer layout, holding a status ImageView, question and choice
 * TextViews, and the LinearLayout root, which is also exposed as llRoot. The inflate overloads
 * build the view tree and hand it to bind, which may also be called on an already inflated view.
 * bind mixes child lookups with the root cast inside one labeled block, so the order decides
 * whether a missing child or a wrong root type is reported first. The private constructor stores
 * everything in final fields, tying the binding to a single tree.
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

public final class ItemQuestionAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvChoice;

    @NonNull
    public final TextView tvQuestion;

    private ItemQuestionAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
            @NonNull LinearLayout llRoot, @NonNull TextView tvChoice,
            @NonNull TextView tvQuestion) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.llRoot = llRoot;
        this.tvChoice = tvChoice;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and attached only by addView when attachToParent is true;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.item_question_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionAnswerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_status;
            // iv_status is looked up before the root cast, so if it is missing a
            // NullPointerException is thrown even when the root is not a LinearLayout.
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            // llRoot is the root itself, not a child; once iv_status is found, a root of another
            // type throws ClassCastException here before tv_choice is checked.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_choice;
            TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
            if (tvChoice == null) {
                break missingId;
            }

            // Reaching this lookup means iv_status and tv_choice were found; a missing tv_question
            // leaves id set to it.
            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            return new ItemQuestionAnswerBinding((LinearLayout) rootView, ivStatus, llRoot,
                    tvChoice, tvQuestion);
        }
        // id names the first view not found, e.g. tv_choice when the status image exists but the
        // choice text does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
