/*
 * Holds typed references to the views of one inflated subscription_header_item layout: a
 * ConstraintLayout root with two ImageViews, four TextViews and a plain View. Construction goes
 * through bind, either directly on an inflated root or via the inflate overloads. bind looks up
 * the seven children by id in a fixed order, stops at the first one not found, and throws with
 * that id's name. Only when every lookup succeeds does it return a holder whose fields are all
 * non-null.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class SubscriptionHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View view7;

  private SubscriptionHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ImageView ivIcon, @NonNull TextView tvBtn,
      @NonNull TextView tvContent, @NonNull TextView tvHeaderTitle, @NonNull TextView tvName,
      @NonNull View view7) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.ivIcon = ivIcon;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvName = tvName;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here because attachToRoot is false. Attaching is
    // done afterwards by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.subscription_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionHeaderItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still naming it.
    int id;
    missingId: {
      // The lookups run in this order: imageView3, iv_icon, tv_btn, tv_content, tv_header_title,
      // tv_name, view7. id is overwritten before each lookup, so whatever value it holds at a
      // break identifies the failing child.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Other root types throw
      // ClassCastException here even though every child lookup passed.
      return new SubscriptionHeaderItemBinding((ConstraintLayout) rootView, imageView3, ivIcon,
          tvBtn, tvContent, tvHeaderTitle, tvName, view7);
    }
    // Example: if imageView3 and iv_icon are found but tv_btn is not, the break leaves id equal to
    // R.id.tv_btn. The message then names tv_btn, and the four later children are never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
