/*
 * Declares the handle for fragment_detail_h5_layout. It holds a header with back and record
 * buttons, a WebView with a ProgressBar, a FrameLayout, time and text views, and an included top
 * bar held as a LayoutBarBinding. It carries two variables, mUploadModel and mViewModel, each with
 * a getter here and an abstract setter that the concrete class must provide. The constructor
 * receives every view already resolved. The inflate overloads use inflateInternal with this layout
 * id and the default component when none is passed, and bind casts the library's result for an
 * existing view.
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
 * Binding for R.layout.fragment_detail_h5_layout.
 */
public abstract class FragmentDetailH5LayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.ImageView btnRecord;

  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.RelativeLayout rlRecord;

  @NonNull
  public final android.widget.TextView tv;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * An included layout, so this is a child binding, not a view; the bar's own views are reached
   * through it.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * This WebView sits alongside progressBar in the layout. Any link between the two is up to the
   * code that loads pages.
   */
  @NonNull
  public final android.webkit.WebView webView;

  @Bindable
  protected com.fenvinia.news.viewmodel.UpLoadViewModel mUploadModel;

  @Bindable
  protected com.fenvinia.news.viewmodel.CompoDetailViewModel mViewModel;

  /**
   * The fields are final and set only here, so the view references never change for the life of
   * this binding. Every view is passed in already cast, and _localFieldCount comes from the
   * subclass.
   */
  protected FragmentDetailH5LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.ImageView btnRecord, android.widget.FrameLayout flContent, androidx.constraintlayout.widget.ConstraintLayout headLayout, android.widget.ProgressBar progressBar, android.widget.RelativeLayout rlRecord, android.widget.TextView tv, android.widget.TextView tvTime, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.btnRecord = btnRecord;
    this.flContent = flContent;
    this.headLayout = headLayout;
    this.progressBar = progressBar;
    this.rlRecord = rlRecord;
    this.tv = tv;
    this.tvTime = tvTime;
    this.viewTopBar = viewTopBar;
    this.webView = webView;
  }

  /**
   * The concrete class decides whether storing the model also marks anything dirty.
   */
  public abstract void setUploadModel(@Nullable com.fenvinia.news.viewmodel.UpLoadViewModel uploadModel);

  @Nullable
  public com.fenvinia.news.viewmodel.UpLoadViewModel getUploadModel() {
    return mUploadModel;
  }

  /**
   * This is separate from setUploadModel; the two variables are set independently and either may
   * stay null.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDetailH5LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailH5LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailH5LayoutBinding>inflateInternal(inflater, R.layout.fragment_detail_h5_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailH5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailH5LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to anything.
    return ViewDataBinding.<FragmentDetailH5LayoutBinding>inflateInternal(inflater, R.layout.fragment_detail_h5_layout, null, false, component);
  }

  public static FragmentDetailH5LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailH5LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view's tree was inflated from fragment_detail_h5_layout.
    return (FragmentDetailH5LayoutBinding)bind(component, view, R.layout.fragment_detail_h5_layout);
  }
}
