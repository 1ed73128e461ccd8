/*
 * Typed access to the views of the fragment_tab layout. Fifteen final fields hold ImageView,
 * RelativeLayout, TextView and com.lorronex.view.LinearLayout instances, and
 * FragmentTabBindingImpl sets them once through the constructor. The static inflate overloads all
 * resolve to ViewDataBinding.inflateInternal with R.layout.fragment_tab, and bind wraps a view
 * that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.quavanex.xhbycm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavanex.xhbycm.R;

/**
 * Binding for R.layout.fragment_tab.
 */
public abstract class FragmentTabBinding extends ViewDataBinding {
  /**
   * Each field is final and annotated non-null, so it is assigned exactly once, in the
   * constructor.
   */
  @NonNull
  public final android.widget.ImageView ivBottom;

  @NonNull
  public final android.widget.ImageView ivEpager;

  @NonNull
  public final android.widget.ImageView ivGroup;

  @NonNull
  public final android.widget.ImageView ivHome;

  @NonNull
  public final android.widget.ImageView ivInteraction;

  @NonNull
  public final android.widget.ImageView ivLocation;

  @NonNull
  public final com.lorronex.view.LinearLayout llNavigation;

  /**
   * Fields sharing a suffix (Group, Home, Interaction, Location) come as one RelativeLayout, one
   * ImageView and one TextView each. ivBottom, ivEpager and llNavigation stand alone.
   */
  @NonNull
  public final android.widget.RelativeLayout rlGroup;

  @NonNull
  public final android.widget.RelativeLayout rlHome;

  @NonNull
  public final android.widget.RelativeLayout rlInteraction;

  @NonNull
  public final android.widget.RelativeLayout rlLocation;

  @NonNull
  public final android.widget.TextView tvGroup;

  @NonNull
  public final android.widget.TextView tvHome;

  @NonNull
  public final android.widget.TextView tvInteraction;

  @NonNull
  public final android.widget.TextView tvLocation;

  /**
   * The parameter order must match the order in which FragmentTabBindingImpl passes bindings[1] to
   * bindings[15]. The casts there, not this signature, decide which mapped view lands in which
   * field.
   */
  protected FragmentTabBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBottom, android.widget.ImageView ivEpager, android.widget.ImageView ivGroup, android.widget.ImageView ivHome, android.widget.ImageView ivInteraction, android.widget.ImageView ivLocation, com.lorronex.view.LinearLayout llNavigation, android.widget.RelativeLayout rlGroup, android.widget.RelativeLayout rlHome, android.widget.RelativeLayout rlInteraction, android.widget.RelativeLayout rlLocation, android.widget.TextView tvGroup, android.widget.TextView tvHome, android.widget.TextView tvInteraction, android.widget.TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottom = ivBottom;
    this.ivEpager = ivEpager;
    this.ivGroup = ivGroup;
    this.ivHome = ivHome;
    this.ivInteraction = ivInteraction;
    this.ivLocation = ivLocation;
    this.llNavigation = llNavigation;
    this.rlGroup = rlGroup;
    this.rlHome = rlHome;
    this.rlInteraction = rlInteraction;
    this.rlLocation = rlLocation;
    this.tvGroup = tvGroup;
    this.tvHome = tvHome;
    this.tvInteraction = tvInteraction;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated view to root as well as returning its
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabBinding>inflateInternal(inflater, R.layout.fragment_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, root is null and attachToRoot is false, so the caller places the view.
    return ViewDataBinding.<FragmentTabBinding>inflateInternal(inflater, R.layout.fragment_tab, null, false, component);
  }

  public static FragmentTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.fragment_tab is passed so that the binding built matches this type before the cast.
    return (FragmentTabBinding)bind(component, view, R.layout.fragment_tab);
  }
}
