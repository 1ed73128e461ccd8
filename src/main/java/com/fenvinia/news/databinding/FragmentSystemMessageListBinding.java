/*
 * Abstract binding for the system message list fragment layout, which has no views with ids and no
 * variables. The static inflate overloads that take no component use the default one from
 * DataBindingUtil and delegate to inflateInternal with fragment_system_message_list. The bind pair
 * does the same for a view that is already inflated.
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
 * Binding for R.layout.fragment_system_message_list.
 */
public abstract class FragmentSystemMessageListBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 as the local field count because nothing in this layout is observed.
   */
  protected FragmentSystemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSystemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSystemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The single inflate path for every overload, with the layout resource fixed.
    return ViewDataBinding.<FragmentSystemMessageListBinding>inflateInternal(inflater, R.layout.fragment_system_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSystemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSystemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSystemMessageListBinding>inflateInternal(inflater, R.layout.fragment_system_message_list, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated, using the default component.
   */
  public static FragmentSystemMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSystemMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_system_message_list, or the cast to this
    // type would not hold.
    return (FragmentSystemMessageListBinding)bind(component, view, R.layout.fragment_system_message_list);
  }
}
