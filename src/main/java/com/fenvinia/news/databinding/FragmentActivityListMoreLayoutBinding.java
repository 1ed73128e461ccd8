/*
 * Declares the typed handle for the list-more layout: five final view references set once by the
 * subclass constructor, two bindable view-model slots, and static factories. Each inflate overload
 * without a component passes DataBindingUtil's default component to its deprecated twin, which
 * calls inflateInternal with this layout's resource id. bind wraps a view that was already
 * inflated from the same layout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;

public abstract class FragmentActivityListMoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final RelativeLayout rlNewsCount;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNewsCount;

  /**
   * Holds the binding of the included top bar layout rather than a plain view, so the bar's own
   * views and variables are reached through it.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * Kept alongside mViewModel with a separate setter, so setting one view model leaves the other
   * unchanged.
   */
  @Bindable
  protected PersonDetailViewModel mVModel;

  @Bindable
  protected NewsListViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects this binding can watch. The
   * subclass passes 1, for the included bar.
   */
  protected FragmentActivityListMoreLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView newsList, RelativeLayout rlNewsCount,
      SwipeRefreshLayout swipeRefresh, TextView tvNewsCount, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.rlNewsCount = rlNewsCount;
    this.swipeRefresh = swipeRefresh;
    this.tvNewsCount = tvNewsCount;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setVModel(@Nullable PersonDetailViewModel VModel);

  @Nullable
  public PersonDetailViewModel getVModel() {
    return mVModel;
  }

  public abstract void setViewModel(@Nullable NewsListViewModel ViewModel);

  @Nullable
  public NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentActivityListMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityListMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not added to it.
    return ViewDataBinding.<FragmentActivityListMoreLayoutBinding>inflateInternal(inflater, R.layout.fragment_activity_list_more_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivityListMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityListMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no container layout parameters and stays
    // detached.
    return ViewDataBinding.<FragmentActivityListMoreLayoutBinding>inflateInternal(inflater, R.layout.fragment_activity_list_more_layout, null, false, component);
  }

  public static FragmentActivityListMoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivityListMoreLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_activity_list_more_layout, because the
    // base bind looks up the binding by that layout id.
    return (FragmentActivityListMoreLayoutBinding)bind(component, view, R.layout.fragment_activity_list_more_layout);
  }
}
