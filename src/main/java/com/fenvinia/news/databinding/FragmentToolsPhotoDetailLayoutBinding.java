/*
 * Gives typed access to fragment_tools_photo_detail_layout: a LinearLayout, the root
 * ConstraintLayout and a nested CommentButtonPhotoLayoutBinding for an included layout, plus a
 * bindable CompoDetailViewModel. The static inflate and bind overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those overloads inflate or
 * bind the layout by id and return the concrete subclass, which implements setViewModel.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

public abstract class FragmentToolsPhotoDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentBottom;

  /**
   * This is a binding, not a View: the included layout's views are reached through its fields and
   * its root through getRoot().
   */
  @NonNull
  public final CommentButtonPhotoLayoutBinding commentLayout;

  @NonNull
  public final ConstraintLayout view;

  /**
   * Null until setViewModel stores a value; getViewModel simply returns it.
   */
  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed items; the subclass passes 1, for the included
   * binding.
   */
  protected FragmentToolsPhotoDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout commentBottom,
      CommentButtonPhotoLayoutBinding commentLayout, ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBottom = commentBottom;
    this.commentLayout = commentLayout;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentToolsPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the view stays out of root, which then only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentToolsPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsPhotoDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_tools_photo_detail_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the three-argument form.
   */
  @NonNull
  public static FragmentToolsPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsPhotoDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_tools_photo_detail_layout, null, false, component);
  }

  /**
   * Wraps an already inflated instance of this layout instead of inflating a new one.
   */
  public static FragmentToolsPhotoDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsPhotoDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentToolsPhotoDetailLayoutBinding)bind(component, view, R.layout.fragment_tools_photo_detail_layout);
  }
}
