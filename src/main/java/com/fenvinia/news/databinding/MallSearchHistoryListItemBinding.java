/*
 * Wraps a mall_search_history_list_item row. bind looks up two ImageViews and a TextView by id in
 * a fixed order, stops at the first one missing and throws with that view's resource name. The
 * root is not looked up: it is cast to RelativeLayout and stored both as the private root and as
 * layout2, so getRoot() and layout2 return the same view.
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

public final class MallSearchHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delItem;

  @NonNull
  public final ImageView item;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final TextView title;

  private MallSearchHistoryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView delItem, @NonNull ImageView item, @NonNull RelativeLayout layout2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.delItem = delItem;
    this.item = item;
    this.layout2 = layout2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallSearchHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallSearchHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the row itself; the optional addView below
    // does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_search_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallSearchHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run del_item, item, title. id moves on only after a check passes, so if item is
    // missing the message names item even when title is also absent.
    missingId: {
      id = R.id.del_item;
      ImageView delItem = ViewBindings.findChildViewById(rootView, id);
      if (delItem == null) {
        break missingId;
      }

      id = R.id.item;
      ImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // No lookup here, so this step fails only with a ClassCastException when the root is another
      // view type.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MallSearchHistoryListItemBinding((RelativeLayout) rootView, delItem, item, layout2,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
