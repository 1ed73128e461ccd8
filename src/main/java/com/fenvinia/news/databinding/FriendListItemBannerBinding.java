/*
 * View binding for friend_list_item_banner, whose LinearLayout root holds a Banner from the
 * com.youth.banner library, an icon and a title. bind resolves banner, icon_iv and
 * service_list_item_title in that order. It stops at the first one missing and throws a
 * NullPointerException with that view's resource name. hotActivityBannerLayout is not looked up at
 * all: it is the root view itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;
import com.youth.banner.Banner;

public final class FriendListItemBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Same object as rootView and getRoot(), so changes made through one are seen through the
   * others.
   */
  @NonNull
  public final LinearLayout hotActivityBannerLayout;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView serviceListItemTitle;

  private FriendListItemBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout hotActivityBannerLayout, @NonNull ImageView iconIv,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.hotActivityBannerLayout = hotActivityBannerLayout;
    this.iconIv = iconIv;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.friend_list_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListItemBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot fail the id check, but it
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout hotActivityBannerLayout = (LinearLayout) rootView;

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new FriendListItemBannerBinding((LinearLayout) rootView, banner,
          hotActivityBannerLayout, iconIv, serviceListItemTitle);
    }
    // Reached only through a break, with id naming the lookup that returned null. For example, it
    // names R.id.icon_iv if the banner was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
