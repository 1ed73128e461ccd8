/*
 * Gives typed access to the views of the fragment_friend_list resource: a floating button, an add
 * image and the binding of its included sound layout. The static inflate and bind overloads route
 * to ViewDataBinding with the fragment_friend_list id, and those that take no component pass
 * DataBindingUtil's default one. The view model is held here but assigned only by the subclass.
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
 * Binding for R.layout.fragment_friend_list.
 */
public abstract class FragmentFriendListBinding extends ViewDataBinding {
  /**
   * Found by the fab id and cast to FloatingButton by the subclass.
   */
  @NonNull
  public final com.lorronex.view.FloatingButton fab;

  /**
   * Plain image view found by the iv_add id.
   */
  @NonNull
  public final android.widget.ImageView ivAdd;

  /**
   * Binding of the included layout_sound layout, not a view; its own views are reached through it.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutSoundBinding viewSoundPlayer;

  /**
   * Stays null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.EPaiViewModel mViewModel;

  /**
   * Receives views already located by the subclass, in the order fab, add image, sound include.
   */
  protected FragmentFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lorronex.view.FloatingButton fab, android.widget.ImageView ivAdd, com.fenvinia.news.databinding.LayoutSoundBinding viewSoundPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.ivAdd = ivAdd;
    this.viewSoundPlayer = viewSoundPlayer;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.EPaiViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.EPaiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendListBinding>inflateInternal(inflater, R.layout.fragment_friend_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendListBinding>inflateInternal(inflater, R.layout.fragment_friend_list, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_friend_list, using the default component.
   */
  public static FragmentFriendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result; the layout id passed in chooses which binding is built.
   */
  @Deprecated
  public static FragmentFriendListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendListBinding)bind(component, view, R.layout.fragment_friend_list);
  }
}
