/*
 * Gives typed access to the two RecyclerViews, rvArea and rvIndustry, of the fragment_jhh_matrix
 * layout, with no layout variables. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree. Overloads lacking
 * a component argument substitute DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_jhh_matrix.
 */
public abstract class FragmentJhhMatrixBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvArea;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvIndustry;

  /**
   * The subclass passes 0 local fields and fills both lists from its mapped array.
   */
  protected FragmentJhhMatrixBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvArea, androidx.recyclerview.widget.RecyclerView rvIndustry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvArea = rvArea;
    this.rvIndustry = rvIndustry;
  }

  @NonNull
  public static FragmentJhhMatrixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. With attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhMatrixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJhhMatrixBinding>inflateInternal(inflater, R.layout.fragment_jhh_matrix, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhMatrixBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the returned root is detached.
    return ViewDataBinding.<FragmentJhhMatrixBinding>inflateInternal(inflater, R.layout.fragment_jhh_matrix, null, false, component);
  }

  public static FragmentJhhMatrixBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_jhh_matrix.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhMatrixBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because the library's bind returns a general ViewDataBinding.
    return (FragmentJhhMatrixBinding)bind(component, view, R.layout.fragment_jhh_matrix);
  }
}
