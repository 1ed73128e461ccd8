/*
 * Wraps a LinearLayout row of four TextViews so callers reach them as itemTools1 to itemTools4
 * instead of looking each one up. Both inflate overloads end in bind, which finds the four
 * children in numeric order, stops at the first absent one, and builds the binding only when all
 * four exist.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListColumnToolsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTools1;

  @NonNull
  public final TextView itemTools2;

  @NonNull
  public final TextView itemTools3;

  @NonNull
  public final TextView itemTools4;

  /**
   * Private: only bind calls this, after all four lookups have returned non-null views.
   */
  private NewsListColumnToolsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTools1, @NonNull TextView itemTools2, @NonNull TextView itemTools3,
      @NonNull TextView itemTools4) {
    this.rootView = rootView;
    this.itemTools1 = itemTools1;
    this.itemTools2 = itemTools2;
    this.itemTools3 = itemTools3;
    this.itemTools4 = itemTools4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListColumnToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListColumnToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root itself; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.news_list_column_tools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListColumnToolsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves id holding exactly the view
      // that was not found, e.g. item_tools3 when the first two were found.
      id = R.id.item_tools1;
      TextView itemTools1 = ViewBindings.findChildViewById(rootView, id);
      if (itemTools1 == null) {
        break missingId;
      }

      id = R.id.item_tools2;
      TextView itemTools2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTools2 == null) {
        break missingId;
      }

      id = R.id.item_tools3;
      TextView itemTools3 = ViewBindings.findChildViewById(rootView, id);
      if (itemTools3 == null) {
        break missingId;
      }

      id = R.id.item_tools4;
      TextView itemTools4 = ViewBindings.findChildViewById(rootView, id);
      if (itemTools4 == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type throws ClassCastException.
      return new NewsListColumnToolsItemBinding((LinearLayout) rootView, itemTools1, itemTools2,
          itemTools3, itemTools4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
