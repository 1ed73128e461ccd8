/*
 * Binds the item_nine_picture layout, whose only required child is an NSImageView with ID image
 * inside a RelativeLayout root. inflate creates the view tree and calls bind, which looks the
 * image up and throws NullPointerException carrying the ID's resource name when it is missing. The
 * returned object keeps both the root and the image as final references for the life of the
 * binding.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorronex.view.NSImageView;
import com.fenvinia.news.R;

public final class ItemNinePictureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NSImageView image;

    private ItemNinePictureBinding(@NonNull RelativeLayout rootView,
            @NonNull NSImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNinePictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNinePictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps the parent's layout parameters without
        // adding the view; addView below does the attaching when asked, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_nine_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNinePictureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            // The lookup searches the root's descendants by ID; assigning the result to
            // NSImageView fails with ClassCastException if a view of another type carries that ID.
            NSImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root cast runs only after the image is found, so a missing image is reported
            // even when the root is not a RelativeLayout.
            return new ItemNinePictureBinding((RelativeLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
