/*
 * Gives typed access to the fragment_tools_detail_layout tree: a LinearLayout, the
 * ConstraintLayout root, and the nested binding of an included layout. It also holds one bindable
 * CompoDetailViewModel. The inflate and bind factories pass this layout id to ViewDataBinding, and
 * the concrete subclass implements setViewModel.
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

public abstract class FragmentToolsDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentBottom;

  /**
   * A child binding, not a view. Its own fields give the included layout's views.
   */
  @NonNull
  public final CommentButtonLayoutBinding commentLayout;

  /**
   * The layout's root, exposed under the name view.
   */
  @NonNull
  public final ConstraintLayout view;

  /**
   * Written by setViewModel and read by getViewModel.
   */
  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * Stores the two views and the child binding as passed. _localFieldCount sets how many
   * observable local fields the base class tracks.
   */
  protected FragmentToolsDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout commentBottom, CommentButtonLayoutBinding commentLayout,
      ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBottom = commentBottom;
    this.commentLayout = commentLayout;
    this.view = view;
  }

  /**
   * Accepts null. What it triggers is up to the subclass.
   */
  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentToolsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentToolsDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_tools_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_tools_detail_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout.
   */
  public static FragmentToolsDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Runtime lookup by layout id, with the result cast to this type.
    return (FragmentToolsDetailLayoutBinding)bind(component, view, R.layout.fragment_tools_detail_layout);
  }
}
