/*
 * Declares the typed handle for the activity_epai layout. It holds seven non-null views, among
 * them a TabLayout, a ViewPager and a FloatingButton, each assigned once in the constructor, plus
 * a bindable EPaiViewModel slot. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_epai, and overloads without a
 * component pass DataBindingUtil's default. Callers read the view fields directly, while
 * setViewModel is left to the concrete subclass.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorronex.view.FloatingButton;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public abstract class ActivityEpaiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FloatingButton fab;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager newsPager;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView searchIv;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until set.
   */
  @Bindable
  protected EPaiViewModel mViewModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which uses it to size its table of watched
   * observables. The views arrive already cast by the subclass.
   */
  protected ActivityEpaiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, FloatingButton fab, ImageView ivAdd, TabLayout newsColumnListView,
      ViewPager newsPager, LinearLayout rootLayout, ImageView searchIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.fab = fab;
    this.ivAdd = ivAdd;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.rootLayout = rootLayout;
    this.searchIv = searchIv;
  }

  public abstract void setViewModel(@Nullable EPaiViewModel viewModel);

  @Nullable
  public EPaiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityEpaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEpaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEpaiBinding>inflateInternal(inflater, R.layout.activity_epai, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEpaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
   * hierarchy or set it as content.
   */
  @Deprecated
  @NonNull
  public static ActivityEpaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEpaiBinding>inflateInternal(inflater, R.layout.activity_epai, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_epai; it uses the default component.
   */
  public static ActivityEpaiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpaiBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type.
    return (ActivityEpaiBinding)bind(component, view, R.layout.activity_epai);
  }
}
