/*
 * Exposes the views of the fragment_tools_friend_layout layout as typed final fields and holds a
 * bindable EPaiViewModel, whose setter the concrete subclass supplies. The static inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the overloads that
 * take one. Those overloads call inflateInternal or bind with the layout id and return the
 * concrete binding, after which the caller can set the view model and read the view fields.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public abstract class FragmentToolsFriendLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * for the binding's whole life.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivMainZan;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final ConstraintLayout rlInput;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView txtMainZan;

  /**
   * getViewModel returns this field as is, so it reads null until a view model has been set.
   */
  @Bindable
  protected EPaiViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed items to track; the view arguments
   * have already been found in the inflated tree and are stored unchanged.
   */
  protected FragmentToolsFriendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView ivMainZan, ImageView ivShare, LinearLayout llInput,
      ConstraintLayout rlInput, TextView tvInput, TextView txtMainZan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivMainZan = ivMainZan;
    this.ivShare = ivShare;
    this.llInput = llInput;
    this.rlInput = rlInput;
    this.tvInput = tvInput;
    this.txtMainZan = txtMainZan;
  }

  public abstract void setViewModel(@Nullable EPaiViewModel viewModel);

  @Nullable
  public EPaiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentToolsFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsFriendLayoutBinding>inflateInternal(inflater, R.layout.fragment_tools_friend_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the three-argument form.
   */
  @NonNull
  public static FragmentToolsFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsFriendLayoutBinding>inflateInternal(inflater, R.layout.fragment_tools_friend_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentToolsFriendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsFriendLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentToolsFriendLayoutBinding)bind(component, view, R.layout.fragment_tools_friend_layout);
  }
}
