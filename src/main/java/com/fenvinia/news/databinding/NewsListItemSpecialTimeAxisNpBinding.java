/*
 * Binds the news_list_item_special_time_axis_np layout, a RelativeLayout root with an icon, a
 * nested RecyclerView and a title TextView. inflate always creates the view detached, optionally
 * adds it to the parent, then hands it to bind. bind resolves the three children by id in a fixed
 * order and builds the holder only when all three are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListItemSpecialTimeAxisNpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListItemSpecialTimeAxisNpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RecyclerView rvChild,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvChild = rvChild;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemSpecialTimeAxisNpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemSpecialTimeAxisNpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_item_special_time_axis_np, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemSpecialTimeAxisNpBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run icon, list, title. The first one that returns null decides which id the
      // exception names, even if later ones would also fail.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException rather than the missing-view error.
      return new NewsListItemSpecialTimeAxisNpBinding((RelativeLayout) rootView, ivIcon, rvChild,
          serviceListItemTitle);
    }
    // Turns the numeric id into its full package:type/entry resource name, so a layout without
    // service_list_item_title reports a name ending in id/service_list_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
