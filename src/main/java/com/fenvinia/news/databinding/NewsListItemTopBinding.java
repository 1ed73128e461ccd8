/*
 * Binds the news_list_item_top layout, a RelativeLayout root holding a nested RecyclerView. The
 * root is exposed twice, as getRoot() and as rootLayout, and both refer to the same object. bind
 * checks only rv_child by id.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListItemTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvChild;

  private NewsListItemTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView rvChild) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rvChild = rvChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemTopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root view itself serves as rootLayout, so it needs no lookup or id and cannot fail the
      // check.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // This is the first and only id assignment, made before the sole break, which lets the code
      // after the block read id.
      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      // rootView and rootLayout are the same instance here, cast twice.
      return new NewsListItemTopBinding((RelativeLayout) rootView, rootLayout, rvChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
