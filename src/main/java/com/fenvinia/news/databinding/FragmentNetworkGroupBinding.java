/*
 * Typed handle for the fragment_network_group layout: it exposes an add-column ImageView, a
 * TabLayout and a ViewPager2, and holds a NewsColumnViewModel. Instances come only from the static
 * inflate and bind methods, which pass this layout's id to ViewDataBinding so it can build the
 * concrete binding and supply the views to the protected constructor. The overloads without a
 * component fetch DataBindingUtil's default component and delegate. setViewModel is abstract, so
 * what a new model triggers depends on the concrete subclass.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;

public abstract class FragmentNetworkGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addColumn;

  @NonNull
  public final TabLayout tabHome;

  @NonNull
  public final ViewPager2 vpHome;

  /**
   * Only setViewModel writes this field; getViewModel returns it as is, so it is null before a
   * model is set.
   */
  @Bindable
  protected NewsColumnViewModel mViewModel;

  /**
   * The views arrive in the order addColumn, tabHome, vpHome, and a subclass must pass its mapped
   * views in that order.
   */
  protected FragmentNetworkGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addColumn, TabLayout tabHome, ViewPager2 vpHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addColumn = addColumn;
    this.tabHome = tabHome;
    this.vpHome = vpHome;
  }

  public abstract void setViewModel(@Nullable NewsColumnViewModel viewModel);

  @Nullable
  public NewsColumnViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNetworkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNetworkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the new view is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentNetworkGroupBinding>inflateInternal(inflater, R.layout.fragment_network_group, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetworkGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNetworkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller gets a detached root view and must add it to a
    // container.
    return ViewDataBinding.<FragmentNetworkGroupBinding>inflateInternal(inflater, R.layout.fragment_network_group, null, false, component);
  }

  public static FragmentNetworkGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNetworkGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast requires that the view came from
    // fragment_network_group.
    return (FragmentNetworkGroupBinding)bind(component, view, R.layout.fragment_network_group);
  }
}
