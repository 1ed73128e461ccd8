/*
 * Binds the news_header_live_flash layout: a LinearLayout root holding a banner, a live list,
 * title and "more" controls, several images and spacer views. The two inflate overloads inflate
 * the layout without attaching through the inflater and then call bind. bind can also be used on a
 * view inflated elsewhere. It searches for thirteen child views in field order and builds the
 * holder only when all are found, so callers can use every public field without null checks. The
 * first id that is not found stops the search and is turned into the exception message.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;
import com.youth.banner.Banner;

public final class NewsHeaderLiveFlashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to Banner on assignment, so a view of another type under R.id.banner
   * throws ClassCastException inside bind.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceMoreTv;

  @NonNull
  public final View splicView;

  @NonNull
  public final RelativeLayout titleRelative;

  @NonNull
  public final RelativeLayout topLine;

  @NonNull
  public final TextView txtLiveHeaderCount;

  /**
   * Private, because only bind calls it, and only after every lookup has succeeded.
   */
  private NewsHeaderLiveFlashBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView iconIv, @NonNull ImageView imageRight, @NonNull ImageView imageTop,
      @NonNull LinearLayout lineBottom, @NonNull ImageView moreIv, @NonNull RecyclerView rvLive,
      @NonNull TextView serviceListItemTitle, @NonNull TextView serviceMoreTv,
      @NonNull View splicView, @NonNull RelativeLayout titleRelative,
      @NonNull RelativeLayout topLine, @NonNull TextView txtLiveHeaderCount) {
    this.rootView = rootView;
    this.banner = banner;
    this.iconIv = iconIv;
    this.imageRight = imageRight;
    this.imageTop = imageTop;
    this.lineBottom = lineBottom;
    this.moreIv = moreIv;
    this.rvLive = rvLive;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceMoreTv = serviceMoreTv;
    this.splicView = splicView;
    this.titleRelative = titleRelative;
    this.topLine = topLine;
    this.txtLiveHeaderCount = txtLiveHeaderCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderLiveFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no container layout parameters, and
    // nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderLiveFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root that bind needs. The
    // optional attach is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_header_live_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderLiveFlashBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Order matters only for reporting. Of the 13 lookups, if splic_view and txt_live_header_count
    // were both missing, the message would name splic_view, the tenth.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      LinearLayout lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.rv_live;
      RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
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

      id = R.id.splic_view;
      View splicView = ViewBindings.findChildViewById(rootView, id);
      if (splicView == null) {
        break missingId;
      }

      id = R.id.title_relative;
      RelativeLayout titleRelative = ViewBindings.findChildViewById(rootView, id);
      if (titleRelative == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is the camel-case R.id.topLine.
      id = R.id.topLine;
      RelativeLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.txt_live_header_count;
      TextView txtLiveHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveHeaderCount == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind receives a view of
      // another type.
      return new NewsHeaderLiveFlashBinding((LinearLayout) rootView, banner, iconIv, imageRight,
          imageTop, lineBottom, moreIv, rvLive, serviceListItemTitle, serviceMoreTv, splicView,
          titleRelative, topLine, txtLiveHeaderCount);
    }
    // getResourceName renders the id as package:type/entry text; if the id is unknown to these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
