/*
 * Binds news_list_item_horizontal_paike, a LinearLayout root with five required children: two
 * ImageViews, a RecyclerView and two TextViews. Both inflate overloads inflate the layout and
 * delegate to bind. bind resolves the five ids in a fixed order and builds the binding only when
 * all are found. Compared with the plain horizontal item, it adds moreIv and serviceMoreTv.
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

public final class NewsListItemHorizontalPaikeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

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

  private NewsListItemHorizontalPaikeBinding(
    @NonNull LinearLayout rootView,
    @NonNull ImageView iconIv,
    @NonNull ImageView moreIv,
    @NonNull RecyclerView newsHorizontal,
    @NonNull TextView serviceListItemTitle,
    @NonNull TextView serviceMoreTv
  ) {
    this.rootView = rootView;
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
  public static NewsListItemHorizontalPaikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemHorizontalPaikeBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // The inflater never attaches, whatever attachToParent says; attaching happens on the next
    // lines, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.news_list_item_horizontal_paike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemHorizontalPaikeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on the break it names the view that was missing. For
    // example, if more_iv is absent while icon_iv is present, the exception reports more_iv and
    // the last three lookups never run.
    missingId: {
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

      // Arguments must follow the constructor's parameter order. Two ImageViews and two TextViews
      // share types, so swapping them would compile but bind the wrong views.
      return new NewsListItemHorizontalPaikeBinding((LinearLayout) rootView, iconIv, moreIv,
          newsHorizontal, serviceListItemTitle, serviceMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
