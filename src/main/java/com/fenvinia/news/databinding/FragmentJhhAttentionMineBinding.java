/*
 * Abstract binding for fragment_jhh_attention_mine: a news RecyclerView inside a
 * SwipeRefreshLayout, plus an included no-data layout. The include is exposed as its own
 * LayoutNoDataCommentListBinding rather than as a plain view, so callers reach its views through
 * viewNoData. The bindable JhhAttentionViewModel is stored by the subclass and read back through
 * getViewModel. Static inflate and bind overloads pass this layout id to the library and use the
 * default component when none is given.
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
 * Binding for R.layout.fragment_jhh_attention_mine.
 */
public abstract class FragmentJhhAttentionMineBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Nested binding for the included layout; the subclass links it so that invalidation, pending
   * checks, lifecycle owner and binding passes all reach it.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutNoDataCommentListBinding viewNoData;

  /**
   * Holds null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.JhhAttentionViewModel mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, which matches the one watched field, viewNoData.
   */
  protected FragmentJhhAttentionMineBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView newsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, com.fenvinia.news.databinding.LayoutNoDataCommentListBinding viewNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
    this.viewNoData = viewNoData;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.JhhAttentionViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.JhhAttentionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentJhhAttentionMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns this type by casting whatever binding the library builds for this layout id.
    return ViewDataBinding.<FragmentJhhAttentionMineBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhAttentionMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root, so the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentJhhAttentionMineBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_mine, null, false, component);
  }

  public static FragmentJhhAttentionMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhAttentionMineBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_jhh_attention_mine for this cast to hold.
    return (FragmentJhhAttentionMineBinding)bind(component, view, R.layout.fragment_jhh_attention_mine);
  }
}
