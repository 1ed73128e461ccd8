/*
 * Typed handle for the fragment_my_column layout: it exposes five LinearLayouts, a TabLayout, a
 * follow TextView and a ViewPager, and holds a ColumnViewModel. The views arrive through the
 * protected constructor, which the concrete subclass calls after ViewDataBinding has located them.
 * The static inflate and bind methods are the entry points; the ones without a component supply
 * DataBindingUtil's default component and delegate. Unlike the other list screens, this one uses
 * androidx.viewpager's ViewPager rather than ViewPager2.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.ColumnViewModel;

public abstract class FragmentMyColumnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llIp;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final LinearLayout llReporter;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final ViewPager vp;

  /**
   * Only the abstract setViewModel writes this field; getViewModel returns null until a model is
   * set.
   */
  @Bindable
  protected ColumnViewModel mViewModel;

  /**
   * Parameters are in alphabetical order of field name, so the subclass must pass its mapped views
   * in that order and not in layout order.
   */
  protected FragmentMyColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llIp, LinearLayout llPop, LinearLayout llReporter, LinearLayout llSubject,
      LinearLayout llTab, TabLayout tab, TextView tvFollow, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIp = llIp;
    this.llPop = llPop;
    this.llReporter = llReporter;
    this.llSubject = llSubject;
    this.llTab = llTab;
    this.tab = tab;
    this.tvFollow = tvFollow;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable ColumnViewModel viewModel);

  @Nullable
  public ColumnViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; inflation happens in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_my_column under root, which supplies layout parameters; the view is added
    // to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMyColumnBinding>inflateInternal(inflater, R.layout.fragment_my_column, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller receives a detached root view to place itself.
    return ViewDataBinding.<FragmentMyColumnBinding>inflateInternal(inflater, R.layout.fragment_my_column, null, false, component);
  }

  public static FragmentMyColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the result is cast to FragmentMyColumnBinding, so the view
    // must come from fragment_my_column.
    return (FragmentMyColumnBinding)bind(component, view, R.layout.fragment_my_column);
  }
}
