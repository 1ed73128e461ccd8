/*
 * Inflates or wraps the government_article_set_detail layout, a LinearLayout root holding
 * article_layout, tv_prefix, tv_time and tv_title, and exposes them as typed fields. inflate
 * passes its view to bind. bind looks up the four ids in a fixed order and either builds the
 * binding or throws a NullPointerException that names the first id not found.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class GovernmentArticleSetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout articleLayout;

  /**
   * Refers to the same LinearLayout as rootView. It is taken from the root by a cast instead of an
   * id lookup.
   */
  @NonNull
  public final LinearLayout articleSetDetailLayout;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private GovernmentArticleSetDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout articleLayout, @NonNull LinearLayout articleSetDetailLayout,
      @NonNull TextView tvPrefix, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.articleSetDetailLayout = articleSetDetailLayout;
    this.tvPrefix = tvPrefix;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentArticleSetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container supplies layout params for the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GovernmentArticleSetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.government_article_set_detail, parent, false);
    // A null parent combined with attachToParent set to true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentArticleSetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing. For
    // example, if tv_prefix and tv_time are both absent, the message names only tv_prefix, because
    // it is checked first.
    missingId: {
      id = R.id.article_layout;
      RelativeLayout articleLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        break missingId;
      }

      // This is a cast, not a lookup. It runs only after article_layout was found, so a root that
      // is not a LinearLayout throws ClassCastException at this point.
      LinearLayout articleSetDetailLayout = (LinearLayout) rootView;

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GovernmentArticleSetDetailBinding((LinearLayout) rootView, articleLayout,
          articleSetDetailLayout, tvPrefix, tvTime, tvTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its qualified
    // "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
