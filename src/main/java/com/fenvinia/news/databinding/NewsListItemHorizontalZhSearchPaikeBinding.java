/*
 * Binds news_list_item_horizontal_zh_search_paike, a LinearLayout root with six required children:
 * a divider View, two ImageViews, a RecyclerView and two TextViews. Both inflate overloads build
 * the tree and pass it to bind. bind checks each id in turn, starting with dividing_line, and
 * constructs the binding only when all six are present. Every public field is therefore non-null
 * and final, always pointing at the views found at bind time.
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

public final class NewsListItemHorizontalZhSearchPaikeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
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

  private NewsListItemHorizontalZhSearchPaikeBinding(
    @NonNull LinearLayout rootView,
    @NonNull View dividingLine,
    @NonNull ImageView iconIv,
    @NonNull ImageView moreIv,
    @NonNull RecyclerView newsHorizontal,
    @NonNull TextView serviceListItemTitle,
    @NonNull TextView serviceMoreTv
  ) {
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

  /**
   * Shorthand with no parent: the root gets no parent layout parameters and is not attached.
   */
  @NonNull
  public static NewsListItemHorizontalZhSearchPaikeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemHorizontalZhSearchPaikeBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // Passes false regardless of attachToParent; attaching happens next, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.news_list_item_horizontal_zh_search_paike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemHorizontalZhSearchPaikeBinding bind(@NonNull View rootView) {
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

      // Reached only after all six lookups succeed; the cast requires rootView itself to be a
      // LinearLayout, else it throws ClassCastException.
      return new NewsListItemHorizontalZhSearchPaikeBinding((LinearLayout) rootView, dividingLine,
          iconIv, moreIv, newsHorizontal, serviceListItemTitle, serviceMoreTv);
    }
    // For example, if only service_more_tv is missing, the first five lookups pass and this line
    // receives its id, giving a message that ends with id/service_more_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
