/*
 * Binds the item_news_top_child layout, exposing its RelativeLayout root and one MarqueeTextView
 * title as final fields. The inflate overloads create the view tree and pass it to bind, which
 * checks that the title child exists before building the object. bind also accepts an already
 * inflated view, as long as its root is a RelativeLayout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorronex.view.MarqueeTextView;
import com.fenvinia.news.R;

public final class ItemNewsTopChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MarqueeTextView serviceListItemTitle;

  private ItemNewsTopChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull MarqueeTextView serviceListItemTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsTopChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsTopChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attachment happens only through addView when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_news_top_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsTopChildBinding bind(@NonNull View rootView) {
    // rootLayout is the root view cast, not a looked-up child, so it is the same object getRoot()
    // returns; the cast runs first, so a wrong root type fails before the title check.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    int id = R.id.service_list_item_title;
    // With only one required child there is no labeled block; a null result goes straight to the
    // exception built from the title's resource name.
    MarqueeTextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
    if (serviceListItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemNewsTopChildBinding((RelativeLayout) rootView, rootLayout, serviceListItemTitle);
  }
}
