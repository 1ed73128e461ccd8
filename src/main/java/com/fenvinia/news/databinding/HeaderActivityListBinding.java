/*
 * Binds the header_activity_list layout, a LinearLayout root holding icon and more image views,
 * the rv_now RecyclerView, a title text view and a more text view. No field names the root; only
 * getRoot exposes it. bind checks the five ids in a fixed order and throws a NullPointerException
 * naming the first missing one. The root is cast only in the constructor call, after every child
 * has been found.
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

public final class HeaderActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView moreIv;

  /**
   * bind only locates this list; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvNow;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceMoreTv;

  private HeaderActivityListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
      @NonNull ImageView moreIv, @NonNull RecyclerView rvNow,
      @NonNull TextView serviceListItemTitle, @NonNull TextView serviceMoreTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.moreIv = moreIv;
    this.rvNow = rvNow;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceMoreTv = serviceMoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only gives layout params. A null parent with
    // attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.header_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderActivityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break names the failing view. For example, if
      // more_iv is absent, the message names more_iv and rv_now is never searched.
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.rv_now;
      RecyclerView rvNow = ViewBindings.findChildViewById(rootView, id);
      if (rvNow == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.service_more_tv;
      TextView serviceMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceMoreTv == null) {
        break missingId;
      }

      // The root cast happens here, last. A root of the wrong type passes all five lookups and
      // then fails with ClassCastException.
      return new HeaderActivityListBinding((LinearLayout) rootView, iconIv, moreIv, rvNow,
          serviceListItemTitle, serviceMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
