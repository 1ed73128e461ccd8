/*
 * Gives typed access to activity_share_friend: its back image and five LinearLayout rows whose ids
 * start with ll_share become final fields. The layout has no variables. The inflate overloads
 * reach ViewDataBinding.inflateInternal and the bind overloads ViewDataBinding.bind, each keyed on
 * this layout id, and the concrete subclass fills the fields in the order of its id table.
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
 * Binding for R.layout.activity_share_friend.
 */
public abstract class ActivityShareFriendBinding extends ViewDataBinding {
  /**
   * Final and set only once in the constructor, from slot 1 of the mapped array.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * The five share rows are LinearLayouts, so the caller attaches click handling to the whole row
   * rather than to a child view.
   */
  @NonNull
  public final android.widget.LinearLayout llSharePyq;

  @NonNull
  public final android.widget.LinearLayout llShareQq;

  @NonNull
  public final android.widget.LinearLayout llShareQqkj;

  @NonNull
  public final android.widget.LinearLayout llShareWeibo;

  @NonNull
  public final android.widget.LinearLayout llShareWx;

  /**
   * The argument order must match the casts in the subclass; it passes 0 observed slots.
   */
  protected ActivityShareFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.LinearLayout llSharePyq, android.widget.LinearLayout llShareQq, android.widget.LinearLayout llShareQqkj, android.widget.LinearLayout llShareWeibo, android.widget.LinearLayout llShareWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llSharePyq = llSharePyq;
    this.llShareQq = llShareQq;
    this.llShareQqkj = llShareQqkj;
    this.llShareWeibo = llShareWeibo;
    this.llShareWx = llShareWx;
  }

  @NonNull
  public static ActivityShareFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated tree joins root or only takes its layout params.
    return ViewDataBinding.<ActivityShareFriendBinding>inflateInternal(inflater, R.layout.activity_share_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the usual path for an activity content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so nothing is attached.
    return ViewDataBinding.<ActivityShareFriendBinding>inflateInternal(inflater, R.layout.activity_share_friend, null, false, component);
  }

  public static ActivityShareFriendBinding bind(@NonNull View view) {
    // The view must be the root of an activity_share_friend inflation, or the cast to this type
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareFriendBinding)bind(component, view, R.layout.activity_share_friend);
  }
}
