/*
 * Abstract data-binding class for the layout_sound layout, holding final references to its nine
 * named views. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which delegate to ViewDataBinding. The library then
 * returns the concrete subclass registered for this layout. Callers work with this abstract type.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public abstract class LayoutSoundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final ImageView soundCancel;

  @NonNull
  public final ImageView soundStart;

  @NonNull
  public final RelativeLayout time;

  @NonNull
  public final TextView tvTimeSound;

  @NonNull
  public final TextView tvTitleSound;

  /**
   * Called by the concrete subclass with the views it has mapped; _localFieldCount is the number
   * of observable fields the binding tracks.
   */
  protected LayoutSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivPlay, RelativeLayout rlPlay,
      RelativeLayout rlPlayer, ImageView soundCancel, ImageView soundStart, RelativeLayout time,
      TextView tvTimeSound, TextView tvTitleSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.rlPlay = rlPlay;
    this.rlPlayer = rlPlayer;
    this.soundCancel = soundCancel;
    this.soundStart = soundStart;
    this.time = time;
    this.tvTimeSound = tvTimeSound;
    this.tvTitleSound = tvTitleSound;
  }

  @NonNull
  public static LayoutSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_sound and returns its binding; with attachToRoot true the tree is
    // added to root.
    return ViewDataBinding.<LayoutSoundBinding>inflateInternal(inflater, R.layout.layout_sound, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<LayoutSoundBinding>inflateInternal(inflater, R.layout.layout_sound, null, false, component);
  }

  public static LayoutSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast narrows the library's result to this type.
    return (LayoutSoundBinding)bind(component, view, R.layout.layout_sound);
  }
}
