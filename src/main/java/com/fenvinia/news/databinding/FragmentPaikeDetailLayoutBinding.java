/*
 * Gives typed access to fragment_paike_detail_layout: a MyVideoPlayRecyclerView, the binding of an
 * included top bar, and two bindable variables, a SettingLoginViewModel and a NewsListViewModel.
 * The subclass resolves the views, passes them to the protected constructor and implements both
 * setters. The static inflate and bind overloads all reduce to inflateInternal or bind with the
 * fragment_paike_detail_layout id.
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
 * Binding for R.layout.fragment_paike_detail_layout.
 */
public abstract class FragmentPaikeDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.fenvinia.news.utils.MyVideoPlayRecyclerView rvVideo;

  /**
   * The included layout_bar's binding, not a View; its root view is reached through that binding's
   * getRoot.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * Set by setVModel or by setVariable with BR.vModel; may be null.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mVModel;

  /**
   * Set by setViewModel or by setVariable with BR.viewModel; may be null.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.NewsListViewModel mViewModel;

  /**
   * The subclass passes 1 for _localFieldCount, which gives the included top bar binding one
   * observed slot.
   */
  protected FragmentPaikeDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvinia.news.utils.MyVideoPlayRecyclerView rvVideo, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideo = rvVideo;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setVModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel vModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getVModel() {
    return mVModel;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaikeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaikeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only lends layout params.
    return ViewDataBinding.<FragmentPaikeDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_paike_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaikeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaikeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaikeDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_paike_detail_layout, null, false, component);
  }

  public static FragmentPaikeDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaikeDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Matches by this layout id, so view must be the root of an inflated
    // fragment_paike_detail_layout tree.
    return (FragmentPaikeDetailLayoutBinding)bind(component, view, R.layout.fragment_paike_detail_layout);
  }
}
