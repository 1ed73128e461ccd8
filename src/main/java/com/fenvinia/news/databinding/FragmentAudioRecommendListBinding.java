/*
 * Declares the binding type for the fragment_audio_recommend_list layout. It exposes the rvList
 * RecyclerView, the viewNoData binding of an included layout, and a CompoDetailViewModel variable.
 * viewNoData is itself a LayoutNoDataCommentListBinding, so the concrete binding must keep it in
 * step. Callers obtain an instance through the static inflate methods or through bind on an
 * existing view. The overloads without a component pass the default DataBindingUtil component to
 * the deprecated ones.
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
 * Binding for R.layout.fragment_audio_recommend_list.
 */
public abstract class FragmentAudioRecommendListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  /**
   * A nested binding rather than a view, so its own fields are reached through it.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutNoDataCommentListBinding viewNoData;

  @Bindable
  protected com.fenvinia.news.viewmodel.CompoDetailViewModel mViewModel;

  /**
   * rvList and viewNoData arrive already resolved from the concrete binding's mapped array.
   */
  protected FragmentAudioRecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvList, com.fenvinia.news.databinding.LayoutNoDataCommentListBinding viewNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.viewNoData = viewNoData;
  }

  /**
   * The concrete binding decides whether storing a model also triggers a rebind.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.CompoDetailViewModel getViewModel() {
    // Returns the last model set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentAudioRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_audio_recommend_list; attachToRoot true needs a non-null root.
    return ViewDataBinding.<FragmentAudioRecommendListBinding>inflateInternal(inflater, R.layout.fragment_audio_recommend_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root view.
    return ViewDataBinding.<FragmentAudioRecommendListBinding>inflateInternal(inflater, R.layout.fragment_audio_recommend_list, null, false, component);
  }

  public static FragmentAudioRecommendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioRecommendListBinding bind(@NonNull View view, @Nullable Object component) {
    // Picks the binding for an existing view by the fragment_audio_recommend_list layout id.
    return (FragmentAudioRecommendListBinding)bind(component, view, R.layout.fragment_audio_recommend_list);
  }
}
