/*
 * Binds the government_leader_article_detail layout, a LinearLayout root with a single required
 * tv_title text view. inflate hands the inflated view to bind. bind casts the root, finds tv_title
 * below it, and throws NullPointerException naming that id if it is absent.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class GovernmentLeaderArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, set from the cast root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout leaderArticleDetailLayout;

  @NonNull
  public final TextView tvTitle;

  private GovernmentLeaderArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leaderArticleDetailLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.leaderArticleDetailLayout = leaderArticleDetailLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentLeaderArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GovernmentLeaderArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.government_leader_article_detail, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentLeaderArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before tv_title
      // is searched.
      LinearLayout leaderArticleDetailLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GovernmentLeaderArticleDetailBinding((LinearLayout) rootView,
          leaderArticleDetailLayout, tvTitle);
    }
    // Reached only through the break, with id still holding R.id.tv_title, the only id this method
    // looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
