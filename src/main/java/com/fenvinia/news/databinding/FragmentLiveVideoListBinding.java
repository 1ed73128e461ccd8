/*
 * Declares the binding for fragment_live_video_list: a RecyclerView inside a SwipeRefreshLayout, a
 * padding view, and an optional NewsListViewModel. A concrete subclass built by ViewDataBinding
 * supplies the views and implements setViewModel. The inflate and bind overloads all pass this
 * layout id through, and the public ones use DataBindingUtil's default component.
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
import com.fenvinia.news.viewmodel.NewsListViewModel;

public abstract class FragmentLiveVideoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as a plain View, so it offers only generic View operations such as sizing and
   * visibility.
   */
  @NonNull
  public final View viewPad;

  /**
   * Null until setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected NewsListViewModel mViewModel;

  /**
   * The subclass must pass newsList, swipeRefresh and viewPad in this order; giving swipeRefresh
   * where a View is expected would still compile.
   */
  protected FragmentLiveVideoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView newsList, SwipeRefreshLayout swipeRefresh, View viewPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
    this.viewPad = viewPad;
  }

  public abstract void setViewModel(@Nullable NewsListViewModel viewModel);

  @Nullable
  public NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned tree is
    // not yet in any parent.
    return ViewDataBinding.<FragmentLiveVideoListBinding>inflateInternal(inflater, R.layout.fragment_live_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the XML layout parameters of the root are not resolved.
    return ViewDataBinding.<FragmentLiveVideoListBinding>inflateInternal(inflater, R.layout.fragment_live_video_list, null, false, component);
  }

  public static FragmentLiveVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs the root of a tree inflated from fragment_live_video_list, because the binding is
    // found by that layout id.
    return (FragmentLiveVideoListBinding)bind(component, view, R.layout.fragment_live_video_list);
  }
}
