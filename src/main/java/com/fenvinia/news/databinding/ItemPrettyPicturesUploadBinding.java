/*
 * Binds the item_pretty_pictures_upload layout, exposing an EditText, a font_num TextView, two
 * ImageViews and a plain View under a ConstraintLayout root. The inflate overloads create the tree
 * and pass it to bind; bind may also wrap a view inflated elsewhere. bind looks the five children
 * up by ID in order inside a labeled block, and the first lookup returning null breaks out with id
 * naming that view. The code after the block converts that ID into a resource name and throws, so
 * the constructor is only reached with every view present.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class ItemPrettyPicturesUploadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etItem;

    @NonNull
    public final TextView fontNum;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivClose;

    /**
     * Declared as plain View, so any widget type with this ID satisfies the binding and callers
     * get only View methods on it.
     */
    @NonNull
    public final View view;

    private ItemPrettyPicturesUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etItem, @NonNull TextView fontNum, @NonNull ImageView iv,
            @NonNull ImageView ivClose, @NonNull View view) {
        this.rootView = rootView;
        this.etItem = etItem;
        this.fontNum = fontNum;
        this.iv = iv;
        this.ivClose = ivClose;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrettyPicturesUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrettyPicturesUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the parent's layout parameters without adding
        // the view; the explicit addView does that when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_pretty_pictures_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrettyPicturesUploadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_item;
            // The result is implicitly cast to EditText, so a view with this ID of another type
            // throws ClassCastException instead of the missing-view exception.
            EditText etItem = ViewBindings.findChildViewById(rootView, id);
            if (etItem == null) {
                break missingId;
            }

            id = R.id.font_num;
            TextView fontNum = ViewBindings.findChildViewById(rootView, id);
            if (fontNum == null) {
                break missingId;
            }

            // Reaching this lookup means et_item and font_num were found; if iv is missing, id
            // already holds iv for the message.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.view;
            // Because the target type is View, this lookup cannot fail on type, only when no view
            // carries the ID.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all five children are found, so missing
            // children are reported before a wrong root type.
            return new ItemPrettyPicturesUploadBinding((ConstraintLayout) rootView, etItem, fontNum,
                    iv, ivClose, view);
        }
        // Only reached through a break, with id holding the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
