/*
 * Declares the typed view fields for the follow settings layout and the static factories that
 * produce them. Each inflate or bind overload without a component argument forwards with the
 * library's default component to its deprecated counterpart. That counterpart inflates or binds
 * fragment_setting_follow, and the generated subclass then fills the final fields from the mapped
 * views. Two fields, loadLayout and viewTopBar, are nested bindings for included layouts, not
 * plain views.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class FragmentSettingFollowBinding extends ViewDataBinding {
  @NonNull
  public final Button delAll;

  @NonNull
  public final Button delItem;

  @NonNull
  public final LinearLayout linearLayoutMenu;

  /**
   * Binding of an included no-data layout. The subclass registers it as a child, so rebinds and
   * lifecycle changes reach it through this binding.
   */
  @NonNull
  public final LoadingFollowNoDataBinding loadLayout;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Binding of the included top bar layout, handled the same way as loadLayout.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * Set only through the subclass's setViewModel. getViewModel returns it unchanged and returns
   * null until it is set.
   */
  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed slots to track. The subclass passes
   * one slot per included binding.
   */
  protected FragmentSettingFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button delAll, Button delItem, LinearLayout linearLayoutMenu, LoadingFollowNoDataBinding loadLayout,
      RecyclerView newsList, SwipeRefreshLayout swipeRefresh, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delAll = delAll;
    this.delItem = delItem;
    this.linearLayoutMenu = linearLayoutMenu;
    this.loadLayout = loadLayout;
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. The returned binding is
    // the concrete subclass that the component's mapper creates for this layout.
    return ViewDataBinding.<FragmentSettingFollowBinding>inflateInternal(inflater, R.layout.fragment_setting_follow, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSettingFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentSettingFollowBinding>inflateInternal(inflater, R.layout.fragment_setting_follow, null, false, component);
  }

  @NonNull
  public static FragmentSettingFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_setting_follow layout, so the
    // binder found for that layout id fits this cast.
    return (FragmentSettingFollowBinding)bind(component, view, R.layout.fragment_setting_follow);
  }
}
