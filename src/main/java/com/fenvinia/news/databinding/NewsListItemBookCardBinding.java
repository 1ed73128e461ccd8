/*
 * Binds news_list_item_book_card, whose ConstraintLayout root holds one CardBookBanner found by
 * the id banner. inflate delegates to bind, which either returns the binding or throws naming the
 * banner id. rootLayout is the root itself, so it and getRoot() refer to the same view.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;
import com.fenvinia.news.adapter.CardBookBanner;

public final class NewsListItemBookCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CardBookBanner comes from the app's adapter package. The view under id banner must be of that
   * type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardBookBanner banner;

  @NonNull
  public final ConstraintLayout rootLayout;

  private NewsListItemBookCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardBookBanner banner, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBookCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBookCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach step below calls addView on parent, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.news_list_item_book_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBookCardBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.banner;
      CardBookBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the banner
      // lookup has succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new NewsListItemBookCardBinding((ConstraintLayout) rootView, banner, rootLayout);
    }
    // banner is the only id looked up, so it is the only name this message can contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
