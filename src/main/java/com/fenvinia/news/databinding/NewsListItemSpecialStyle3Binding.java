/*
 * Binds news_list_item_special_style3: a LinearLayout root with nine required children. These are
 * two divider views, a head view, a ShapeableImageView, a ConstraintLayout, a title and three
 * numbered TextViews. inflate builds the tree and passes its root to bind. bind resolves the
 * children in declaration order and hands them to the private constructor, so every field of a
 * returned binding is non-null. The first missing child aborts the call with a
 * NullPointerException naming its id.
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

public final class NewsListItemSpecialStyle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine0;

  @NonNull
  public final View dividingLine1;

  /**
   * Typed as plain View, so callers get no class-specific methods without a cast.
   */
  @NonNull
  public final View headLayout;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  @NonNull
  public final ConstraintLayout serviceListItemLayoutImage;

  @NonNull
  public final TextView serviceListItemTitle;

  /**
   * text0, text1 and text2 are three separate required TextViews; each must be present for bind to
   * succeed.
   */
  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private NewsListItemSpecialStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull View dividingLine0, @NonNull View dividingLine1, @NonNull View headLayout,
      @NonNull ShapeableImageView serviceListItemImage,
      @NonNull ConstraintLayout serviceListItemLayoutImage,
      @NonNull TextView serviceListItemTitle, @NonNull TextView text0, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.dividingLine0 = dividingLine0;
    this.dividingLine1 = dividingLine1;
    this.headLayout = headLayout;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemLayoutImage = serviceListItemLayoutImage;
    this.serviceListItemTitle = serviceListItemTitle;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemSpecialStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemSpecialStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns this layout's root. Attaching is left to
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.news_list_item_special_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemSpecialStyle3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dividing_line0;
      View dividingLine0 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine0 == null) {
        break missingId;
      }

      id = R.id.dividing_line1;
      View dividingLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine1 == null) {
        break missingId;
      }

      id = R.id.head_layout;
      // Any View class is accepted under head_layout, so this lookup can fail only by returning
      // null.
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.service_list_item_image;
      // Unlike head_layout, this lookup casts to ShapeableImageView, so a view of another class
      // here throws ClassCastException.
      ShapeableImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_layout_image;
      ConstraintLayout serviceListItemLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemLayoutImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Reached after all nine lookups. A root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new NewsListItemSpecialStyle3Binding((LinearLayout) rootView, dividingLine0,
          dividingLine1, headLayout, serviceListItemImage, serviceListItemLayoutImage,
          serviceListItemTitle, text0, text1, text2);
    }
    // Example: if text0 and text1 exist but text2 does not, id is R.id.text2 on leaving the block,
    // and the message names text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
