/*
 * Binds the news_activity_goback_list_item layout: a LinearLayout root holding a plain View, two
 * ImageViews, a RecyclerView, two TextViews and a RelativeLayout. inflate creates the tree and
 * passes the root to bind. bind resolves all seven children by id in a fixed order and either
 * builds the binding or throws, naming the first id not found.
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

public final class NewsActivityGobackListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final RecyclerView newsHorizontalGoback;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceMoreTv;

  @NonNull
  public final RelativeLayout titleRelative;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private NewsActivityGobackListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividingLine, @NonNull ImageView iconIv, @NonNull ImageView moreIv,
      @NonNull RecyclerView newsHorizontalGoback, @NonNull TextView serviceListItemTitle,
      @NonNull TextView serviceMoreTv, @NonNull RelativeLayout titleRelative) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.iconIv = iconIv;
    this.moreIv = moreIv;
    this.newsHorizontalGoback = newsHorizontalGoback;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceMoreTv = serviceMoreTv;
    this.titleRelative = titleRelative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityGobackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityGobackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params while the add
    // stays under this method's control; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_activity_goback_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityGobackListItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the code after it can report which lookup
    // failed.
    int id;
    missingId: {
      // Each lookup sets id first and breaks out on null, so later lookups are skipped. With
      // dividing_line present but icon_iv absent, the error names icon_iv.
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

      id = R.id.news_horizontal_goback;
      RecyclerView newsHorizontalGoback = ViewBindings.findChildViewById(rootView, id);
      if (newsHorizontalGoback == null) {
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

      id = R.id.title_relative;
      RelativeLayout titleRelative = ViewBindings.findChildViewById(rootView, id);
      if (titleRelative == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind works only on a LinearLayout root; any other root
      // type throws ClassCastException here, after all lookups have passed.
      return new NewsActivityGobackListItemBinding((LinearLayout) rootView, dividingLine, iconIv,
          moreIv, newsHorizontalGoback, serviceListItemTitle, serviceMoreTv, titleRelative);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
