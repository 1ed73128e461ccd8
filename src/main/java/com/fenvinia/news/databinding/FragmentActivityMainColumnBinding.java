/*
 * Declares the typed handle for the main column layout: six final view references set once by the
 * subclass constructor, one bindable NewsColumnViewModel slot, and static factories. The inflate
 * overloads without a component supply DataBindingUtil's default one and end in inflateInternal
 * with this layout's id. bind wraps a view already inflated from the same layout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;

public abstract class FragmentActivityMainColumnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager2 newsPager;

  /**
   * This is the layout's root view itself, exposed as a field because it carries an id. The
   * subclass takes it from slot 0.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Typed as a plain View rather than a specific widget.
   */
  @NonNull
  public final View statusBar;

  /**
   * Set through the abstract setViewModel. The getter returns the last stored value, or null.
   */
  @Bindable
  protected NewsColumnViewModel mViewModel;

  protected FragmentActivityMainColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ConstraintLayout headLayout,
      TabLayout newsColumnListView, ViewPager2 newsPager, RelativeLayout rootLayout,
      View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.headLayout = headLayout;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.rootLayout = rootLayout;
    this.statusBar = statusBar;
  }

  public abstract void setViewModel(@Nullable NewsColumnViewModel ViewModel);

  @Nullable
  public NewsColumnViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentActivityMainColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityMainColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivityMainColumnBinding>inflateInternal(inflater, R.layout.fragment_activity_main_column, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivityMainColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityMainColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view receives no container layout parameters.
    return ViewDataBinding.<FragmentActivityMainColumnBinding>inflateInternal(inflater, R.layout.fragment_activity_main_column, null, false, component);
  }

  public static FragmentActivityMainColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivityMainColumnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_activity_main_column, because the base bind
    // looks up the binding by that layout id.
    return (FragmentActivityMainColumnBinding)bind(component, view, R.layout.fragment_activity_main_column);
  }
}
