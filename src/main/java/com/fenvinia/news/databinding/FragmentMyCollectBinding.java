/*
 * Typed handle for the fragment_my_collect layout: it exposes the two buttons and the menu row as
 * final fields and holds a ColumnViewModel for binding. The static inflate and bind methods all
 * route into ViewDataBinding, which builds the concrete subclass and passes the views into the
 * protected constructor, so callers get instances only through these factories. Overloads without
 * a component argument fetch DataBindingUtil's default component and delegate to the overload that
 * takes one.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.ColumnViewModel;

public abstract class FragmentMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final Button delAll;

  @NonNull
  public final Button delItem;

  @NonNull
  public final LinearLayout linearLayoutMenu;

  /**
   * Written only through the abstract setViewModel; getViewModel returns it unchanged, so it reads
   * null until a model has been set.
   */
  @Bindable
  protected ColumnViewModel mViewModel;

  protected FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button delAll, Button delItem, LinearLayout linearLayoutMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delAll = delAll;
    this.delItem = delItem;
    this.linearLayoutMenu = linearLayoutMenu;
  }

  public abstract void setViewModel(@Nullable ColumnViewModel viewModel);

  @Nullable
  public ColumnViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates against the given parent: root supplies layout parameters, and the view is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCollectBinding>inflateInternal(inflater, R.layout.fragment_my_collect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is not attached and the caller must add it
    // to a container itself.
    return ViewDataBinding.<FragmentMyCollectBinding>inflateInternal(inflater, R.layout.fragment_my_collect, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from fragment_my_collect instead of inflating a new
   * one.
   */
  public static FragmentMyCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCollectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyCollectBinding)bind(component, view, R.layout.fragment_my_collect);
  }
}
