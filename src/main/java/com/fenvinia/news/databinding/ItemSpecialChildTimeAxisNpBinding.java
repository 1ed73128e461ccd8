/*
 * Binds the item_special_child_time_axis_np layout, exposing a LinearLayout line container, a
 * RelativeLayout title container, a title TextView and two plain line views under a RelativeLayout
 * root. Both inflate overloads inflate the layout and hand the root to bind. bind resolves the
 * five children in a fixed order. It builds the binding only when all are present, and otherwise
 * throws a NullPointerException naming the first missing ID.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class ItemSpecialChildTimeAxisNpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLine;

  /**
   * Despite the ll prefix, this field is typed RelativeLayout, matching the lookup for ll_title in
   * bind.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ItemSpecialChildTimeAxisNpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLine, @NonNull RelativeLayout llTitle, @NonNull TextView tvTitle,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.llLine = llLine;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialChildTimeAxisNpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialChildTimeAxisNpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only, with attach set to false; addView attaches
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_special_child_time_axis_np, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialChildTimeAxisNpBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's ID. If view_line1 is the first
    // absent view, ll_line, ll_title and tv_title are found first, id equals R.id.view_line1 at
    // the break, and view_line2 is never searched.
    missingId: {
      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // The result is cast to RelativeLayout on assignment, so if ll_title were a view of another
      // class, a ClassCastException would be thrown here.
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      // Both line views are typed as plain View, so any view class under these IDs is accepted.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new ItemSpecialChildTimeAxisNpBinding((RelativeLayout) rootView, llLine, llTitle,
          tvTitle, viewLine1, viewLine2);
    }
    // getResourceName converts the stored numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
