/*
 * Typed handle for the fragment_my_collect_list layout, exposing a TabLayout and a ViewPager2 and
 * holding a NewsListViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and those calls
 * construct the concrete subclass that fills the final view fields. The overloads without a
 * component use DataBindingUtil.getDefaultComponent and then delegate.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.NewsListViewModel;

public abstract class FragmentMyCollectListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager2 newsPager;

  /**
   * Set only through the abstract setViewModel and returned as is by getViewModel; it stays null
   * until a model is supplied.
   */
  @Bindable
  protected NewsListViewModel mViewModel;

  protected FragmentMyCollectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout newsColumnListView, ViewPager2 newsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
  }

  public abstract void setViewModel(@Nullable NewsListViewModel viewModel);

  @Nullable
  public NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCollectListBinding>inflateInternal(inflater, R.layout.fragment_my_collect_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the new root is left detached, so layout parameters tied to a
    // parent are not applied.
    return ViewDataBinding.<FragmentMyCollectListBinding>inflateInternal(inflater, R.layout.fragment_my_collect_list, null, false, component);
  }

  public static FragmentMyCollectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCollectListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; the result is cast to this type, so the view must come from
    // fragment_my_collect_list.
    return (FragmentMyCollectListBinding)bind(component, view, R.layout.fragment_my_collect_list);
  }
}
