/*
 * Exposes the title bar, status bar spacer, back and share buttons and a RecyclerView inside a
 * SwipeRefreshLayout from fragment_live_subscribed_list. It holds two independent, nullable
 * variables: vModel, a CompoDetailViewModel, and viewModel, a NewsListViewModel. Each has its own
 * abstract setter, for a subclass to implement, and a plain getter. The inflate and bind overloads
 * all route through ViewDataBinding with this layout id, and the public ones add DataBindingUtil's
 * default component.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.NewsListViewModel;

public abstract class FragmentLiveSubscribedListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView newsList;

  /**
   * A plain View rather than a widget, so only View methods such as sizing and visibility apply to
   * it.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Separate from mViewModel and of a different type; either can be set while the other stays
   * null.
   */
  @Bindable
  protected CompoDetailViewModel mVModel;

  /**
   * Null until setViewModel is called; nothing here links it to mVModel.
   */
  @Bindable
  protected NewsListViewModel mViewModel;

  /**
   * The views arrive in alphabetical field order, so a subclass must keep ivBack and ivShare, both
   * ImageViews, in these exact positions, or they would be swapped without any error.
   */
  protected FragmentLiveSubscribedListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivShare, RecyclerView newsList,
      View statusBar, SwipeRefreshLayout swipeRefresh, RelativeLayout titleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.newsList = newsList;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides what setting this does; getVModel reads back the stored field.
   */
  public abstract void setVModel(@Nullable CompoDetailViewModel vModel);

  @Nullable
  public CompoDetailViewModel getVModel() {
    return mVModel;
  }

  public abstract void setViewModel(@Nullable NewsListViewModel viewModel);

  @Nullable
  public NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveSubscribedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSubscribedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the caller attaches the
    // returned view.
    return ViewDataBinding.<FragmentLiveSubscribedListBinding>inflateInternal(inflater, R.layout.fragment_live_subscribed_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveSubscribedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSubscribedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root's XML layout parameters are not applied.
    return ViewDataBinding.<FragmentLiveSubscribedListBinding>inflateInternal(inflater, R.layout.fragment_live_subscribed_list, null, false, component);
  }

  public static FragmentLiveSubscribedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveSubscribedListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on the root of a tree inflated from fragment_live_subscribed_list, because the
    // lookup uses that layout id.
    return (FragmentLiveSubscribedListBinding)bind(component, view, R.layout.fragment_live_subscribed_list);
  }
}
