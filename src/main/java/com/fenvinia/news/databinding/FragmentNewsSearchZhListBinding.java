/*
 * Typed handle for the fragment_news_search_zh_list layout, with no view fields and no variables.
 * Both inflate pairs and both bind methods end in one core call with this layout id. Forms without
 * a component pass DataBindingUtil.getDefaultComponent(). Beyond that, the class only carries the
 * constructor chain to ViewDataBinding.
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
 * Binding for R.layout.fragment_news_search_zh_list.
 */
public abstract class FragmentNewsSearchZhListBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for the local field count.
   */
  protected FragmentNewsSearchZhListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNewsSearchZhListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsSearchZhListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout params and the view stays detached.
    return ViewDataBinding.<FragmentNewsSearchZhListBinding>inflateInternal(inflater, R.layout.fragment_news_search_zh_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsSearchZhListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsSearchZhListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so no parent layout params are applied and nothing is attached.
    return ViewDataBinding.<FragmentNewsSearchZhListBinding>inflateInternal(inflater, R.layout.fragment_news_search_zh_list, null, false, component);
  }

  public static FragmentNewsSearchZhListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsSearchZhListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from this layout.
    return (FragmentNewsSearchZhListBinding)bind(component, view, R.layout.fragment_news_search_zh_list);
  }
}
