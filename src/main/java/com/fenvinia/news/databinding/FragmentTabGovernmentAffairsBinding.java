/*
 * Abstract binding for the government affairs tab layout that exposes a tab row, a ViewPager2, an
 * image, a status bar view and the nested binding of an included top bar. It also holds one
 * LeaderListViewModel variable. The subclass resolves the views and the included binding and
 * passes them to the constructor, and it supplies the setter. The static inflate and bind
 * overloads all use fragment_tab_government_affairs, with the default component filled in where
 * none is given.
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
 * Binding for R.layout.fragment_tab_government_affairs.
 */
public abstract class FragmentTabGovernmentAffairsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout govColumnListView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 govPager;

  @NonNull
  public final android.widget.ImageView headImg1;

  @NonNull
  public final android.view.View statusBar;

  /**
   * This is a nested binding for the included layout_bar, not a plain view. It has its own views
   * and dirty state, which the subclass keeps in step with this one.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * Written by the subclass's setViewModel. The getter returns null until that has run.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.LeaderListViewModel mViewModel;

  /**
   * The arguments arrive already cast by the subclass; here they are only stored. _localFieldCount
   * is 1 for the nested top bar binding.
   */
  protected FragmentTabGovernmentAffairsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout govColumnListView, androidx.viewpager2.widget.ViewPager2 govPager, android.widget.ImageView headImg1, android.view.View statusBar, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.govColumnListView = govColumnListView;
    this.govPager = govPager;
    this.headImg1 = headImg1;
    this.statusBar = statusBar;
    this.viewTopBar = viewTopBar;
  }

  /**
   * The subclass implements this and routes the viewModel variable id here from setVariable.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.LeaderListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.LeaderListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTabGovernmentAffairsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGovernmentAffairsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate call ends here with the layout resource fixed.
    return ViewDataBinding.<FragmentTabGovernmentAffairsBinding>inflateInternal(inflater, R.layout.fragment_tab_government_affairs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabGovernmentAffairsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGovernmentAffairsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabGovernmentAffairsBinding>inflateInternal(inflater, R.layout.fragment_tab_government_affairs, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentTabGovernmentAffairsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabGovernmentAffairsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tab_government_affairs for this cast to hold.
    return (FragmentTabGovernmentAffairsBinding)bind(component, view, R.layout.fragment_tab_government_affairs);
  }
}
