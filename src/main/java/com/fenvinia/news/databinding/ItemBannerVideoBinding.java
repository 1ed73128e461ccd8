/*
 * Binds item_banner_video, a ConstraintLayout row that holds a voice icon, an image, a title, a
 * LinearLayout and a NoControlPlayVideo view. inflate creates the hierarchy without attaching it,
 * adds it to the parent on request, and calls bind, which resolves each child by id. bind checks
 * all five children before the root cast, so every instance holds non-null references to all of
 * them, including videoPlayer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;
import com.fenvinia.news.view.NoControlPlayVideo;

public final class ItemBannerVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final LinearLayout spaceTagLayout;

  /**
   * Typed NoControlPlayVideo, and bind casts the lookup result to it, so the view with id
   * videoPlayer must be of that class or a subclass.
   */
  @NonNull
  public final NoControlPlayVideo videoPlayer;

  private ItemBannerVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVoice,
      @NonNull ShapeableImageView serviceListItemImage, @NonNull TextView serviceListItemTitle,
      @NonNull LinearLayout spaceTagLayout, @NonNull NoControlPlayVideo videoPlayer) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
    this.spaceTagLayout = spaceTagLayout;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params. With attachToRoot false, inflate
    // returns the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_banner_video, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // id is updated before each lookup so the error below can name the first child not found,
      // iv_voice being checked first.
      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.service_list_item_image;
      ShapeableImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.space_tag_layout;
      LinearLayout spaceTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceTagLayout == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // A view under this id that is not a NoControlPlayVideo fails here with ClassCastException,
      // not with the missing-view error.
      NoControlPlayVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The ConstraintLayout cast is the last check
      // that can fail.
      return new ItemBannerVideoBinding((ConstraintLayout) rootView, ivVoice, serviceListItemImage,
          serviceListItemTitle, spaceTagLayout, videoPlayer);
    }
    // For example, if space_tag_layout is absent, id still holds it, and the message ends in
    // ":id/space_tag_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
