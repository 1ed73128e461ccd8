/*
 * Wraps an inflated item_news_list_widget layout in an object holding typed references to its
 * image, its text and its RelativeLayout root, so callers need no findViewById calls. Either
 * inflate overload builds the view tree and hands it to bind, which resolves each child by ID and
 * throws if one is absent. bind can also be called directly on a view that was inflated elsewhere.
 * Every field is final and set once in the private constructor, so a binding always reflects
 * exactly one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class ItemNewsListWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNewsPic;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  private ItemNewsListWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNewsPic, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivNewsPic = ivNewsPic;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters while leaving
    // attachment to the explicit addView below; passing true for attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_news_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_news_pic;
      ImageView ivNewsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsPic == null) {
        break missingId;
      }

      // rlContent is the root itself cast to RelativeLayout, so rlContent and getRoot() return the
      // same object, and a root of any other type throws ClassCastException here.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemNewsListWidgetBinding((RelativeLayout) rootView, ivNewsPic, rlContent,
          tvContent);
    }
    // id still holds the ID whose lookup failed, e.g. tv_content when iv_news_pic was found but
    // the text was not, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
