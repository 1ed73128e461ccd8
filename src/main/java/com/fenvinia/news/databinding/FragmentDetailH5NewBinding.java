/*
 * Declares the typed view handles and two bindable model slots for fragment_detail_h5_new, with
 * static factories that inflate or bind it. Each overload without a component forwards to its
 * deprecated twin with DataBindingUtil's default component. That twin returns the concrete binding
 * the library builds for this layout id. The setters stay abstract for the implementing subclass.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.utils.bridge.BridgeWebView;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.UpLoadViewModel;

public abstract class FragmentDetailH5NewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is a child binding rather than a View; its views are reached through it.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * Typed as BridgeWebView, so the view behind web_view must be that class for the subclass cast
   * to succeed.
   */
  @NonNull
  public final BridgeWebView webView;

  @Bindable
  protected UpLoadViewModel mUploadModel;

  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the views arrive already
   * located and cast.
   */
  protected FragmentDetailH5NewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, ProgressBar progressBar, LayoutBarBinding viewTopBar,
      BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.progressBar = progressBar;
    this.viewTopBar = viewTopBar;
    this.webView = webView;
  }

  public abstract void setUploadModel(@Nullable UpLoadViewModel uploadModel);

  @Nullable
  public UpLoadViewModel getUploadModel() {
    return mUploadModel;
  }

  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDetailH5NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached and attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailH5NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDetailH5NewBinding)ViewDataBinding.<FragmentDetailH5NewBinding>inflateInternal(inflater, R.layout.fragment_detail_h5_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailH5NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailH5NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return (FragmentDetailH5NewBinding)ViewDataBinding.<FragmentDetailH5NewBinding>inflateInternal(inflater, R.layout.fragment_detail_h5_new, null, false, component);
  }

  @NonNull
  public static FragmentDetailH5NewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailH5NewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must have come from fragment_detail_h5_new.
    return (FragmentDetailH5NewBinding)bind(component, view, R.layout.fragment_detail_h5_new);
  }
}
