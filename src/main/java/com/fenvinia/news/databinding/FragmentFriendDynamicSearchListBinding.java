/*
 * Typed handle for fragment_friend_dynamic_search_list, exposing a RecyclerView and a
 * ConstraintLayout plus a nullable EPaiViewModel variable. inflate builds the hierarchy from the
 * layout, while bind wraps an already inflated root; overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). The view fields are fixed at construction. The view model
 * lives in mViewModel, written by the subclass's setViewModel and read back through getViewModel.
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
 * Binding for R.layout.fragment_friend_dynamic_search_list.
 */
public abstract class FragmentFriendDynamicSearchListBinding extends ViewDataBinding {
  /**
   * Final, assigned once in the constructor from the mapped view array.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dynamicList;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout searchTopBar;

  @Bindable
  protected com.fenvinia.news.viewmodel.EPaiViewModel mViewModel;

  /**
   * The subclass passes slots 1 and 2 in this parameter order and 0 observed fields.
   */
  protected FragmentFriendDynamicSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView dynamicList, androidx.constraintlayout.widget.ConstraintLayout searchTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicList = dynamicList;
    this.searchTopBar = searchTopBar;
  }

  /**
   * Left abstract so the concrete binding decides what storing the model does beyond assigning
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.EPaiViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.EPaiViewModel getViewModel() {
    // Returns the last stored model, or null before any was set.
    return mViewModel;
  }

  @NonNull
  public static FragmentFriendDynamicSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendDynamicSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_friend_dynamic_search_list under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentFriendDynamicSearchListBinding>inflateInternal(inflater, R.layout.fragment_friend_dynamic_search_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendDynamicSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendDynamicSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<FragmentFriendDynamicSearchListBinding>inflateInternal(inflater, R.layout.fragment_friend_dynamic_search_list, null, false, component);
  }

  public static FragmentFriendDynamicSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendDynamicSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the runtime builds for view; the cast relies on it
    // belonging to this class.
    return (FragmentFriendDynamicSearchListBinding)bind(component, view, R.layout.fragment_friend_dynamic_search_list);
  }
}
