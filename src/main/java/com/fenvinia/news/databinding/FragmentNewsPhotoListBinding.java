/*
 * Typed handle for the fragment_news_photo_list layout, exposing its RecyclerView and
 * SwipeRefreshLayout and holding a NewsListViewModel variable. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). bind wraps a view that has already been inflated.
 * The concrete subclass fills the view fields through the protected constructor and stores the
 * view model through setViewModel.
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
 * Binding for R.layout.fragment_news_photo_list.
 */
public abstract class FragmentNewsPhotoListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * This stays null until setViewModel is called, and getViewModel returns whatever was last
   * stored.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.NewsListViewModel mViewModel;

  /**
   * The subclass passes 0 as the local field count, so nothing is observed for change
   * notifications.
   */
  protected FragmentNewsPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNewsPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout params and the
    // inflated view stays unattached.
    return ViewDataBinding.<FragmentNewsPhotoListBinding>inflateInternal(inflater, R.layout.fragment_news_photo_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root view is created without parent layout params and is not
    // attached.
    return ViewDataBinding.<FragmentNewsPhotoListBinding>inflateInternal(inflater, R.layout.fragment_news_photo_list, null, false, component);
  }

  public static FragmentNewsPhotoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsPhotoListBinding bind(@NonNull View view, @Nullable Object component) {
    // This expects a view inflated from this layout; the cast assumes the lookup by layout id
    // yields this binding type.
    return (FragmentNewsPhotoListBinding)bind(component, view, R.layout.fragment_news_photo_list);
  }
}
