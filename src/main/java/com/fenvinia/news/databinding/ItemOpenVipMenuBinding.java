/*
 * Binds the item_open_vip_menu layout, giving typed access to three TextViews and to the
 * LinearLayout root, which is exposed twice: privately as rootView for getRoot() and publicly as
 * llRoot. The inflate overloads create the tree and pass it to bind, which finds each text child
 * by ID and throws with the missing ID's resource name if any lookup returns null. All fields are
 * final, so a binding cannot be pointed at a different tree after construction.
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

public final class ItemOpenVipMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvJiaozi;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  private ItemOpenVipMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvJiaozi, @NonNull TextView tvMoney, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvJiaozi = tvJiaozi;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenVipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenVipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, using parent only for layout parameters; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_open_vip_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenVipMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llRoot is the root cast, taken before any lookup, so a root that is not a LinearLayout
      // throws ClassCastException before any missing-ID check runs.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_jiaozi;
      // findChildViewById searches the root's descendants; the result is implicitly cast to
      // TextView, so a view of another type with this ID throws ClassCastException.
      TextView tvJiaozi = ViewBindings.findChildViewById(rootView, id);
      if (tvJiaozi == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // Reaching this lookup means tv_jiaozi and tv_money were both found; a missing tv_name
      // leaves id set to tv_name for the message below.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemOpenVipMenuBinding((LinearLayout) rootView, llRoot, tvJiaozi, tvMoney, tvName);
    }
    // Only reached through a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
