/*
 * Binds a compact picture item whose root is a ConstraintLayout holding an image, a type label
 * inside a LinearLayout, a tag icon and a dividing line. inflate and bind follow the same flow as
 * the other item bindings. bind makes five lookups by id in a fixed order and returns a typed
 * instance on success, or throws a NullPointerException naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class NewsListItemPictureStyle2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other item bindings, so the
   * cast in bind requires that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemType;

  @NonNull
  public final LinearLayout serviceTypeLayout;

  @NonNull
  public final ImageView tagIv;

  private NewsListItemPictureStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View dividingLine, @NonNull ShapeableImageView serviceListItemImage,
      @NonNull TextView serviceListItemType, @NonNull LinearLayout serviceTypeLayout,
      @NonNull ImageView tagIv) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemType = serviceListItemType;
    this.serviceTypeLayout = serviceTypeLayout;
    this.tagIv = tagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemPictureStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemPictureStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the item itself; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.news_list_item_picture_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemPictureStyle2Binding bind(@NonNull View rootView) {
    int id;
    // Each null result leaves id at the failed resource and breaks out. If service_type_layout is
    // missing, the earlier views were already found, but the error names service_type_layout.
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.service_list_item_image;
      // Requires a ShapeableImageView under this id; a plain ImageView would fail with
      // ClassCastException at this assignment.
      ShapeableImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_type;
      TextView serviceListItemType = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemType == null) {
        break missingId;
      }

      id = R.id.service_type_layout;
      LinearLayout serviceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeLayout == null) {
        break missingId;
      }

      id = R.id.tag_iv;
      ImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      // Reached only after all five children are non-null.
      return new NewsListItemPictureStyle2Binding((ConstraintLayout) rootView, dividingLine,
          serviceListItemImage, serviceListItemType, serviceTypeLayout, tagIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
