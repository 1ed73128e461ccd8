/*
 * Gives typed access to fragment_paike_space_list, exposing a RecyclerView and a
 * SwipeRefreshLayout with no bindable variables. The subclass finds both views and passes them to
 * the protected constructor. Every static inflate or bind overload ends in inflateInternal or bind
 * with the fragment_paike_space_list id.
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
 * Binding for R.layout.fragment_paike_space_list.
 */
public abstract class FragmentPaikeSpaceListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * The subclass passes 0 for _localFieldCount because nothing is observed, and it supplies both
   * views already cast.
   */
  protected FragmentPaikeSpaceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView newsList,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentPaikeSpaceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaikeSpaceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentPaikeSpaceListBinding>inflateInternal(inflater, R.layout.fragment_paike_space_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaikeSpaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaikeSpaceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree: with no parent, no parent layout params are applied.
    return ViewDataBinding.<FragmentPaikeSpaceListBinding>inflateInternal(inflater, R.layout.fragment_paike_space_list, null, false, component);
  }

  public static FragmentPaikeSpaceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaikeSpaceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up by this layout id, so view must be the root of an inflated
    // fragment_paike_space_list tree.
    return (FragmentPaikeSpaceListBinding)bind(component, view, R.layout.fragment_paike_space_list);
  }
}
