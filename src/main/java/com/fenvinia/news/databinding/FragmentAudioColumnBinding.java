/*
 * Declares the binding handle for the audio column layout, which exposes no view fields and only a
 * bindable ColumnViewModel. Inflate overloads without a component pass DataBindingUtil's default
 * one to their deprecated twins, which call inflateInternal with this layout's id. bind wraps a
 * view that is already inflated.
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
import com.fenvinia.news.viewmodel.ColumnViewModel;

public abstract class FragmentAudioColumnBinding extends ViewDataBinding {
  @Bindable
  protected ColumnViewModel mViewModel;

  /**
   * Only the local field count is forwarded, because the layout has no views with ids to store.
   */
  protected FragmentAudioColumnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ColumnViewModel ViewModel);

  @Nullable
  public ColumnViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAudioColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentAudioColumnBinding>inflateInternal(inflater, R.layout.fragment_audio_column, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioColumnBinding>inflateInternal(inflater, R.layout.fragment_audio_column, null, false, component);
  }

  public static FragmentAudioColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_audio_column.
    return (FragmentAudioColumnBinding)bind(component, view, R.layout.fragment_audio_column);
  }
}
