/*
 * Abstract binding for fragment_ip_column_detail that exposes eleven views as public final fields
 * plus a bindable NewsListViewModel. A subclass resolves the views and passes them to the
 * protected constructor, which stores them once. After that, callers reach the header views (back,
 * share and raw-down icons, cover, name, fan count, follow, description) and the refreshable news
 * list directly. The view model is read through getViewModel, but only the subclass's setViewModel
 * writes it. Static inflate and bind overloads hand this layout id to the library, and use the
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
 * Binding for R.layout.fragment_ip_column_detail.
 */
public abstract class FragmentIpColumnDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivRawDown;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.LinearLayout llDes;

  /**
   * Typed as com.lorronex.view.RecyclerView2, so the layout must declare that class or the
   * subclass's cast fails at runtime.
   */
  @NonNull
  public final com.lorronex.view.RecyclerView2 newsList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvFansNum;

  @NonNull
  public final android.widget.TextView tvFollow;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Protected so the subclass can assign it; it holds null until setViewModel is called.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.NewsListViewModel mViewModel;

  /**
   * The views are only assigned, not checked, so the subclass must pass them in exactly this
   * parameter order. Several share a type, such as the three ImageViews and four TextViews, so a
   * swap would still compile.
   */
  protected FragmentIpColumnDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, com.google.android.material.imageview.ShapeableImageView ivCover, android.widget.ImageView ivRawDown, android.widget.ImageView ivShare, android.widget.LinearLayout llDes, com.lorronex.view.RecyclerView2 newsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView tvDes, android.widget.TextView tvFansNum, android.widget.TextView tvFollow, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivRawDown = ivRawDown;
    this.ivShare = ivShare;
    this.llDes = llDes;
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
    this.tvDes = tvDes;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  /**
   * The subclass decides how a new model is stored; getViewModel just returns mViewModel.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentIpColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal, and the cast to this type relies on the
    // layout id matching.
    return ViewDataBinding.<FragmentIpColumnDetailBinding>inflateInternal(inflater, R.layout.fragment_ip_column_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpColumnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false returns a detached root that the caller
    // must attach itself.
    return ViewDataBinding.<FragmentIpColumnDetailBinding>inflateInternal(inflater, R.layout.fragment_ip_column_detail, null, false, component);
  }

  public static FragmentIpColumnDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIpColumnDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_ip_column_detail for this cast to hold.
    return (FragmentIpColumnDetailBinding)bind(component, view, R.layout.fragment_ip_column_detail);
  }
}
