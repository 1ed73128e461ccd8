/*
 * Binds the views of news_list_item_special_select_horizontal: a LinearLayout root with a title,
 * two ImageViews, a second TextView and a RecyclerView. Instances come only from inflate or bind.
 * inflate builds the tree and hands its root to bind, which checks the six children one by one in
 * a fixed order and passes them to the private constructor, so every field of a returned binding
 * is non-null. A missing child ends the call with a NullPointerException naming its id.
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

import com.lorronex.view.RecyclerView;
import com.fenvinia.news.R;

/**
 * Holds the views of news_list_item_special_select_horizontal. newsHorizontal is the
 * com.lorronex.view RecyclerView, not the androidx one.
 */
public final class NewsListItemSpecialSelectHorizontalBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final RecyclerView newsHorizontal;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceMoreTv;

  private NewsListItemSpecialSelectHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull View dividingLine, @NonNull ImageView iconIv, @NonNull ImageView moreIv,
      @NonNull RecyclerView newsHorizontal, @NonNull TextView serviceListItemTitle,
      @NonNull TextView serviceMoreTv) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.iconIv = iconIv;
    this.moreIv = moreIv;
    this.newsHorizontal = newsHorizontal;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceMoreTv = serviceMoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemSpecialSelectHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither given parent layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemSpecialSelectHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching, when asked, goes through parent.addView, so
    // the view passed to bind is always this layout's root.
    View root = inflater.inflate(R.layout.news_list_item_special_select_horizontal, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemSpecialSelectHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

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

      id = R.id.news_horizontal;
      // The view under news_horizontal must be a com.lorronex.view.RecyclerView; a view of any
      // other class throws ClassCastException on this assignment.
      RecyclerView newsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (newsHorizontal == null) {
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

      // Reached only when none of the six lookups broke out. The LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new NewsListItemSpecialSelectHorizontalBinding((LinearLayout) rootView, dividingLine,
          iconIv, moreIv, newsHorizontal, serviceListItemTitle, serviceMoreTv);
    }
    // Example: with dividing_line, icon_iv and more_iv found but news_horizontal missing, id still
    // equals R.id.news_horizontal when the block is left, so the message names news_horizontal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
