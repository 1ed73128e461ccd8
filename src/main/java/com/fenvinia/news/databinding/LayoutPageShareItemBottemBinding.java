/*
 * Wraps layout_page_share_item_bottem in an immutable holder of four typed child views and its
 * LinearLayout root. The inflate overloads build the tree, and bind looks up btn_back, ll_poster,
 * rv_poster and rv_share in that order. Only if all four are found is the private constructor
 * called. A missing id ends binding with a NullPointerException naming it, so a returned holder
 * never has a null field.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * Created only by bind. Its fields refer to views inside the one tree whose root getRoot returns.
 */
public final class LayoutPageShareItemBottemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final RecyclerView rvPoster;

  @NonNull
  public final RecyclerView rvShare;

  private LayoutPageShareItemBottemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull LinearLayout llPoster,
      @NonNull RecyclerView rvPoster, @NonNull RecyclerView rvShare) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llPoster = llPoster;
    this.rvPoster = rvPoster;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageShareItemBottemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageShareItemBottemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root's layout attributes are applied for it. attachToRoot
    // false makes inflate return this layout's root, which bind expects, not the parent.
    View root = inflater.inflate(R.layout.layout_page_share_item_bottem, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageShareItemBottemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup jumps to the code after this block, with id holding the id that was being
    // searched.
    missingId: {
      id = R.id.btn_back;
      // A view with this id but of another type makes the assignment throw ClassCastException
      // instead of taking the missing-id path.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_poster;
      LinearLayout llPoster = ViewBindings.findChildViewById(rootView, id);
      if (llPoster == null) {
        break missingId;
      }

      id = R.id.rv_poster;
      RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPageShareItemBottemBinding((LinearLayout) rootView, btnBack, llPoster,
          rvPoster, rvShare);
    }
    // Example: if rv_share is absent, id equals R.id.rv_share, and getResourceName yields a
    // package:type/entry name ending in id/rv_share for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
