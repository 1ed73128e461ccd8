/*
 * Gives typed access to fragment_video_column, holding its TabLayout and ViewPager2 plus a
 * bindable ColumnViewModel. The static inflate and bind overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those overloads inflate or
 * bind R.layout.fragment_video_column and return the concrete subclass, which implements
 * setViewModel.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.ColumnViewModel;

public abstract class FragmentVideoColumnBinding extends ViewDataBinding {
  /**
   * The tab strip and the pager are plain final references, and the binding does not connect them
   * to each other.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Read back by getViewModel; null until setViewModel is called.
   */
  @Bindable
  protected ColumnViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; tab and vp have already been found in the
   * inflated tree.
   */
  protected FragmentVideoColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tab, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable ColumnViewModel viewModel);

  @Nullable
  public ColumnViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the view stays out of root, which then only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoColumnBinding>inflateInternal(inflater, R.layout.fragment_video_column, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the three-argument form.
   */
  @NonNull
  public static FragmentVideoColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoColumnBinding>inflateInternal(inflater, R.layout.fragment_video_column, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentVideoColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoColumnBinding)bind(component, view, R.layout.fragment_video_column);
  }
}
