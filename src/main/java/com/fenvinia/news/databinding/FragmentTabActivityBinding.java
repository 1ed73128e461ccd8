/*
 * Abstract binding for the tab activity fragment layout that exposes one view, the RelativeLayout
 * with id btn_search. The subclass resolves that view and passes it to the constructor. The static
 * inflate and bind overloads all target fragment_tab_activity, and those without a component use
 * the default from DataBindingUtil.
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
 * Binding for R.layout.fragment_tab_activity.
 */
public abstract class FragmentTabActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from bindings slot 1 and never reassigned.
   */
  @NonNull
  public final android.widget.RelativeLayout btnSearch;

  /**
   * btnSearch arrives already cast by the subclass; this constructor only stores it.
   */
  protected FragmentTabActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout btnSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
  }

  @NonNull
  public static FragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. root is optional, and attachToRoot decides whether the
    // new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The end of every inflate path, with the resource fixed to fragment_tab_activity.
    return ViewDataBinding.<FragmentTabActivityBinding>inflateInternal(inflater, R.layout.fragment_tab_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabActivityBinding>inflateInternal(inflater, R.layout.fragment_tab_activity, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static FragmentTabActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for the root of fragment_tab_activity.
    return (FragmentTabActivityBinding)bind(component, view, R.layout.fragment_tab_activity);
  }
}
