/*
 * Binds the news_list_item_banner layout, a ConstraintLayout root holding one required
 * ChangeBanner child. inflate delegates to bind, where only the videoBanner lookup can fail.
 * rootLayout is not looked up; it is taken from the root itself.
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
import com.fenvinia.news.view.videobanner.banner.ChangeBanner;

public final class NewsListItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as getRoot(), since bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ChangeBanner videoBanner;

  private NewsListItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ChangeBanner videoBanner) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.videoBanner = videoBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_item_banner, parent, false);
    // Attaches only on request, so a null parent is acceptable only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root doubles as rootLayout, so a root of any other type fails here with
      // ClassCastException before any lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.videoBanner;
      ChangeBanner videoBanner = ViewBindings.findChildViewById(rootView, id);
      if (videoBanner == null) {
        break missingId;
      }

      return new NewsListItemBannerBinding((ConstraintLayout) rootView, rootLayout, videoBanner);
    }
    // Only videoBanner can be named here, as it is the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
