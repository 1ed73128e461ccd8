/*
 * Binds the news_work_item layout, whose root is a CardView. inflate creates the views and bind
 * finds one ImageView and three TextView children by id. The binding exposes the card only through
 * getRoot(), with no separate field for it.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsWorkItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  private NewsWorkItemBinding(@NonNull CardView rootView,
      @NonNull ImageView serviceListItemImage, @NonNull TextView tvButton,
      @NonNull TextView tvName, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.tvButton = tvButton;
    this.tvName = tvName;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the card itself because attachToRoot is false. The parent only shapes its
    // layout parameters, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsWorkItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order service_list_item_image, tv_button, tv_name, tv_text. The first one
    // that returns null breaks out with its id kept.
    missingId: {
      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CardView; another root type throws
      // ClassCastException here.
      return new NewsWorkItemBinding((CardView) rootView, serviceListItemImage, tvButton, tvName,
          tvText);
    }
    // The message names the first absent view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
