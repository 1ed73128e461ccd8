/*
 * Exposes the list and swipe-to-refresh views of the fragment_live_detail_room_layout layout as
 * typed fields, and holds an optional LiveCommonViewModel. Every inflate and bind overload ends in
 * ViewDataBinding, which builds the concrete subclass for this layout id. The public overloads
 * only add DataBindingUtil's default component before delegating to their deprecated counterparts.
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

public abstract class FragmentLiveDetailRoomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Null until setViewModel runs, and getViewModel hands it back unchanged, so callers must handle
   * null.
   */
  @Bindable
  protected LiveCommonViewModel mViewModel;

  /**
   * Subclasses pass in views they have already looked up from the inflated tree; both fields are
   * final, so each is assigned exactly once, here.
   */
  protected FragmentLiveDetailRoomLayoutBinding(Object _bindingComponent, View _root,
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

  @NonNull
  public static FragmentLiveDetailRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot true the new tree is added to
    // root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentLiveDetailRoomLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_detail_room_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveDetailRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return ViewDataBinding.<FragmentLiveDetailRoomLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_detail_room_layout, null, false, component);
  }

  public static FragmentLiveDetailRoomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveDetailRoomLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, so the view must be the root of a tree inflated from
    // this layout.
    return (FragmentLiveDetailRoomLayoutBinding)bind(component, view, R.layout.fragment_live_detail_room_layout);
  }
}
