/*
 * Binds news_list_item_check, a LinearLayout root with a CheckBox next to an included
 * news_list_item row. bind checks checkbox, then news_item, passes the latter to
 * NewsListItemBinding.bind, and stores the nested binding, so the row's thirteen views are reached
 * through newsItem. Exceptions from the nested bind pass through unchanged.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListItemCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * A nested binding, not a View; its own getRoot() returns the news_item view found in bind.
   */
  @NonNull
  public final NewsListItemBinding newsItem;

  /**
   * Refers to the same LinearLayout as rootView, taken from the root in bind rather than looked up
   * by id.
   */
  @NonNull
  public final LinearLayout serviceListItemLayout;

  private NewsListItemCheckBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull NewsListItemBinding newsItem, @NonNull LinearLayout serviceListItemLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.newsItem = newsItem;
    this.serviceListItemLayout = serviceListItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row root; parent, if given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.news_list_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemCheckBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.news_item;
      View newsItem = ViewBindings.findChildViewById(rootView, id);
      if (newsItem == null) {
        break missingId;
      }
      // Runs NewsListItemBinding's full lookup on the nested view. If, say, tv_audioTime is absent
      // there, the NullPointerException names tv_audioTime even though this method's own lookups
      // passed.
      NewsListItemBinding binding_newsItem = NewsListItemBinding.bind(newsItem);

      // No lookup is needed because the root is this view; a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      return new NewsListItemCheckBinding((LinearLayout) rootView, checkbox, binding_newsItem,
          serviceListItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
