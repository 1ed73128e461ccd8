/*
 * Gives typed access to the fragment_search_other layout and carries one SearchNewsViewModel as
 * its layout variable. The simpler inflate and bind forms supply DataBindingUtil's default
 * component and fall through to the deprecated forms. Those forms name
 * R.layout.fragment_search_other and leave the inflating or attaching to ViewDataBinding.
 * setViewModel is abstract, so the concrete subclass decides what storing a model does, while
 * getViewModel only reads the shared mViewModel field.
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
import com.fenvinia.news.viewmodel.SearchNewsViewModel;

public abstract class FragmentSearchOtherBinding extends ViewDataBinding {
  /**
   * Held in the base class so getViewModel works for any subclass; only the subclass's
   * setViewModel writes it.
   */
  @Bindable
  protected SearchNewsViewModel mViewModel;

  @NonNull
  public static FragmentSearchOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed on, so the root comes back detached and the caller must add it to a view
    // hierarchy itself.
    return FragmentSearchOtherBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return FragmentSearchOtherBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchOtherBinding>inflateInternal(inflater, R.layout.fragment_search_other, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchOtherBinding>inflateInternal(inflater, R.layout.fragment_search_other, null, false, component);
  }

  public static FragmentSearchOtherBinding bind(@NonNull View view) {
    return FragmentSearchOtherBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchOtherBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchOtherBinding)bind(component, view, R.layout.fragment_search_other);
  }

  public SearchNewsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SearchNewsViewModel viewModel);

  /**
   * The count is the number of observed local fields and goes straight to ViewDataBinding; the
   * subclass passes 0 because it observes nothing.
   */
  protected FragmentSearchOtherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
