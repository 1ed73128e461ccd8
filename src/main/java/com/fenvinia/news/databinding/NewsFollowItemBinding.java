/*
 * Wraps the news_follow_item layout, whose RelativeLayout root also serves as
 * serviceListItemLayout. Alongside it, the holder exposes a dividing line, an image, a follow text
 * and a title. Both inflate overloads inflate the layout detached and hand it to bind. bind looks
 * up four child views by id in order and throws, naming the first one it did not find. Because
 * serviceListItemLayout is the root itself, it needs no lookup and is never reported missing.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsFollowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView serviceFollow;

  /**
   * The same object as rootView and getRoot(); it is not found as a child.
   */
  @NonNull
  public final RelativeLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsFollowItemBinding(@NonNull RelativeLayout rootView, @NonNull View dividingLine,
      @NonNull ImageView ivImage, @NonNull TextView serviceFollow,
      @NonNull RelativeLayout serviceListItemLayout, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.ivImage = ivImage;
    this.serviceFollow = serviceFollow;
    this.serviceListItemLayout = serviceListItemLayout;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root. With attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.news_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFollowItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.service_follow;
      TextView serviceFollow = ViewBindings.findChildViewById(rootView, id);
      if (serviceFollow == null) {
        break missingId;
      }

      // Taken straight from the root instead of searched for, because findChildViewById looks
      // below the root. The cast fails with ClassCastException unless the root is a
      // RelativeLayout.
      RelativeLayout serviceListItemLayout = (RelativeLayout) rootView;

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new NewsFollowItemBinding((RelativeLayout) rootView, dividingLine, ivImage,
          serviceFollow, serviceListItemLayout, serviceListItemTitle);
    }
    // Reached only through a break, so id names the first missing view; for example, iv_image when
    // the divider was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
