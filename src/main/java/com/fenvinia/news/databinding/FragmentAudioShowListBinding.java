/*
 * Declares the binding type for the fragment_audio_show_list layout and exposes its rvList
 * RecyclerView. It has no variables. The static inflate methods create the layout and return its
 * binding, and bind wraps a view already inflated from it. The overloads without a component pass
 * the default DataBindingUtil component to the deprecated ones, which do the work through
 * ViewDataBinding.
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
 * Binding for R.layout.fragment_audio_show_list.
 */
public abstract class FragmentAudioShowListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  /**
   * rvList arrives already resolved from the concrete binding's mapped array.
   */
  protected FragmentAudioShowListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentAudioShowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioShowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root, which must then not be null.
    return ViewDataBinding.<FragmentAudioShowListBinding>inflateInternal(inflater, R.layout.fragment_audio_show_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioShowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view.
    return ViewDataBinding.<FragmentAudioShowListBinding>inflateInternal(inflater, R.layout.fragment_audio_show_list, null, false, component);
  }

  public static FragmentAudioShowListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioShowListBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the fragment_audio_show_list layout id to pick the binding for an already inflated
    // view.
    return (FragmentAudioShowListBinding)bind(component, view, R.layout.fragment_audio_show_list);
  }
}
