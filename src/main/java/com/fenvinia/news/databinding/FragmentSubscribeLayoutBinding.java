/*
 * Gives typed access to the six views of fragment_subscribe_layout that carry ids: a back button,
 * a header ConstraintLayout, two plain views, the news RecyclerView and the SwipeRefreshLayout
 * around it. It also keeps a nullable NewsListViewModel. Callers get instances only through the
 * static inflate and bind methods. These pass R.layout.fragment_subscribe_layout to the data
 * binding library, which builds the concrete subclass. That subclass supplies the views to the
 * constructor and implements setViewModel.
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
 * Binding for R.layout.fragment_subscribe_layout.
 */
public abstract class FragmentSubscribeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View lineraLayoutGengduo;

  /**
   * Also a plain View; like lineraLayoutGengduo, it needs a cast for anything more specific.
   */
  @NonNull
  public final android.view.View lineraLayoutMyfocus;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  /**
   * The SwipeRefreshLayout that holds the refresh gesture for the content under it.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Null until setViewModel stores a value; getViewModel returns the last stored value, null
   * included.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.NewsListViewModel mViewModel;

  /**
   * The argument order must match the concrete subclass's slot order, since each view is cast from
   * a fixed array index before it reaches here.
   */
  protected FragmentSubscribeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, androidx.constraintlayout.widget.ConstraintLayout headLayout, android.view.View lineraLayoutGengduo, android.view.View lineraLayoutMyfocus, androidx.recyclerview.widget.RecyclerView newsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.headLayout = headLayout;
    this.lineraLayoutGengduo = lineraLayoutGengduo;
    this.lineraLayoutMyfocus = lineraLayoutMyfocus;
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscribeLayoutBinding>inflateInternal(inflater, R.layout.fragment_subscribe_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscribeLayoutBinding>inflateInternal(inflater, R.layout.fragment_subscribe_layout, null, false, component);
  }

  /**
   * Wraps an existing fragment_subscribe_layout tree; the cast holds only for the root of that
   * layout.
   */
  public static FragmentSubscribeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscribeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubscribeLayoutBinding)bind(component, view, R.layout.fragment_subscribe_layout);
  }
}
