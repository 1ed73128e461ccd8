/*
 * Binds the header_video_column layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the view tree and passes it to bind, which looks up a banner, two RelativeLayout
 * containers, two RecyclerViews and four TextViews by ID and hands them to the private
 * constructor. bind throws rather than return a partial binding, so every public field of an
 * instance is non-null. The binding keeps references to views that live in the inflated tree.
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

import com.lorronex.view.RecyclerView;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.CardBookBanner;

public final class HeaderVideoColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardBookBanner banner;

  @NonNull
  public final RelativeLayout rlHVideo;

  @NonNull
  public final RelativeLayout rlVVideo;

  @NonNull
  public final RecyclerView rvHVideo;

  @NonNull
  public final RecyclerView rvVVideo;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMore2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private HeaderVideoColumnBinding(@NonNull LinearLayout rootView, @NonNull CardBookBanner banner,
      @NonNull RelativeLayout rlHVideo, @NonNull RelativeLayout rlVVideo,
      @NonNull RecyclerView rvHVideo, @NonNull RecyclerView rvVVideo, @NonNull TextView tvMore,
      @NonNull TextView tvMore2, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.banner = banner;
    this.rlHVideo = rlHVideo;
    this.rlVVideo = rlVVideo;
    this.rvHVideo = rvHVideo;
    this.rvVVideo = rvVVideo;
    this.tvMore = tvMore;
    this.tvMore2 = tvMore2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVideoColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_ attributes get no container to build
    // params from; whichever parent later receives getRoot supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVideoColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build matching layout params, and attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_video_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVideoColumnBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this block
    // with id naming that view. Lookups run in this order, so if both rl_hVideo and tv_title are
    // absent only rl_hVideo is reported.
    missingId: {
      id = R.id.banner;
      CardBookBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rl_hVideo;
      RelativeLayout rlHVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlHVideo == null) {
        break missingId;
      }

      id = R.id.rl_vVideo;
      RelativeLayout rlVVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVVideo == null) {
        break missingId;
      }

      id = R.id.rv_hVideo;
      RecyclerView rvHVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvHVideo == null) {
        break missingId;
      }

      id = R.id.rv_vVideo;
      RecyclerView rvVVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVVideo == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_more2;
      TextView tvMore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMore2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type fails here with
      // a ClassCastException instead of the missing-view message.
      return new HeaderVideoColumnBinding((LinearLayout) rootView, banner, rlHVideo, rlVVideo,
          rvHVideo, rvVVideo, tvMore, tvMore2, tvTitle, tvTitle2);
    }
    // getResourceName turns the integer ID into a name of the form package:type/entry, so the
    // message shows id/tv_more2 rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
