/*
 * Binds a news list row. inflate expands news_yt_list_item, and bind finds a divider view, an
 * image view and three text views by id, storing them with the LinearLayout root in a holder of
 * final fields. serviceListItemLayout and getRoot return the same view object. Lookups run in a
 * fixed order, and the first missing id ends binding with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsYtListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView ivImage;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemSource;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsYtListItemBinding(@NonNull LinearLayout rootView, @NonNull View dividingLine,
      @NonNull ImageView ivImage, @NonNull LinearLayout serviceListItemLayout,
      @NonNull TextView serviceListItemPublicTime, @NonNull TextView serviceListItemSource,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.ivImage = ivImage;
    this.serviceListItemLayout = serviceListItemLayout;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemSource = serviceListItemSource;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsYtListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsYtListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the row's own root instead of the parent; the parent
    // only supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.news_yt_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsYtListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, so the code after it runs only when a required
    // view is absent.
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

      // No lookup is needed for this field, since the root is taken as the item layout. It must be
      // a LinearLayout or the cast throws ClassCastException.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      id = R.id.service_list_item_public_time;
      TextView serviceListItemPublicTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemPublicTime == null) {
        break missingId;
      }

      id = R.id.service_list_item_source;
      TextView serviceListItemSource = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemSource == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as serviceListItemLayout.
      return new NewsYtListItemBinding((LinearLayout) rootView, dividingLine, ivImage,
          serviceListItemLayout, serviceListItemPublicTime, serviceListItemSource,
          serviceListItemTitle);
    }
    // id holds the last id tried, which is the missing one. For example, with the source view
    // absent the message names service_list_item_source, and the title lookup after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
