/*
 * Binds news_list_item_special_small_banner, whose root is a ConstraintLayout holding a
 * ConflictBanner and a dividing view. inflate hands the new root to bind, which requires both
 * children before building the binding. rootLayout is the root view itself, so rootView and
 * rootLayout refer to one object.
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
import com.fenvinia.news.view.ConflictBanner;

public final class NewsListItemSpecialSmallBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConflictBanner banner;

  @NonNull
  public final View dividingLine;

  /**
   * Same object as rootView. This public field lets callers reach the root without calling
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private NewsListItemSpecialSmallBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConflictBanner banner, @NonNull View dividingLine,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.dividingLine = dividingLine;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemSpecialSmallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemSpecialSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView does it when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.news_list_item_special_small_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemSpecialSmallBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      ConflictBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      // No lookup for the root: findChildViewById searches only below rootView, so the root itself
      // is cast instead. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new NewsListItemSpecialSmallBannerBinding((ConstraintLayout) rootView, banner,
          dividingLine, rootLayout);
    }
    // Only banner or dividing_line can be named here, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
