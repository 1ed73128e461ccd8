/*
 * Binds news_list_item_horizontal, a LinearLayout root holding an icon ImageView, a RecyclerView
 * and a title TextView. inflate builds the view tree and passes it to bind. bind resolves the
 * three children in turn and constructs the binding only when all are present; otherwise it
 * throws, naming the first absent one.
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
 * Views of news_list_item_horizontal. The RecyclerView field is the com.lorronex.view type, not
 * the androidx one.
 */
public final class NewsListItemHorizontalBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final RecyclerView newsHorizontal;

  @NonNull
  public final TextView serviceListItemTitle;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private NewsListItemHorizontalBinding(
    @NonNull LinearLayout rootView,
    @NonNull ImageView iconIv,
    @NonNull RecyclerView newsHorizontal,
    @NonNull TextView serviceListItemTitle
  ) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.newsHorizontal = newsHorizontal;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemHorizontalBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // The third argument is always false, so the inflater uses parent only for layout parameters.
    // Attaching is done on the next lines, and a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.news_list_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.news_horizontal;
      // findChildViewById is generic, so its result is assigned straight to the com.lorronex
      // RecyclerView type. A view of another type under this id would fail here with
      // ClassCastException.
      RecyclerView newsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (newsHorizontal == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new NewsListItemHorizontalBinding((LinearLayout) rootView, iconIv, newsHorizontal,
          serviceListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
