/*
 * Binds news_list_item_live_big_notice, which has the same ten required children as the live big
 * item plus one more TextView, tvOrderNum, under a LinearLayout root. Both inflate overloads
 * inflate that layout and pass it to bind, and bind is the only route to the private constructor.
 * bind resolves the eleven ids in a fixed sequence ending with tv_orderNum and throws a
 * NullPointerException naming the first one absent, so a returned binding never holds a null
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListItemLiveBigNoticeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgItemImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView imageTag;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final RelativeLayout serviceListItemLayoutImage;

  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemSource;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceListItemType;

  /**
   * Resolved from the mixed-case id tv_orderNum. It is the last view bind checks, so a layout
   * missing only this view still fails after the ten others succeed.
   */
  @NonNull
  public final TextView tvOrderNum;

  /**
   * Private; the parameter order must match the call in bind, since several arguments share a type
   * and a swap would still compile.
   */
  private NewsListItemLiveBigNoticeBinding(
    @NonNull LinearLayout rootView,
    @NonNull ImageView bgItemImage,
    @NonNull LinearLayout bottomLayout,
    @NonNull View dividingLine,
    @NonNull ImageView imageTag,
    @NonNull ImageView serviceListItemImage,
    @NonNull RelativeLayout serviceListItemLayoutImage,
    @NonNull TextView serviceListItemPublicTime,
    @NonNull TextView serviceListItemSource,
    @NonNull TextView serviceListItemTitle,
    @NonNull TextView serviceListItemType,
    @NonNull TextView tvOrderNum
  ) {
    this.rootView = rootView;
    this.bgItemImage = bgItemImage;
    this.bottomLayout = bottomLayout;
    this.dividingLine = dividingLine;
    this.imageTag = imageTag;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemLayoutImage = serviceListItemLayoutImage;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemSource = serviceListItemSource;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceListItemType = serviceListItemType;
    this.tvOrderNum = tvOrderNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a parent and stays
   * unattached; callers add it themselves.
   */
  @NonNull
  public static NewsListItemLiveBigNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemLiveBigNoticeBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // attachToParent is applied by hand on the next lines rather than through the inflater; when
    // it is true, parent must not be null.
    View root = inflater.inflate(R.layout.news_list_item_live_big_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemLiveBigNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.bg_item_image;
      ImageView bgItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bgItemImage == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.image_tag;
      ImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_layout_image;
      RelativeLayout serviceListItemLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemLayoutImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_public_time;
      TextView serviceListItemPublicTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemPublicTime == null) {
        break missingId;
      }

      id = R.id.service_list_item_source;
      TextView serviceListItemSource = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemSource == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.service_list_item_type;
      TextView serviceListItemType = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemType == null) {
        break missingId;
      }

      id = R.id.tv_orderNum;
      // Checked after service_list_item_type; reaching this point means the ten views shared with
      // the live big layout were all found.
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a root of another type throws
      // ClassCastException even when every child was found.
      return new NewsListItemLiveBigNoticeBinding((LinearLayout) rootView, bgItemImage,
          bottomLayout, dividingLine, imageTag, serviceListItemImage, serviceListItemLayoutImage,
          serviceListItemPublicTime, serviceListItemSource, serviceListItemTitle,
          serviceListItemType, tvOrderNum);
    }
    // For example, if image_tag is missing, the first three checks pass and the fourth breaks with
    // id set to R.id.image_tag. getResourceName then yields a name ending in id/image_tag for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
