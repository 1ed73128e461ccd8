/*
 * Gives typed access to every view of the activity_my_publish layout, which collects a title and
 * text and offers audio, photo, video and recording controls. It also includes a top bar that is
 * exposed as a nested binding. The class holds an EPaiViewModel variable, which only a subclass
 * can set through the abstract setViewModel and which getViewModel reads back. The static
 * factories inflate that layout or bind to an existing view of it. They route through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fixed layout id, and the
 * non-deprecated overloads pass the default component.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

/**
 * Binding for R.layout.activity_my_publish.
 */
public abstract class ActivityMyPublishBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View addButton;

  /**
   * Container for the audio entry whose name and duration are shown in audioName and audioTime.
   */
  @NonNull
  public final android.widget.RelativeLayout audioLayout;

  @NonNull
  public final android.widget.TextView audioName;

  @NonNull
  public final android.widget.TextView audioTime;

  @NonNull
  public final android.widget.ImageView btnRecord;

  /**
   * Also a plain View, like addButton and htLayout.
   */
  @NonNull
  public final android.view.View delButton;

  /**
   * EditText fields, so callers read user input from them directly rather than through the view
   * model.
   */
  @NonNull
  public final android.widget.EditText etText;

  @NonNull
  public final android.widget.EditText etTitle;

  /**
   * Plain View; the text shown with it is in htTv.
   */
  @NonNull
  public final android.view.View htLayout;

  @NonNull
  public final android.widget.TextView htTv;

  @NonNull
  public final android.widget.ImageView ivAudio;

  @NonNull
  public final android.widget.ImageView ivCamera;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.ImageView ivTalk;

  @NonNull
  public final android.widget.ImageView ivVideo;

  @NonNull
  public final android.widget.ImageView ivVideoClose;

  @NonNull
  public final android.widget.ImageView ivVideoView;

  /**
   * Layout that holds the record button and the recording time in tvTime.
   */
  @NonNull
  public final android.widget.RelativeLayout rlRecord;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tv;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Plain View grouping the video preview (ivVideoView), its close button and videoTime.
   */
  @NonNull
  public final android.view.View videoLayout;

  @NonNull
  public final android.widget.TextView videoTime;

  /**
   * Binding of the included top bar layout, with its own rebind cycle that the subclass drives.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * Written only by the subclass's setViewModel and returned by getViewModel. It is null until a
   * model is set.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.EPaiViewModel mViewModel;

  /**
   * The subclass passes every mapped view in this exact parameter order. A view placed in the
   * wrong position would fail the cast or land in the wrong field.
   */
  protected ActivityMyPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View addButton, android.widget.RelativeLayout audioLayout, android.widget.TextView audioName, android.widget.TextView audioTime, android.widget.ImageView btnRecord, android.view.View delButton, android.widget.EditText etText, android.widget.EditText etTitle, android.view.View htLayout, android.widget.TextView htTv, android.widget.ImageView ivAudio, android.widget.ImageView ivCamera, android.widget.ImageView ivClose, android.widget.ImageView ivPhoto, android.widget.ImageView ivTalk, android.widget.ImageView ivVideo, android.widget.ImageView ivVideoClose, android.widget.ImageView ivVideoView, android.widget.RelativeLayout rlRecord, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tv, android.widget.TextView tvTime, android.view.View videoLayout, android.widget.TextView videoTime, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.audioLayout = audioLayout;
    this.audioName = audioName;
    this.audioTime = audioTime;
    this.btnRecord = btnRecord;
    this.delButton = delButton;
    this.etText = etText;
    this.etTitle = etTitle;
    this.htLayout = htLayout;
    this.htTv = htTv;
    this.ivAudio = ivAudio;
    this.ivCamera = ivCamera;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.ivTalk = ivTalk;
    this.ivVideo = ivVideo;
    this.ivVideoClose = ivVideoClose;
    this.ivVideoView = ivVideoView;
    this.rlRecord = rlRecord;
    this.rv = rv;
    this.tv = tv;
    this.tvTime = tvTime;
    this.videoLayout = videoLayout;
    this.videoTime = videoTime;
    this.viewTopBar = viewTopBar;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model also triggers a rebind.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.EPaiViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.EPaiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent right away.
    return ViewDataBinding.<ActivityMyPublishBinding>inflateInternal(inflater, R.layout.activity_my_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityMyPublishBinding>inflateInternal(inflater, R.layout.activity_my_publish, null, false, component);
  }

  public static ActivityMyPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the binding class by the activity_my_publish layout
    // id.
    return (ActivityMyPublishBinding)bind(component, view, R.layout.activity_my_publish);
  }
}
