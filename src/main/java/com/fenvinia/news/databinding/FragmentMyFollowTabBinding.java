/*
 * Typed handle for the fragment_my_follow_tab layout, exposing its TabLayout and ViewPager and
 * holding a ColumnViewModel. Callers go through the static inflate or bind methods, which pass
 * this layout's id to ViewDataBinding; that produces the concrete subclass, which fills the final
 * view fields through the protected constructor. The component-free overloads look up
 * DataBindingUtil's default component and delegate.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.ColumnViewModel;

public abstract class FragmentMyFollowTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager vp;

  /**
   * Set through the abstract setViewModel and read back by getViewModel; it is null until a model
   * is assigned.
   */
  @Bindable
  protected ColumnViewModel mViewModel;

  protected FragmentMyFollowTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tab, ViewPager vp) {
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
  public static FragmentMyFollowTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyFollowTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentMyFollowTabBinding>inflateInternal(inflater, R.layout.fragment_my_follow_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyFollowTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyFollowTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root view.
    return ViewDataBinding.<FragmentMyFollowTabBinding>inflateInternal(inflater, R.layout.fragment_my_follow_tab, null, false, component);
  }

  public static FragmentMyFollowTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyFollowTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree, which must come from fragment_my_follow_tab for the cast to
    // succeed.
    return (FragmentMyFollowTabBinding)bind(component, view, R.layout.fragment_my_follow_tab);
  }
}
