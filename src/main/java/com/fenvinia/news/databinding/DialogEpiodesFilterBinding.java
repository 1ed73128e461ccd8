/*
 * Binds the dialog_epiodes_filter layout, whose LinearLayout root holds an ImageView, three
 * RecyclerViews and three TextViews. inflate creates the tree and bind resolves all seven children
 * by id, in declaration order, before handing them to the private constructor. The first id that
 * cannot be found aborts binding with a NullPointerException naming it, so a returned instance
 * always has every field non-null. The fields are final and refer to views of that single tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class DialogEpiodesFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final RecyclerView rvCount;

  @NonNull
  public final RecyclerView rvGenre;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvSure;

  private DialogEpiodesFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFilter,
      @NonNull RecyclerView rvChannel, @NonNull RecyclerView rvCount,
      @NonNull RecyclerView rvGenre, @NonNull TextView tvClear, @NonNull TextView tvGenre,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.rvChannel = rvChannel;
    this.rvCount = rvCount;
    this.rvGenre = rvGenre;
    this.tvClear = tvClear;
    this.tvGenre = tvGenre;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpiodesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpiodesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the inflated root, not the parent; a non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.dialog_epiodes_filter, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpiodesFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id at the first missing
    // view. If the three RecyclerViews are found but tv_clear is not, tv_clear is reported and
    // tv_genre and tv_sure are not searched.
    missingId: {
      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rv_channel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.rv_count;
      RecyclerView rvCount = ViewBindings.findChildViewById(rootView, id);
      if (rvCount == null) {
        break missingId;
      }

      id = R.id.rv_genre;
      RecyclerView rvGenre = ViewBindings.findChildViewById(rootView, id);
      if (rvGenre == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a LinearLayout.
      return new DialogEpiodesFilterBinding((LinearLayout) rootView, ivFilter, rvChannel, rvCount,
          rvGenre, tvClear, tvGenre, tvSure);
    }
    // Reached only through a break; converts the int id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
