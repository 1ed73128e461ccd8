/*
 * Typed view holder for the fragment_live_detail_chat_layout layout. It exposes the swipe-refresh
 * container and its list as final fields and carries an optional LiveCommonViewModel. Callers get
 * an instance from one of the static inflate or bind methods, which all pass this layout's
 * resource id to the data binding library. The concrete subclass fills the fields and implements
 * setViewModel.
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
import com.fenvinia.news.viewmodel.LiveCommonViewModel;

/**
 * The only subclass shown, FragmentLiveDetailChatLayoutBindingImpl, fills these fields from its
 * mapped view array and stores the model. This type only holds the references.
 */
public abstract class FragmentLiveDetailChatLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so callers can cache it and use it
   * without null checks.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Also set once in the constructor. In the layout it is mapped to slot 1, next to the list in
   * slot 2.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Returned by getViewModel and written only by the subclass's setViewModel. It stays null until
   * that is called.
   */
  @Bindable
  protected LiveCommonViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The chat subclass
   * passes zero.
   */
  protected FragmentLiveDetailChatLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable LiveCommonViewModel viewModel);

  @Nullable
  public LiveCommonViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentLiveDetailChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveDetailChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. The layout id decides which layout is inflated and which
    // binding class the library returns.
    return ViewDataBinding.<FragmentLiveDetailChatLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_detail_chat_layout, root, attachToRoot, component);
  }

  /**
   * Has no parent container, so the inflated root gets no layout parameters from one.
   */
  @NonNull
  public static FragmentLiveDetailChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveDetailChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveDetailChatLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_detail_chat_layout, null, false, component);
  }

  /**
   * For a view already inflated from fragment_live_detail_chat_layout, in place of inflating a new
   * one.
   */
  @NonNull
  public static FragmentLiveDetailChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveDetailChatLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentLiveDetailChatLayoutBinding)bind(component, view, R.layout.fragment_live_detail_chat_layout);
  }
}
