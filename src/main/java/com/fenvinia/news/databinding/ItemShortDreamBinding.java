/*
 * Binds the item_short_dream layout, exposing its two cover images, the episodes and cover
 * containers, the history container and six text views as final fields. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves the eleven children one at a time
 * in a fixed order. It builds the binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing ID.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class ItemShortDreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivCoverSmall;

  @NonNull
  public final LinearLayout llEpisodes;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final TextView tvDreamCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameSmall;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTags;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so none of
   * these fields is ever null.
   */
  private ItemShortDreamBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ShapeableImageView ivCoverSmall,
      @NonNull LinearLayout llEpisodes, @NonNull RelativeLayout rlCover,
      @NonNull RelativeLayout rlHistory, @NonNull TextView tvDreamCount, @NonNull TextView tvName,
      @NonNull TextView tvNameSmall, @NonNull TextView tvPlay, @NonNull TextView tvProgress,
      @NonNull TextView tvTags) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverSmall = ivCoverSmall;
    this.llEpisodes = llEpisodes;
    this.rlCover = rlCover;
    this.rlHistory = rlHistory;
    this.tvDreamCount = tvDreamCount;
    this.tvName = tvName;
    this.tvNameSmall = tvNameSmall;
    this.tvPlay = tvPlay;
    this.tvProgress = tvProgress;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortDreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attach set to false; addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_short_dream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortDreamBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below. For example, if
    // iv_cover through tv_dreamCount are found but tv_name is not, id equals R.id.tv_name at the
    // break, the message names it, and tv_name_small and later views are never searched.
    missingId: {
      id = R.id.iv_cover;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. Its generic result is cast on assignment, so a view of another class under
      // this ID throws a ClassCastException.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_small;
      ShapeableImageView ivCoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverSmall == null) {
        break missingId;
      }

      id = R.id.ll_episodes;
      LinearLayout llEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (llEpisodes == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.tv_dreamCount;
      TextView tvDreamCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDreamCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_small;
      TextView tvNameSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSmall == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new ItemShortDreamBinding((LinearLayout) rootView, ivCover, ivCoverSmall, llEpisodes,
          rlCover, rlHistory, tvDreamCount, tvName, tvNameSmall, tvPlay, tvProgress, tvTags);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
