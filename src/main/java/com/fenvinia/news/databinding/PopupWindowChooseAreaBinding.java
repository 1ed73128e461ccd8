/*
 * Binds a popup layout holding three RecyclerViews and a text view. inflate expands
 * popup_window_choose_area, and bind finds each child by id and wraps them with the LinearLayout
 * root in a holder of final fields. Callers set adapters and text through these fields; the holder
 * does nothing after construction. bind stops at the first absent id and throws a
 * NullPointerException naming it.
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

public final class PopupWindowChooseAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView tvHot;

  private PopupWindowChooseAreaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBottom, @NonNull RecyclerView rvHot, @NonNull RecyclerView rvSelect,
      @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.rvBottom = rvBottom;
    this.rvHot = rvHot;
    this.rvSelect = rvSelect;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the popup's own root, which bind needs. attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_window_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowChooseAreaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order rv_bottom, rv_hot, rv_select, tv_hot, which decides which id is
    // reported when more than one is missing.
    missingId: {
      id = R.id.rv_bottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupWindowChooseAreaBinding((LinearLayout) rootView, rvBottom, rvHot, rvSelect,
          tvHot);
    }
    // Reached only after a break, so id is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
