/*
 * Wraps the news_message_detail_item layout in a binding. inflate creates the views and hands the
 * root to bind. bind looks up the date text, the left and right images and the service text by id.
 * The RelativeLayout root is exposed twice, through getRoot() and through serviceListItemLayout,
 * and both return the same object.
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

public final class NewsMessageDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView ivImageLeft;

  @NonNull
  public final ImageView ivImageRight;

  @NonNull
  public final RelativeLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceText;

  private NewsMessageDetailItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull ImageView ivImageLeft, @NonNull ImageView ivImageRight,
      @NonNull RelativeLayout serviceListItemLayout, @NonNull TextView serviceText) {
    this.rootView = rootView;
    this.date = date;
    this.ivImageLeft = ivImageLeft;
    this.ivImageRight = ivImageRight;
    this.serviceListItemLayout = serviceListItemLayout;
    this.serviceText = serviceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsMessageDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsMessageDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this point, and attachment happens below, so
    // bind always receives the item root. If attachToParent is true with a null parent, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.news_message_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsMessageDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // If date, iv_image_left, iv_image_right or service_text is absent, the break skips
    // construction. id then still holds that view's id for the message below.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_image_left;
      ImageView ivImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLeft == null) {
        break missingId;
      }

      id = R.id.iv_image_right;
      ImageView ivImageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivImageRight == null) {
        break missingId;
      }

      // This value is the root itself, cast, and not an id lookup. It needs no null check and
      // leaves id unchanged.
      RelativeLayout serviceListItemLayout = (RelativeLayout) rootView;

      id = R.id.service_text;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      return new NewsMessageDetailItemBinding((RelativeLayout) rootView, date, ivImageLeft,
          ivImageRight, serviceListItemLayout, serviceText);
    }
    // The message carries the resource name of the first missing id. For example, when only
    // iv_image_right is absent, its name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
