/*
 * Gives typed access to fragment_paike_tab, exposing a ViewPager2 and a TabLayout with no bindable
 * variables. The subclass resolves both and passes them to the protected constructor. Every static
 * inflate or bind overload ends in inflateInternal or bind with the fragment_paike_tab id.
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
 * Binding for R.layout.fragment_paike_tab.
 */
public abstract class FragmentPaikeTabBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 newsPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Takes the pager before the tab layout; the subclass passes 0 for _localFieldCount because
   * nothing is observed.
   */
  protected FragmentPaikeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 newsPager,
      com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsPager = newsPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentPaikeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaikeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only borrows root's layout params.
    return ViewDataBinding.<FragmentPaikeTabBinding>inflateInternal(inflater, R.layout.fragment_paike_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaikeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaikeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the tree is returned detached.
    return ViewDataBinding.<FragmentPaikeTabBinding>inflateInternal(inflater, R.layout.fragment_paike_tab, null, false, component);
  }

  public static FragmentPaikeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaikeTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Matches by this layout id, so view must be the root of an inflated fragment_paike_tab tree.
    return (FragmentPaikeTabBinding)bind(component, view, R.layout.fragment_paike_tab);
  }
}
