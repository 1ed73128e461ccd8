/*
 * Binds the item_special_child_horizontal layout, exposing the LinearLayout root as llRoot
 * together with an image and a title found inside it. The inflate overloads inflate the layout and
 * pass the root to bind. bind takes llRoot from the root itself, then looks up the image and the
 * title in that order. It throws a NullPointerException naming the first one that is absent.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class ItemSpecialChildHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llRoot holds the same object as rootView, set in bind by casting the root.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  private ItemSpecialChildHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull ShapeableImageView serviceListItemImage,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialChildHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialChildHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_special_child_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialChildHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly rather than searched for, because findChildViewById looks only
      // below the root and would never match the root's own ID. The cast throws a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      // From here on, id tracks the view being searched for, so a break reports
      // service_list_item_image or service_list_item_title, whichever fails first.
      id = R.id.service_list_item_image;
      ShapeableImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as llRoot.
      return new ItemSpecialChildHorizontalBinding((LinearLayout) rootView, llRoot,
          serviceListItemImage, serviceListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
