/*
 * Binds item_card_book, a ConstraintLayout root with a ShapeableImageView, a title TextView and a
 * LinearLayout. inflate builds the tree, optionally adds it to a parent and hands it to bind. bind
 * looks up the three children in order, throws on the first absent one, and otherwise returns a
 * binding whose fields all refer to views in that tree.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class ItemCardBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final LinearLayout spaceTagLayout;

  /**
   * Private, so the only way in is through bind, after each argument has been checked for null.
   */
  private ItemCardBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView serviceListItemImage, @NonNull TextView serviceListItemTitle,
      @NonNull LinearLayout spaceTagLayout) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
    this.spaceTagLayout = spaceTagLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is the layout root, not parent. The optional attach
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_card_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Each lookup first records its id. If service_list_item_image is present but
      // service_list_item_title is not, the error names service_list_item_title.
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

      id = R.id.space_tag_layout;
      LinearLayout spaceTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceTagLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCardBookBinding((ConstraintLayout) rootView, serviceListItemImage,
          serviceListItemTitle, spaceTagLayout);
    }
    // getResourceName yields "package:id/entry" for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
