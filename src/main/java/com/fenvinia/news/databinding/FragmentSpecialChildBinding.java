/*
 * Gives typed access to the back image and the title text view of the fragment_special_child
 * layout. The layout declares no variables, so there is no view model field or accessor. The
 * static inflate and bind methods all hand R.layout.fragment_special_child to the data binding
 * library. The library builds the concrete subclass, which passes the two views into the
 * constructor.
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
 * Binding for R.layout.fragment_special_child.
 */
public abstract class FragmentSpecialChildBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  /**
   * The views come in already found by the subclass; this class only keeps them in final public
   * fields.
   */
  protected FragmentSpecialChildBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgBack, android.widget.TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentSpecialChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which concrete subclass to construct for the inflated tree.
    return ViewDataBinding.<FragmentSpecialChildBinding>inflateInternal(inflater, R.layout.fragment_special_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialChildBinding>inflateInternal(inflater, R.layout.fragment_special_child, null, false, component);
  }

  /**
   * Binds to a fragment_special_child tree that is already inflated, rather than creating one.
   */
  public static FragmentSpecialChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpecialChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSpecialChildBinding)bind(component, view, R.layout.fragment_special_child);
  }
}
