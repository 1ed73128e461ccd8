/*
 * Wraps a menu_layout whose ConstraintLayout root holds ten required views, five RelativeLayouts
 * and five ImageViews, exposed as public final fields. bind looks each one up by id in a fixed
 * order, stops at the first that is absent and throws NullPointerException naming it, so a binding
 * exists only when all ten were found. The inflate overloads inflate the layout without attaching,
 * optionally add it to the parent, and then call bind.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class MenuLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(); it is the inflated view itself, not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCan;

  @NonNull
  public final ImageView jhhCan;

  @NonNull
  public final RelativeLayout jhhItem;

  @NonNull
  public final RelativeLayout liveItem;

  @NonNull
  public final ImageView liveIv;

  @NonNull
  public final RelativeLayout readPageItem;

  @NonNull
  public final ImageView readPageIv;

  @NonNull
  public final RelativeLayout sanItem;

  @NonNull
  public final RelativeLayout shopItem;

  @NonNull
  public final ImageView shopIv;

  private MenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCan,
      @NonNull ImageView jhhCan, @NonNull RelativeLayout jhhItem, @NonNull RelativeLayout liveItem,
      @NonNull ImageView liveIv, @NonNull RelativeLayout readPageItem,
      @NonNull ImageView readPageIv, @NonNull RelativeLayout sanItem,
      @NonNull RelativeLayout shopItem, @NonNull ImageView shopIv) {
    this.rootView = rootView;
    this.ivCan = ivCan;
    this.jhhCan = jhhCan;
    this.jhhItem = jhhItem;
    this.liveItem = liveItem;
    this.liveIv = liveIv;
    this.readPageItem = readPageItem;
    this.readPageIv = readPageIv;
    this.sanItem = sanItem;
    this.shopItem = shopItem;
    this.shopIv = shopIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's layout_ attributes produce
    // no layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root pointing at the new menu view rather than at parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.menu_layout, parent, false);
    // Adding here, after inflating with false, gives the same tree as attaching during inflate;
    // parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. Lookups run from iv_can to shop_iv and id keeps the one
    // being checked, so if both jhh_item and shop_iv are absent the message names jhh_item.
    missingId: {
      id = R.id.iv_can;
      ImageView ivCan = ViewBindings.findChildViewById(rootView, id);
      if (ivCan == null) {
        break missingId;
      }

      id = R.id.jhh_can;
      ImageView jhhCan = ViewBindings.findChildViewById(rootView, id);
      if (jhhCan == null) {
        break missingId;
      }

      id = R.id.jhh_item;
      // findChildViewById returns the view typed to the variable, so a view with this id but of
      // another type fails with ClassCastException rather than the missing-view error.
      RelativeLayout jhhItem = ViewBindings.findChildViewById(rootView, id);
      if (jhhItem == null) {
        break missingId;
      }

      id = R.id.live_item;
      RelativeLayout liveItem = ViewBindings.findChildViewById(rootView, id);
      if (liveItem == null) {
        break missingId;
      }

      id = R.id.live_iv;
      ImageView liveIv = ViewBindings.findChildViewById(rootView, id);
      if (liveIv == null) {
        break missingId;
      }

      id = R.id.read_page_item;
      RelativeLayout readPageItem = ViewBindings.findChildViewById(rootView, id);
      if (readPageItem == null) {
        break missingId;
      }

      id = R.id.read_page_iv;
      ImageView readPageIv = ViewBindings.findChildViewById(rootView, id);
      if (readPageIv == null) {
        break missingId;
      }

      id = R.id.san_item;
      RelativeLayout sanItem = ViewBindings.findChildViewById(rootView, id);
      if (sanItem == null) {
        break missingId;
      }

      id = R.id.shop_item;
      RelativeLayout shopItem = ViewBindings.findChildViewById(rootView, id);
      if (shopItem == null) {
        break missingId;
      }

      id = R.id.shop_iv;
      ImageView shopIv = ViewBindings.findChildViewById(rootView, id);
      if (shopIv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the view is not a ConstraintLayout.
      return new MenuLayoutBinding((ConstraintLayout) rootView, ivCan, jhhCan, jhhItem, liveItem,
          liveIv, readPageItem, readPageIv, sanItem, shopItem, shopIv);
    }
    // getResourceName turns the failed id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
