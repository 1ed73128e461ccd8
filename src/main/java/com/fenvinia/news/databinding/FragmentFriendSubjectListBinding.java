/*
 * Gives typed access to the recycler view, the swipe refresh container and the binding of the
 * included layout_bar in fragment_friend_subject_list. All static inflate and bind overloads end
 * in ViewDataBinding with this layout id, and those that take no component pass DataBindingUtil's
 * default one. The view model field is written only by a subclass's setViewModel. A subclass also
 * decides how many observed fields to pass in _localFieldCount.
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
 * Binding for R.layout.fragment_friend_subject_list.
 */
public abstract class FragmentFriendSubjectListBinding extends ViewDataBinding {
  /**
   * List found by the news_list id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  /**
   * Container found by the swipe_refresh id.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Binding of the included bar layout; its own views are reached through it, not through this
   * class.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * Null until a subclass stores a view model.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.EPaiViewModel mViewModel;

  /**
   * Takes views already located by a subclass, in the order news list, swipe refresh, bar include.
   */
  protected FragmentFriendSubjectListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView newsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.EPaiViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.EPaiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentFriendSubjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendSubjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendSubjectListBinding>inflateInternal(inflater, R.layout.fragment_friend_subject_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentFriendSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendSubjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendSubjectListBinding>inflateInternal(inflater, R.layout.fragment_friend_subject_list, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static FragmentFriendSubjectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_friend_subject_list.
   */
  @Deprecated
  public static FragmentFriendSubjectListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendSubjectListBinding)bind(component, view, R.layout.fragment_friend_subject_list);
  }
}
