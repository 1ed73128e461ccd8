/*
 * Declares the typed handle for the audio detail layout: three final view references set once by a
 * subclass constructor, one bindable CompoDetailViewModel slot, and static factories. Overloads
 * without a component pass DataBindingUtil's default one to their deprecated twins, which call
 * inflateInternal with this layout's id. bind wraps a view already inflated from that layout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.utils.MyVideoPlayRecyclerView;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

public abstract class FragmentAudioDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyVideoPlayRecyclerView rvAudio;

  @NonNull
  public final TextView tvListenVideo;

  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * _localFieldCount is handed to the base class, which sizes its table of observed objects from
   * it. The three views are stored as given.
   */
  protected FragmentAudioDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, MyVideoPlayRecyclerView rvAudio,
      TextView tvListenVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvAudio = rvAudio;
    this.tvListenVideo = tvListenVideo;
  }

  public abstract void setViewModel(@Nullable CompoDetailViewModel ViewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAudioDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentAudioDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_audio_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view receives no container layout parameters.
    return ViewDataBinding.<FragmentAudioDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_audio_detail_layout, null, false, component);
  }

  public static FragmentAudioDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_audio_detail_layout, because the base bind
    // resolves the binding by that layout id.
    return (FragmentAudioDetailLayoutBinding)bind(component, view, R.layout.fragment_audio_detail_layout);
  }
}
