/*
 * Gives typed access to fragment_recommend_column. The layout has no views with ids and no
 * variables, so the binding has no fields of its own and callers reach the tree through getRoot().
 * The inflate and bind overloads pass the layout id to ViewDataBinding, which builds the concrete
 * subclass. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * instead.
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
 * Binding for R.layout.fragment_recommend_column.
 */
public abstract class FragmentRecommendColumnBinding extends ViewDataBinding {
  /**
   * There are no views to store; the local field count goes to ViewDataBinding unchanged.
   */
  protected FragmentRecommendColumnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates the layout; when attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentRecommendColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component parameter lets a caller supply its own DataBindingComponent; the overloads
   * without it use the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendColumnBinding>inflateInternal(inflater, R.layout.fragment_recommend_column, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendColumnBinding>inflateInternal(inflater, R.layout.fragment_recommend_column, null, false, component);
  }

  /**
   * Use this when the view tree was inflated elsewhere; the binding attaches to the given root
   * view.
   */
  public static FragmentRecommendColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecommendColumnBinding)bind(component, view, R.layout.fragment_recommend_column);
  }
}
