/*
 * Declares the binding type for the fragemnt_home_column layout. It exposes the flContent frame,
 * the headArea view and the ivHeader image, and holds a NewsColumnViewModel for the concrete
 * binding to use. Callers inflate through the static inflate methods or wrap an existing view with
 * bind. The overloads without a component pass the default DataBindingUtil component to the
 * deprecated ones that do the work. The model is written only through the abstract setViewModel
 * and read back with getViewModel.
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
 * Binding for R.layout.fragemnt_home_column.
 */
public abstract class FragemntHomeColumnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final android.view.View headArea;

  @NonNull
  public final android.widget.ImageView ivHeader;

  @Bindable
  protected com.fenvinia.news.viewmodel.NewsColumnViewModel mViewModel;

  /**
   * The three views come from the concrete binding's mapped array, in the order flContent,
   * headArea, ivHeader.
   */
  protected FragemntHomeColumnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContent, android.view.View headArea, android.widget.ImageView ivHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.headArea = headArea;
    this.ivHeader = ivHeader;
  }

  /**
   * The concrete binding decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsColumnViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsColumnViewModel getViewModel() {
    // Returns whatever was last set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragemntHomeColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragemntHomeColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, which must then be non-null.
    return ViewDataBinding.<FragemntHomeColumnBinding>inflateInternal(inflater, R.layout.fragemnt_home_column, root, attachToRoot, component);
  }

  @NonNull
  public static FragemntHomeColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragemntHomeColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, leaving the caller to place the root view.
    return ViewDataBinding.<FragemntHomeColumnBinding>inflateInternal(inflater, R.layout.fragemnt_home_column, null, false, component);
  }

  public static FragemntHomeColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragemntHomeColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for a view already inflated from fragemnt_home_column, keyed by
    // that layout id.
    return (FragemntHomeColumnBinding)bind(component, view, R.layout.fragemnt_home_column);
  }
}
