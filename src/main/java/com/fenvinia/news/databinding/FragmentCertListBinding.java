/*
 * Binding base for the fragment_cert_list layout that exposes no view references, only a bindable
 * NewsListViewModel slot, plus static factories. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.fragment_cert_list. bind attaches to a view that
 * is already inflated.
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
import com.fenvinia.news.viewmodel.NewsListViewModel;

public abstract class FragmentCertListBinding extends ViewDataBinding {
  /**
   * Null until the subclass setter stores a value.
   */
  @Bindable
  protected NewsListViewModel mViewModel;

  protected FragmentCertListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NewsListViewModel viewModel);

  @Nullable
  public NewsListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the layout is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentCertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCertListBinding>inflateInternal(inflater, R.layout.fragment_cert_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false; the caller adds getRoot() to a container.
   */
  @NonNull
  public static FragmentCertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCertListBinding>inflateInternal(inflater, R.layout.fragment_cert_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_cert_list; the binding is looked up by that
   * layout id.
   */
  public static FragmentCertListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCertListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCertListBinding)bind(component, view, R.layout.fragment_cert_list);
  }
}
