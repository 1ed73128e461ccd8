/*
 * Data binding class for the activity_ads layout. It exposes four views from the layout and two
 * bindable variables, a presenter and a view model, whose setters a concrete subclass implements.
 * Callers get an instance either by inflating the layout or by binding a view already inflated
 * from it, each through the default binding component unless one is given.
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
 * Binding for R.layout.activity_ads.
 */
public abstract class ActivityAdsBinding extends ViewDataBinding {
  /**
   * The view fields are non-null, set once when the layout is bound, and final after that.
   */
  @NonNull
  public final android.widget.ImageView adImage;

  @NonNull
  public final android.widget.TextView adSkip;

  @NonNull
  public final android.widget.VideoView adVideo;

  @NonNull
  public final android.widget.RelativeLayout rlVideo;

  /**
   * Kept here so the getters can answer. The abstract setter decides how a new value reaches the
   * layout.
   */
  @Bindable
  protected com.fenvinia.ad.AdMainActivity.Presenter mPresenter;

  @Bindable
  protected com.fenvinia.ad.viewmodel.AdViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's tracking of the observable fields the layout watches.
   */
  protected ActivityAdsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView adImage, android.widget.TextView adSkip, android.widget.VideoView adVideo, android.widget.RelativeLayout rlVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.adSkip = adSkip;
    this.adVideo = adVideo;
    this.rlVideo = rlVideo;
  }

  /**
   * Implemented by the concrete binding for this layout; getPresenter returns the stored value.
   */
  public abstract void setPresenter(@Nullable com.fenvinia.ad.AdMainActivity.Presenter presenter);

  @Nullable
  public com.fenvinia.ad.AdMainActivity.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.ad.viewmodel.AdViewModel viewModel);

  @Nullable
  public com.fenvinia.ad.viewmodel.AdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; a custom component needs the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root's layout params are applied but the
    // view is not added to it.
    return ViewDataBinding.<ActivityAdsBinding>inflateInternal(inflater, R.layout.activity_ads, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no root, the layout's own root layout attributes are not applied as layout params.
    return ViewDataBinding.<ActivityAdsBinding>inflateInternal(inflater, R.layout.activity_ads, null, false, component);
  }

  public static ActivityAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_ads; the layout id tells the base class which binding to
    // build.
    return (ActivityAdsBinding)bind(component, view, R.layout.activity_ads);
  }
}
