/*
 * Inflates or binds news_list_item_child_column and checks that its single bound child, rv_child,
 * is present before building the binding. inflate always routes through bind, which throws
 * NullPointerException naming rv_child when the lookup returns null.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorronex.view.RecyclerView;
import com.fenvinia.news.R;

/**
 * Binding for news_list_item_child_column: a RelativeLayout root holding the rvChild list, which
 * is the com.lorronex.view RecyclerView, not the AndroidX one.
 */
public final class NewsListItemChildColumnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under rv_child must be of this exact class hierarchy; an AndroidX RecyclerView there
   * would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RecyclerView rvChild;

  private NewsListItemChildColumnBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvChild) {
    this.rootView = rootView;
    this.rvChild = rvChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemChildColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemChildColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, the addView call below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.news_list_item_child_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemChildColumnBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after rv_child
      // has been found.
      return new NewsListItemChildColumnBinding((RelativeLayout) rootView, rvChild);
    }
    // rv_child is the only id checked, so it is the only name this message can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
