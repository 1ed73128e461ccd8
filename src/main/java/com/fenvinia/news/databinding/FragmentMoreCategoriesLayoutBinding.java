/*
 * Wraps the more-categories layout in a typed binding that holds three RecyclerViews, a nested
 * LayoutBarBinding for the included top bar, and a NewsListViewModel slot. inflate and bind route
 * the layout id through ViewDataBinding, defaulting the component to DataBindingUtil's. The
 * concrete subclass passes the views and the nested binding to the constructor, where they become
 * final fields, and it implements setViewModel. Views inside the top bar are reached through
 * viewTopBar, not directly through this class.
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
 * Binding for R.layout.fragment_more_categories_layout.
 */
public abstract class FragmentMoreCategoriesLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, like the other two lists, and never null afterwards.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleViewLeft;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleViewTop;

  /**
   * Holds the binding of the included layout_bar, not a View. The subclass forwards invalidation,
   * pending checks, lifecycle owner and execution to it.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was stored last.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.NewsListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 1 so that viewTopBar
   * can report its changes.
   */
  protected FragmentMoreCategoriesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView listView, androidx.recyclerview.widget.RecyclerView recycleViewLeft, androidx.recyclerview.widget.RecyclerView recycleViewTop, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.recycleViewLeft = recycleViewLeft;
    this.recycleViewTop = recycleViewTop;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMoreCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreCategoriesLayoutBinding>inflateInternal(inflater, R.layout.fragment_more_categories_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentMoreCategoriesLayoutBinding>inflateInternal(inflater, R.layout.fragment_more_categories_layout, null, false, component);
  }

  public static FragmentMoreCategoriesLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_more_categories_layout, including its bar include,
    // so that the binding can be resolved.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreCategoriesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so a view from a different layout cannot yield this type.
    return (FragmentMoreCategoriesLayoutBinding)bind(component, view, R.layout.fragment_more_categories_layout);
  }
}
