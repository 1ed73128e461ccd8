/*
 * Gives typed access to the news_list_item_special_two_line layout, whose LinearLayout root holds
 * an icon, a horizontal list and a title. The inflate overloads funnel into bind, which checks the
 * three children by id in declaration order. It throws a NullPointerException naming the first
 * absent one, so every public field of a returned holder is non-null. The holder keeps no state
 * beyond these final references.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorronex.view.RecyclerView;
import com.fenvinia.news.R;

/**
 * Binds news_list_item_special_two_line; newsHorizontal is the project's own RecyclerView type
 * from com.lorronex.view, not the androidx one.
 */
public final class NewsListItemSpecialTwoLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView newsHorizontal;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListItemSpecialTwoLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RecyclerView newsHorizontal,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.newsHorizontal = newsHorizontal;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemSpecialTwoLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemSpecialTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToRoot stays false here so that the optional
    // addView below is the single place the view joins a parent.
    View root = inflater.inflate(R.layout.news_list_item_special_two_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemSpecialTwoLineBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.news_horizontal;
      // The lookup result is cast to the com.lorronex.view RecyclerView imported above, so the
      // view with this id must be of that class or the assignment throws ClassCastException.
      RecyclerView newsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (newsHorizontal == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the root must be a LinearLayout for this
      // cast to hold.
      return new NewsListItemSpecialTwoLineBinding((LinearLayout) rootView, ivIcon, newsHorizontal,
          serviceListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
