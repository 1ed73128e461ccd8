/*
 * Binds an item layout rooted at a RelativeLayout that contains a PhotoView from
 * com.fenvinia.view.photoview and a TextView. inflate builds the tree from the layout resource and
 * passes it to bind, which finds the two children by id and returns a binding only when both
 * exist.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;
import com.fenvinia.view.photoview.PhotoView;

public final class NewsListHorizontalPricturItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field type is PhotoView, so the view with this id in the layout must be that class or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final PhotoView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListHorizontalPricturItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView serviceListItemImage, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListHorizontalPricturItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListHorizontalPricturItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.news_list_horizontal_prictur_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListHorizontalPricturItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.service_list_item_image;
      // If this lookup returns null, the title is not searched and the exception names
      // service_list_item_image.
      PhotoView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new NewsListHorizontalPricturItemBinding((RelativeLayout) rootView,
          serviceListItemImage, serviceListItemTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
