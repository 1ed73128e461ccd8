/*
 * Wraps an inflated news_list_item_e_study layout whose root is a CardView and exposes four of its
 * child views as typed final fields. Callers either use one of the inflate overloads, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child in a fixed order and throws as soon as one is missing, so every returned instance
 * holds four non-null views.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;
import com.youth.banner.Banner;

public final class NewsListItemEStudyBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final RelativeLayout topLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private NewsListItemEStudyBinding(
    @NonNull CardView rootView,
    @NonNull Banner banner,
    @NonNull ImageView imageTop,
    @NonNull View spaceLine,
    @NonNull RelativeLayout topLine
  ) {
    this.rootView = rootView;
    this.banner = banner;
    this.imageTop = imageTop;
    this.spaceLine = spaceLine;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemEStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemEStudyBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // The inflater is never asked to attach, so parent only supplies layout parameters. The view
    // is added by hand on the next lines, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.news_list_item_e_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemEStudyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.space_line;
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      RelativeLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Requires the root to be a CardView, matching getRoot's return type; any other root type
      // throws ClassCastException here.
      return new NewsListItemEStudyBinding((CardView) rootView, banner, imageTop, spaceLine,
          topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
