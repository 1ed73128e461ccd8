/*
 * Exposes the views of the fragment_column_manager_layout layout, including a back icon, a text
 * field, a reset label, two RecyclerViews and a status bar placeholder. It also holds a bindable
 * NewsColumnViewModel. Callers inflate the layout through an inflate overload or wrap an existing
 * root with bind, then pass the model to the abstract setViewModel, which the concrete subclass
 * implements. getViewModel returns the stored reference. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it.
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
 * Binding for R.layout.fragment_column_manager_layout.
 */
public abstract class FragmentColumnManagerLayoutBinding extends ViewDataBinding {
  /**
   * Final, non-null views assigned once in the constructor.
   */
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.TextView columnButton;

  /**
   * Typed as EditText, so text can be read or edited directly through this field.
   */
  @NonNull
  public final android.widget.EditText editTextInfo;

  /**
   * noSelectColumnList and selectColumnList are separate RecyclerViews; each needs its own adapter
   * and layout manager from the owning code.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView noSelectColumnList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectColumnList;

  /**
   * statusBar is a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final android.view.View statusBar;

  @NonNull
  public final android.widget.TextView tvReset;

  @Bindable
  protected com.fenvinia.news.viewmodel.NewsColumnViewModel mViewModel;

  /**
   * Stores the seven views in order; the base constructor receives the component, root and
   * observable count.
   */
  protected FragmentColumnManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.TextView columnButton, android.widget.EditText editTextInfo, androidx.recyclerview.widget.RecyclerView noSelectColumnList, androidx.recyclerview.widget.RecyclerView selectColumnList, android.view.View statusBar, android.widget.TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.columnButton = columnButton;
    this.editTextInfo = editTextInfo;
    this.noSelectColumnList = noSelectColumnList;
    this.selectColumnList = selectColumnList;
    this.statusBar = statusBar;
    this.tvReset = tvReset;
  }

  /**
   * Abstract; the concrete binding decides whether storing a model marks views dirty.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsColumnViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsColumnViewModel getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentColumnManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColumnManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation uses the fixed fragment_column_manager_layout id.
    return ViewDataBinding.<FragmentColumnManagerLayoutBinding>inflateInternal(inflater, R.layout.fragment_column_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentColumnManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColumnManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentColumnManagerLayoutBinding>inflateInternal(inflater, R.layout.fragment_column_manager_layout, null, false, component);
  }

  public static FragmentColumnManagerLayoutBinding bind(@NonNull View view) {
    // Wraps an existing root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColumnManagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from this layout.
    return (FragmentColumnManagerLayoutBinding)bind(component, view, R.layout.fragment_column_manager_layout);
  }
}
