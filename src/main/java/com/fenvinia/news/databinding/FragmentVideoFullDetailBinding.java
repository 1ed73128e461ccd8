/*
 * Declares the handles for fragment_video_full_detail: a MyVideoPlayRecyclerView and an included
 * LayoutBarBinding top bar, plus a NewsListViewModel slot. Static factories inflate the layout
 * through ViewDataBinding.inflateInternal or wrap an existing root through ViewDataBinding.bind.
 * In both cases a concrete subclass supplies the two handles through the protected constructor.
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
 * Binding for R.layout.fragment_video_full_detail.
 */
public abstract class FragmentVideoFullDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.fenvinia.news.utils.MyVideoPlayRecyclerView rvVideo;

  /**
   * The top bar is itself a binding, not a view, so its views are reached through it, for example
   * viewTopBar.getRoot().
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * getViewModel returns whatever the subclass's setViewModel last stored; it is null before that.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.NewsListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the concrete
   * subclass passes 1 to cover the top bar.
   */
  protected FragmentVideoFullDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvinia.news.utils.MyVideoPlayRecyclerView rvVideo, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideo = rvVideo;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoFullDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoFullDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; otherwise root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentVideoFullDetailBinding>inflateInternal(inflater, R.layout.fragment_video_full_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoFullDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoFullDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false yield a detached root whose layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentVideoFullDetailBinding>inflateInternal(inflater, R.layout.fragment_video_full_detail, null, false, component);
  }

  public static FragmentVideoFullDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoFullDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the binding found for the view is not of this type.
    return (FragmentVideoFullDetailBinding)bind(component, view, R.layout.fragment_video_full_detail);
  }
}
