/*
 * Exposes the top search bar and the subject RecyclerView of fragment_subject_search_layout as
 * typed fields, and holds a nullable EPaiViewModel. Instances come only from the static inflate
 * and bind methods, which pass R.layout.fragment_subject_search_layout to the data binding
 * library. The library constructs the concrete subclass, which finds the two views, passes them to
 * the constructor and implements setViewModel.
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
 * Binding for R.layout.fragment_subject_search_layout.
 */
public abstract class FragmentSubjectSearchLayoutBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout container, so child views inside it are reached through its own lookups.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout searchTopBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView subjectList;

  /**
   * Null until setViewModel stores a value; getViewModel returns the last stored value, null
   * included.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.EPaiViewModel mViewModel;

  /**
   * Views arrive already located; the order searchTopBar, subjectList matches the subclass's slots
   * 1 and 2.
   */
  protected FragmentSubjectSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout searchTopBar, androidx.recyclerview.widget.RecyclerView subjectList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTopBar = searchTopBar;
    this.subjectList = subjectList;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.EPaiViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.EPaiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubjectSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubjectSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubjectSearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_subject_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubjectSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubjectSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubjectSearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_subject_search_layout, null, false, component);
  }

  /**
   * Reuses an already inflated fragment_subject_search_layout tree instead of creating one.
   */
  public static FragmentSubjectSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubjectSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubjectSearchLayoutBinding)bind(component, view, R.layout.fragment_subject_search_layout);
  }
}
