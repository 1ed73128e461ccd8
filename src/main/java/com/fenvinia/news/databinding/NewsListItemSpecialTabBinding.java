/*
 * Binds news_list_item_special_tab: a LinearLayout root with two RecyclerViews of different types
 * and a TextView. inflate hands the new root to bind. bind looks up rv_child, rv_tab and tv_next
 * in that order and builds the binding only when all three are found; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * rvChild is the androidx RecyclerView, while rvTab is com.lorronex.view.RecyclerView. The fully
 * qualified name keeps the two types apart in one file.
 */
public final class NewsListItemSpecialTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final com.lorronex.view.RecyclerView rvTab;

  @NonNull
  public final TextView tvNext;

  private NewsListItemSpecialTabBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChild, @NonNull com.lorronex.view.RecyclerView rvTab,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.rvChild = rvChild;
    this.rvTab = rvTab;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemSpecialTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemSpecialTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView below does it on request and throws
    // NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.news_list_item_special_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemSpecialTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_child;
      // The result is cast to the imported androidx RecyclerView, so a view of an unrelated class
      // under rv_child throws ClassCastException.
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      // The view under rv_tab must be a com.lorronex.view.RecyclerView, or this assignment throws
      // ClassCastException.
      com.lorronex.view.RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // All three children were found. The root cast to LinearLayout throws ClassCastException if
      // the layout root is another class.
      return new NewsListItemSpecialTabBinding((LinearLayout) rootView, rvChild, rvTab, tvNext);
    }
    // Example: if rv_child is found but rv_tab is not, id still holds R.id.rv_tab, so the message
    // names rv_tab and never tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
