/*
 * Gives typed, ready-found references to the views of the friend_list_item layout, so callers can
 * reach each child without repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.friend_list_item and passes its root to bind. bind finds each child id in a fixed order
 * and hands the views, plus the root, to the private constructor. Callers holding an already
 * inflated item view can call bind directly. Every field is final and set once in the constructor,
 * so a binding always refers to the one tree it was built from.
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

import com.lorronex.view.ExpandableTextView;
import com.lorronex.view.NSImageView;
import com.fenvinia.news.R;
import com.fenvinia.news.view.PlayVideo;

/**
 * Implements ViewBinding so that code working with any binding can get the root through getRoot
 * without knowing this concrete class.
 */
public final class FriendListItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind accepts only a root that is a LinearLayout, because it casts
   * rootView to that type before building the object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final RelativeLayout audioLayout;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView friendComment;

  @NonNull
  public final TextView friendLink;

  /**
   * image0 through image8 are nine separate fields bound to ids image0 through image8; each one
   * must be present under the root or bind throws, so the layout always supplies all nine.
   */
  @NonNull
  public final NSImageView image0;

  @NonNull
  public final NSImageView image1;

  @NonNull
  public final NSImageView image2;

  @NonNull
  public final NSImageView image3;

  @NonNull
  public final NSImageView image4;

  @NonNull
  public final NSImageView image5;

  @NonNull
  public final NSImageView image6;

  @NonNull
  public final NSImageView image7;

  @NonNull
  public final NSImageView image8;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView oneImage;

  @NonNull
  public final TextView serviceFollow;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so
   * anything done through either reference changes the one view.
   */
  @NonNull
  public final LinearLayout serviceListItemLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final PlayVideo videoPlayer;

  @NonNull
  public final RelativeLayout videoPlayerLayout;

  @NonNull
  public final TextView videoTime;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no argument is null. Many
   * parameters share a type, so a swapped pair would still compile; the order here must match the
   * argument list in bind one for one.
   */
  private FriendListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLayout, @NonNull TextView activityTitle,
      @NonNull ImageView audioImage, @NonNull RelativeLayout audioLayout,
      @NonNull TextView audioName, @NonNull TextView audioTime,
      @NonNull LinearLayout commentLayout, @NonNull ExpandableTextView content,
      @NonNull View dividingLine, @NonNull TextView friendComment, @NonNull TextView friendLink,
      @NonNull NSImageView image0, @NonNull NSImageView image1, @NonNull NSImageView image2,
      @NonNull NSImageView image3, @NonNull NSImageView image4, @NonNull NSImageView image5,
      @NonNull NSImageView image6, @NonNull NSImageView image7, @NonNull NSImageView image8,
      @NonNull ImageView ivImage, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layoutAll, @NonNull ImageView likeIv,
      @NonNull LinearLayout likeLayout, @NonNull LinearLayout llTool, @NonNull TextView name,
      @NonNull ImageView oneImage, @NonNull TextView serviceFollow,
      @NonNull LinearLayout serviceListItemLayout, @NonNull LinearLayout shareLayout,
      @NonNull RecyclerView tagList, @NonNull TextView time, @NonNull TextView tvDel,
      @NonNull RelativeLayout userLayout, @NonNull PlayVideo videoPlayer,
      @NonNull RelativeLayout videoPlayerLayout, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.activityTitle = activityTitle;
    this.audioImage = audioImage;
    this.audioLayout = audioLayout;
    this.audioName = audioName;
    this.audioTime = audioTime;
    this.commentLayout = commentLayout;
    this.content = content;
    this.dividingLine = dividingLine;
    this.friendComment = friendComment;
    this.friendLink = friendLink;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.ivImage = ivImage;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutAll = layoutAll;
    this.likeIv = likeIv;
    this.likeLayout = likeLayout;
    this.llTool = llTool;
    this.name = name;
    this.oneImage = oneImage;
    this.serviceFollow = serviceFollow;
    this.serviceListItemLayout = serviceListItemLayout;
    this.shareLayout = shareLayout;
    this.tagList = tagList;
    this.time = time;
    this.tvDel = tvDel;
    this.userLayout = userLayout;
    this.videoPlayer = videoPlayer;
    this.videoPlayerLayout = videoPlayerLayout;
    this.videoTime = videoTime;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * linear-layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; with a null parent the inflater has no
   * container to build layout params for, so the root's own layout attributes are not turned into
   * params.
   */
  @NonNull
  public static FriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives correctly typed layout params without adding
   * the view, which suits containers that add their children themselves.
   */
  @NonNull
  public static FriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the view returned
    // here is the layout root itself and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.friend_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups stop at the first miss, so only one id is reported even if several are absent. For
    // example, if audio_image is missing, id still holds R.id.audio_image when the break happens,
    // and the lookups from audio_layout onward never run.
    missingId: {
      id = R.id.activity_layout;
      // findChildViewById searches the subtree under rootView; a null result is the only sign of a
      // miss. The generic result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead.
      LinearLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.audio_image;
      ImageView audioImage = ViewBindings.findChildViewById(rootView, id);
      if (audioImage == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      RelativeLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.audio_name;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audio_time;
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.content;
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.friend_comment;
      TextView friendComment = ViewBindings.findChildViewById(rootView, id);
      if (friendComment == null) {
        break missingId;
      }

      id = R.id.friend_link;
      TextView friendLink = ViewBindings.findChildViewById(rootView, id);
      if (friendLink == null) {
        break missingId;
      }

      id = R.id.image0;
      NSImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image1;
      NSImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      NSImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      NSImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      NSImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      NSImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image6;
      NSImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image7;
      NSImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image8;
      NSImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_all;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.like_iv;
      ImageView likeIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.ll_tool;
      LinearLayout llTool = ViewBindings.findChildViewById(rootView, id);
      if (llTool == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.one_image;
      ImageView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.service_follow;
      TextView serviceFollow = ViewBindings.findChildViewById(rootView, id);
      if (serviceFollow == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is cast. A root that is not a LinearLayout fails
      // here with ClassCastException, but only after all earlier lookups have succeeded, so a
      // missing id earlier in the list is reported first.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.video_player;
      PlayVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_layout;
      RelativeLayout videoPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLayout == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is passed twice, as
      // rootView and as serviceListItemLayout.
      return new FriendListItemBinding((LinearLayout) rootView, activityLayout, activityTitle,
          audioImage, audioLayout, audioName, audioTime, commentLayout, content, dividingLine,
          friendComment, friendLink, image0, image1, image2, image3, image4, image5, image6, image7,
          image8, ivImage, layout1, layout2, layout3, layoutAll, likeIv, likeLayout, llTool, name,
          oneImage, serviceFollow, serviceListItemLayout, shareLayout, tagList, time, tvDel,
          userLayout, videoPlayer, videoPlayerLayout, videoTime);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so a missing
    // tag list is reported with a name ending in id/tagList.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object and
    // need no null check on the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
