/*
 * Holds typed references to the TabLayout and ViewPager2 of the fragment_child_column layout and a
 * bindable NewsColumnViewModel slot, and offers static factories. The inflate overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.fragment_child_column. bind attaches to an already
 * inflated view. A subclass supplies both views through the protected constructor.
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
import com.fenvinia.news.viewmodel.NewsColumnViewModel;

public abstract class FragmentChildColumnBinding extends ViewDataBinding {
  /**
   * The tab strip and the pager below are only held here; this class makes no link between them.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Null until the subclass setter stores a value.
   */
  @Bindable
  protected NewsColumnViewModel mViewModel;

  /**
   * tab and vp must be the layout's views for those ids, because the fields are final and declared
   * non-null.
   */
  protected FragmentChildColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tab, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable NewsColumnViewModel viewModel);

  @Nullable
  public NewsColumnViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the layout is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentChildColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChildColumnBinding>inflateInternal(inflater, R.layout.fragment_child_column, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false; the caller adds getRoot() to a container.
   */
  @NonNull
  public static FragmentChildColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChildColumnBinding>inflateInternal(inflater, R.layout.fragment_child_column, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_child_column; the binding is looked up by
   * that layout id.
   */
  public static FragmentChildColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChildColumnBinding)bind(component, view, R.layout.fragment_child_column);
  }
}
