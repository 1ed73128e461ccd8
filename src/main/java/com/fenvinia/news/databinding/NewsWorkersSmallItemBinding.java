/*
 * Binds a card-shaped list item layout. inflate expands news_workers_small_item and passes its
 * root to bind. bind looks up an image view and two text views by id and stores them, with the
 * root, in a holder of final fields, so callers never search the tree themselves. bind stops at
 * the first id it cannot find and throws a NullPointerException that names it.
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

public final class NewsWorkersSmallItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView tvButton;

  private NewsWorkersSmallItemBinding(@NonNull CardView rootView,
      @NonNull ImageView serviceListItemImage, @NonNull TextView serviceListItemTitle,
      @NonNull TextView tvButton) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsWorkersSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and it is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsWorkersSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root, which is what
    // bind needs, instead of the parent. Attaching is done by hand afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_workers_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsWorkersSmallItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // The layout root itself must be a CardView; any other root type makes this cast throw
      // ClassCastException.
      return new NewsWorkersSmallItemBinding((CardView) rootView, serviceListItemImage,
          serviceListItemTitle, tvButton);
    }
    // id still holds the id that failed. For example, with tv_button absent the message ends in
    // its full resource name, in the form <package>:id/tv_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
