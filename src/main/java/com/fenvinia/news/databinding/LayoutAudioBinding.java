/*
 * Holds the eight id-bearing views of R.layout.layout_audio as typed final fields: four
 * ImageViews, two RelativeLayouts and two TextViews. Its static methods either inflate that layout
 * or wrap a view already built from it. All overloads pass the layout id to ViewDataBinding, and
 * the shorter ones fill in the default binding component, plus a null parent and no attaching when
 * no parent is given.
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
 * Binding for R.layout.layout_audio.
 */
public abstract class LayoutAudioBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final android.widget.RelativeLayout rlPlay;

  @NonNull
  public final android.widget.RelativeLayout rlPlayer;

  @NonNull
  public final android.widget.ImageView soundCancel;

  @NonNull
  public final android.widget.ImageView soundStart;

  @NonNull
  public final android.widget.TextView tvTimeSound;

  @NonNull
  public final android.widget.TextView tvTitleSound;

  /**
   * Receives the views in the exact order the subclass reads them from its slots. Only position
   * separates arguments of the same type: the ImageViews ivClose, ivPlay, soundCancel and
   * soundStart, the RelativeLayouts rlPlay and rlPlayer, and the TextViews tvTimeSound and
   * tvTitleSound.
   */
  protected LayoutAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivPlay, android.widget.RelativeLayout rlPlay, android.widget.RelativeLayout rlPlayer, android.widget.ImageView soundCancel, android.widget.ImageView soundStart, android.widget.TextView tvTimeSound, android.widget.TextView tvTitleSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.rlPlay = rlPlay;
    this.rlPlayer = rlPlayer;
    this.soundCancel = soundCancel;
    this.soundStart = soundStart;
    this.tvTimeSound = tvTimeSound;
    this.tvTitleSound = tvTitleSound;
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated tree to root only when attachToRoot is true; a null root is accepted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAudioBinding>inflateInternal(inflater, R.layout.layout_audio, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates a detached tree, so the caller places the returned root view in a hierarchy.
    return ViewDataBinding.<LayoutAudioBinding>inflateInternal(inflater, R.layout.layout_audio, null, false, component);
  }

  public static LayoutAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from layout_audio; otherwise the cast to LayoutAudioBinding does
    // not hold.
    return (LayoutAudioBinding)bind(component, view, R.layout.layout_audio);
  }
}
