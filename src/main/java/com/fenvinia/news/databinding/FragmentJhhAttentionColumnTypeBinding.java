/*
 * Declares typed handles for the two views of the fragment_jhh_attention_column_type layout plus a
 * JhhAttentionViewModel slot, and offers static inflate and bind entry points for that layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads, which hand the layout id to ViewDataBinding.inflateInternal or bind. A subclass
 * supplies the views through the constructor and implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

public abstract class FragmentJhhAttentionColumnTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Written by a subclass's setViewModel; getViewModel returns null until a model has been set.
   */
  @Bindable
  protected JhhAttentionViewModel mViewModel;

  protected FragmentJhhAttentionColumnTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView newsList, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable JhhAttentionViewModel viewModel);

  @Nullable
  public JhhAttentionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentJhhAttentionColumnTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionColumnTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate, so the view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentJhhAttentionColumnTypeBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_column_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhAttentionColumnTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionColumnTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root stays detached, and its layout attributes are not turned
    // into layout params.
    return ViewDataBinding.<FragmentJhhAttentionColumnTypeBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_column_type, null, false, component);
  }

  public static FragmentJhhAttentionColumnTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhAttentionColumnTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id to pick the binding for an already inflated view, then narrows it to this
    // type.
    return (FragmentJhhAttentionColumnTypeBinding)bind(component, view, R.layout.fragment_jhh_attention_column_type);
  }
}
