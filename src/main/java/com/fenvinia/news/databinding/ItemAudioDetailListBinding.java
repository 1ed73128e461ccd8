/*
 * Wraps one inflated item_audio_detail_list layout, whose root is a RelativeLayout, and exposes
 * seventeen of its child views as final fields so callers skip repeated id lookups. Both inflate
 * overloads end in bind, which looks up each view by id in a fixed order and fails with the
 * resource name of the first one it cannot find. The binding keeps no state of its own. Its fields
 * refer to the very view objects in the hierarchy, so anything set through them shows in that
 * layout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class ItemAudioDetailListBinding implements ViewBinding {
  /**
   * Root of the layout. It is private and reached only through getRoot, which returns the view
   * that a caller adds to a parent or displays.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudioList;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Declared as ImageView despite its prefix, and bind casts the lookup result to that type, so
   * the view with id tv_back15 must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvBack15;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvEditor;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvMaxTime;

  /**
   * Like tvBack15, typed ImageView, so the view with id tv_skip30 must be an ImageView.
   */
  @NonNull
  public final ImageView tvSkip30;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  private ItemAudioDetailListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudioList, @NonNull ImageView ivCollect, @NonNull ImageView ivComment,
      @NonNull ImageView ivCover, @NonNull ImageView ivLike, @NonNull ImageView ivPause,
      @NonNull ImageView ivShare, @NonNull SeekBar seekBar, @NonNull ImageView tvBack15,
      @NonNull TextView tvCommentNum, @NonNull TextView tvCurTime, @NonNull TextView tvEditor,
      @NonNull TextView tvGoDetail, @NonNull TextView tvMaxTime, @NonNull ImageView tvSkip30,
      @NonNull TextView tvSpeed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAudioList = ivAudioList;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivPause = ivPause;
    this.ivShare = ivShare;
    this.seekBar = seekBar;
    this.tvBack15 = tvBack15;
    this.tvCommentNum = tvCommentNum;
    this.tvCurTime = tvCurTime;
    this.tvEditor = tvEditor;
    this.tvGoDetail = tvGoDetail;
    this.tvMaxTime = tvMaxTime;
    this.tvSkip30 = tvSkip30;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the RelativeLayout passed to bind, not a copy or a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout width and height attributes are not turned into layout
   * params for any container, so use the three-argument form when the parent is known.
   */
  @NonNull
  public static ItemAudioDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container. attachToRoot false
    // makes inflate return the layout's own root instead of parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_audio_detail_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout. The root must be a RelativeLayout, and that
   * cast runs only after all seventeen lookups succeed.
   */
  @NonNull
  public static ItemAudioDetailListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it holds the id that was not
      // found. For example, with iv_audioList present and iv_collect absent, it ends up equal to
      // R.id.iv_collect.
      id = R.id.iv_audioList;
      // The generic result is cast to the declared type in this assignment, so a view with this id
      // but an unrelated class throws ClassCastException instead of reaching the missing-view
      // error.
      ImageView ivAudioList = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioList == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_back15;
      ImageView tvBack15 = ViewBindings.findChildViewById(rootView, id);
      if (tvBack15 == null) {
        break missingId;
      }

      id = R.id.tv_commentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_curTime;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_editor;
      TextView tvEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvEditor == null) {
        break missingId;
      }

      id = R.id.tv_goDetail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_maxTime;
      TextView tvMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTime == null) {
        break missingId;
      }

      id = R.id.tv_skip30;
      ImageView tvSkip30 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip30 == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments follow the constructor's
      // parameter order.
      return new ItemAudioDetailListBinding((RelativeLayout) rootView, ivAudioList, ivCollect,
          ivComment, ivCover, ivLike, ivPause, ivShare, seekBar, tvBack15, tvCommentNum, tvCurTime,
          tvEditor, tvGoDetail, tvMaxTime, tvSkip30, tvSpeed, tvTitle);
    }
    // getResourceName turns the saved id into a "package:id/entry" string, so a missing tv_title
    // gives a message ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
