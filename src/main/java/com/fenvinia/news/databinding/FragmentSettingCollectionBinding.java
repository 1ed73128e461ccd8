/*
 * Declares the collection-settings layout's views as final typed fields, plus a bindable
 * view-model slot, and provides the factory methods that inflate or attach to
 * R.layout.fragment_setting_collection. Flag handling and setViewModel are left to the Impl
 * subclass, which builds the slot array and passes each view to the constructor. Every inflate
 * overload ends in inflateInternal. The short forms add the default component, and the parent-less
 * form passes a null parent and attachToRoot false. bind works on a view that is already inflated.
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
 * Binding for R.layout.fragment_setting_collection.
 */
public abstract class FragmentSettingCollectionBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  @NonNull
  public final android.widget.TextView delAll;

  @NonNull
  public final android.widget.TextView delItem;

  @NonNull
  public final android.widget.LinearLayout linearLayoutMenu;

  /**
   * This is a nested binding, not a View. It wraps the included loading_follow_no_data layout and
   * keeps its own flags and pass.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LoadingFollowNoDataBinding loadLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The Impl passes 1, for
   * loadLayout.
   */
  protected FragmentSettingCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView delAll, android.widget.TextView delItem, android.widget.LinearLayout linearLayoutMenu,
      com.fenvinia.news.databinding.LoadingFollowNoDataBinding loadLayout, androidx.recyclerview.widget.RecyclerView newsList,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delAll = delAll;
    this.delItem = delItem;
    this.linearLayoutMenu = linearLayoutMenu;
    this.loadLayout = loadLayout;
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    // Returns null until setViewModel or setVariable has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the new root view. With attachToRoot true, the view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingCollectionBinding>inflateInternal(inflater, R.layout.fragment_setting_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and
    // nothing is attached.
    return ViewDataBinding.<FragmentSettingCollectionBinding>inflateInternal(inflater, R.layout.fragment_setting_collection, null, false, component);
  }

  public static FragmentSettingCollectionBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_setting_collection layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view belongs to this layout. The component is passed through
    // unchanged.
    return (FragmentSettingCollectionBinding)bind(component, view, R.layout.fragment_setting_collection);
  }
}
