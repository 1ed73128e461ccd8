/*
 * Wraps the dialog_short_dream_detail layout in a plain view binding that has no data-binding
 * variables. Its LinearLayout root holds a cover image, a tab strip, count, name and share texts,
 * and a ViewPager2. inflate always inflates without attaching, adds the root to the parent itself
 * when asked, and then calls bind. bind looks up each required view by id and builds the object
 * only if all six are found; otherwise it reports the first missing id in an exception.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * Binding for the short drama detail dialog.
 */
public final class DialogShortDreamDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It stays private, so callers reach the root only through the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final ViewPager2 vp;

  private DialogShortDreamDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TabLayout tab, @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvShare, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tab = tab;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortDreamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortDreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the returned view the layout root itself rather than the parent.
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_short_dream_detail, parent, false);
    // Attachment happens here instead. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortDreamDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names exactly the first view
    // not found. For example, if tab is absent, tv_count is never searched and the message names
    // tab.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogShortDreamDetailBinding((LinearLayout) rootView, ivCover, tab, tvCount, tvName, tvShare, vp);
    }
    // Resolves the numeric id to its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
