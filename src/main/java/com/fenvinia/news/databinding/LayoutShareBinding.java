/*
 * Wraps layout_share in an immutable holder of four typed child views and its LinearLayout root.
 * The inflate overloads build the view tree, and bind then looks up btn_back, line_share,
 * rv_shareBottom and rv_shareMenu in that order. Only if all four are found does it call the
 * private constructor. A missing id ends binding with a NullPointerException that names it, so a
 * returned holder never has a null field.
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
 * Created only through bind. All fields point into the tree whose root getRoot returns.
 */
public final class LayoutShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View lineShare;

  @NonNull
  public final RecyclerView rvShareBottom;

  @NonNull
  public final RecyclerView rvShareMenu;

  private LayoutShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull View lineShare, @NonNull RecyclerView rvShareBottom,
      @NonNull RecyclerView rvShareMenu) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lineShare = lineShare;
    this.rvShareBottom = rvShareBottom;
    this.rvShareMenu = rvShareMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are applied for it. attachToRoot
    // false makes inflate return the layout root that bind needs.
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out past the constructor call with id still set to the id just
    // searched.
    missingId: {
      id = R.id.btn_back;
      // btn_back must be a TextView in this layout; a view of another type with this id throws
      // ClassCastException here.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.line_share;
      View lineShare = ViewBindings.findChildViewById(rootView, id);
      if (lineShare == null) {
        break missingId;
      }

      id = R.id.rv_shareBottom;
      RecyclerView rvShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvShareBottom == null) {
        break missingId;
      }

      id = R.id.rv_shareMenu;
      RecyclerView rvShareMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvShareMenu == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutShareBinding((LinearLayout) rootView, btnBack, lineShare, rvShareBottom,
          rvShareMenu);
    }
    // Example: if rv_shareMenu is missing, id equals R.id.rv_shareMenu, and getResourceName gives
    // a package:type/entry name ending in id/rv_shareMenu for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
