/*
 * Holds the single head ImageView of the news_detail_item_style_head layout, together with its
 * LinearLayout root. Both inflate overloads inflate that layout and pass it to bind. bind looks up
 * head by id and throws with the id's resource name if head is absent. bind also works on a view
 * that is already inflated.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsDetailItemStyleHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView head;

  private NewsDetailItemStyleHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView head) {
    this.rootView = rootView;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailItemStyleHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailItemStyleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so inflate returns the layout root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.news_detail_item_style_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailItemStyleHeadBinding bind(@NonNull View rootView) {
    ImageView head = ViewBindings.findChildViewById(rootView, R.id.head);
    if (head == null) {
      String missingId = rootView.getResources().getResourceName(R.id.head);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root view is not a LinearLayout.
    return new NewsDetailItemStyleHeadBinding((LinearLayout) rootView, head);
  }
}
