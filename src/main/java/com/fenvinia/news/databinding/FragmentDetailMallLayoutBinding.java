/*
 * Declares typed handles for twelve views of fragment_detail_mall_layout plus two bindable slots,
 * a MallDetailFragment.Presenter and a CompoDetailViewModel. The implementing subclass supplies
 * the setters for both slots. Each inflate and bind overload without a component forwards to a
 * deprecated twin using DataBindingUtil's default component. That twin has ViewDataBinding build
 * the binding for R.layout.fragment_detail_mall_layout and casts it to this type.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.fragment.worker.MallDetailFragment;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

public abstract class FragmentDetailMallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClone;

  @NonNull
  public final ImageView imgSuggest;

  /**
   * line and statusBar are typed only as View, so callers get no subclass methods on them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView titleTv;

  /**
   * A plain WebView, unlike the BridgeWebView held by the fragment_detail_h5_new binding.
   */
  @NonNull
  public final WebView webView;

  /**
   * Presenter is a nested type of MallDetailFragment; it is read through getPresenter and written
   * only through the abstract setter.
   */
  @Bindable
  protected MallDetailFragment.Presenter mPresenter;

  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; all twelve views arrive
   * already located and cast, in this parameter order.
   */
  protected FragmentDetailMallLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnSearch, ConstraintLayout headLayout, ImageView imgBack,
      ImageView imgClone, ImageView imgSuggest, View line, ConstraintLayout mainLayout,
      ProgressBar progressBar, TextView searchTv, View statusBar, TextView titleTv, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.headLayout = headLayout;
    this.imgBack = imgBack;
    this.imgClone = imgClone;
    this.imgSuggest = imgSuggest;
    this.line = line;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.searchTv = searchTv;
    this.statusBar = statusBar;
    this.titleTv = titleTv;
    this.webView = webView;
  }

  public abstract void setPresenter(@Nullable MallDetailFragment.Presenter presenter);

  @Nullable
  public MallDetailFragment.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDetailMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with a null root, attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDetailMallLayoutBinding)ViewDataBinding.<FragmentDetailMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_detail_mall_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent; the caller adds the root view itself.
    return (FragmentDetailMallLayoutBinding)ViewDataBinding.<FragmentDetailMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_detail_mall_layout, null, false, component);
  }

  @NonNull
  public static FragmentDetailMallLayoutBinding bind(@NonNull View view) {
    // Binds an existing tree, which must come from fragment_detail_mall_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailMallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with component first and the layout id last, then casts the
    // result.
    return (FragmentDetailMallLayoutBinding)bind(component, view, R.layout.fragment_detail_mall_layout);
  }
}
