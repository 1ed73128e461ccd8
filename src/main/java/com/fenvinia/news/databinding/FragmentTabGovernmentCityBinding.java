/*
 * Declares the typed view handles and the LeaderListViewModel slot for the
 * fragment_tab_government_city layout, plus static factories that either inflate that layout or
 * attach to a view already built from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_tab_government_city, and the bind
 * overloads hand the view to ViewDataBinding.bind. A concrete subclass fills the three view fields
 * through the protected constructor and decides what setViewModel does.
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
 * Binding for R.layout.fragment_tab_government_city.
 */
public abstract class FragmentTabGovernmentCityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCityList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLeaderList;

  @NonNull
  public final android.widget.TextView titleBar;

  /**
   * Read back by getViewModel; it is null until a setViewModel call in the subclass stores
   * something, and it always holds the last value stored.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.LeaderListViewModel mViewModel;

  /**
   * The three views arrive already cast by the subclass; _localFieldCount tells the base class how
   * many observable fields it must track for change notifications.
   */
  protected FragmentTabGovernmentCityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvCityList, androidx.recyclerview.widget.RecyclerView rvLeaderList, android.widget.TextView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCityList = rvCityList;
    this.rvLeaderList = rvLeaderList;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.LeaderListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.LeaderListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTabGovernmentCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one; the result is the same
    // as calling the deprecated overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGovernmentCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabGovernmentCityBinding>inflateInternal(inflater, R.layout.fragment_tab_government_city, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabGovernmentCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGovernmentCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back unattached and its
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentTabGovernmentCityBinding>inflateInternal(inflater, R.layout.fragment_tab_government_city, null, false, component);
  }

  public static FragmentTabGovernmentCityBinding bind(@NonNull View view) {
    // Expects a view that is the root of an inflated fragment_tab_government_city layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabGovernmentCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding found for the view is of another type.
    return (FragmentTabGovernmentCityBinding)bind(component, view, R.layout.fragment_tab_government_city);
  }
}
