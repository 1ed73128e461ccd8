/*
 * Exposes the views of the fragment_setting_message_detail layout as typed final fields and holds
 * an optional SettingLoginViewModel. Callers get an instance from inflate, which inflates the
 * layout, or from bind, which wraps a view tree already inflated from it. Both go through
 * ViewDataBinding, which builds the concrete subclass. That subclass locates each view and passes
 * it to the protected constructor.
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
 * Binding for R.layout.fragment_setting_message_detail.
 */
public abstract class FragmentSettingMessageDetailBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a plain view, so its own views and pending
   * updates are reached through it; viewTopBar works the same way.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LoadingFollowNoDataBinding loadLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel; it stays null until
   * a caller sets it.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * Receives views that the subclass has already found in the inflated tree. _localFieldCount
   * tells ViewDataBinding how many observed slots to reserve.
   */
  protected FragmentSettingMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvinia.news.databinding.LoadingFollowNoDataBinding loadLayout, androidx.recyclerview.widget.RecyclerView newsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadLayout = loadLayout;
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not added to it.
    return ViewDataBinding.<FragmentSettingMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_setting_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_setting_message_detail, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout; the result is cast to this
   * type.
   */
  public static FragmentSettingMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingMessageDetailBinding)bind(component, view, R.layout.fragment_setting_message_detail);
  }
}
