/*
 * Declares the binding for the wake-ad layout. The constructor sets the image, skip text and video
 * views once, while the presenter and view model live in fields that the concrete binding sets and
 * the getters read. Every static inflate and bind overload hands the layout id to ViewDataBinding,
 * which builds the binding for the inflated or given view.
 */
package com.fenvinia.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.ad.R;

/**
 * Binding for R.layout.activity_wakeads.
 */
public abstract class ActivityWakeadsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView adImage;

  @NonNull
  public final android.widget.TextView adSkip;

  @NonNull
  public final android.widget.VideoView adVideo;

  @Bindable
  protected com.fenvinia.ad.AdWakeActivity.Presenter mPresenter;

  @Bindable
  protected com.fenvinia.ad.viewmodel.AdViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the three views are final
   * and never replaced after this.
   */
  protected ActivityWakeadsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView adImage, android.widget.TextView adSkip, android.widget.VideoView adVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.adSkip = adSkip;
    this.adVideo = adVideo;
  }

  public abstract void setPresenter(@Nullable com.fenvinia.ad.AdWakeActivity.Presenter presenter);

  @Nullable
  public com.fenvinia.ad.AdWakeActivity.Presenter getPresenter() {
    // Returns null until setPresenter has been called.
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.ad.viewmodel.AdViewModel viewModel);

  @Nullable
  public com.fenvinia.ad.viewmodel.AdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWakeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWakeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWakeadsBinding>inflateInternal(inflater, R.layout.activity_wakeads, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWakeadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and no parent's layout params are applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWakeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWakeadsBinding>inflateInternal(inflater, R.layout.activity_wakeads, null, false, component);
  }

  public static ActivityWakeadsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWakeadsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_wakeads layout; the result is cast to this
    // binding type.
    return (ActivityWakeadsBinding)bind(component, view, R.layout.activity_wakeads);
  }
}
