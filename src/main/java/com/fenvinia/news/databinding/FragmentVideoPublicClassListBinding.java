/*
 * Declares the handles for fragment_video_public_class_list, namely a news RecyclerView, a count
 * row with its text, and a swipe-refresh container, together with a NewsListViewModel slot. Static
 * factories either inflate that layout via ViewDataBinding.inflateInternal or attach to an
 * existing root via ViewDataBinding.bind. A concrete subclass supplies the four views through the
 * protected constructor and implements setViewModel.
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
 * Binding for R.layout.fragment_video_public_class_list.
 */
public abstract class FragmentVideoPublicClassListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  /**
   * The RelativeLayout that contains the count row; tvNewsCount is a separate field, so callers
   * can hide or show the row independently of setting its text.
   */
  @NonNull
  public final android.widget.RelativeLayout rlNewsCount;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.TextView tvNewsCount;

  /**
   * getViewModel returns whatever the subclass's setViewModel last stored, and null before that.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.NewsListViewModel mViewModel;

  /**
   * Receives the four views already cast by the subclass; _localFieldCount is how many observable
   * slots the base class reserves.
   */
  protected FragmentVideoPublicClassListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView newsList, android.widget.RelativeLayout rlNewsCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView tvNewsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.rlNewsCount = rlNewsCount;
    this.swipeRefresh = swipeRefresh;
    this.tvNewsCount = tvNewsCount;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoPublicClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component before delegating to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPublicClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentVideoPublicClassListBinding>inflateInternal(inflater, R.layout.fragment_video_public_class_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPublicClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPublicClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root whose layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentVideoPublicClassListBinding>inflateInternal(inflater, R.layout.fragment_video_public_class_list, null, false, component);
  }

  public static FragmentVideoPublicClassListBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_video_public_class_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoPublicClassListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is not of this type.
    return (FragmentVideoPublicClassListBinding)bind(component, view, R.layout.fragment_video_public_class_list);
  }
}
