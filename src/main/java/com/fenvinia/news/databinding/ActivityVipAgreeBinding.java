/*
 * Gives callers a typed handle for the activity_vip_agree layout. It references a back image and a
 * WebView and holds one layout variable of type OpenVIPViewModel. Views come from the constructor
 * and never change. The view model is set through the abstract setViewModel, which the subclass
 * implements, and is read back with getViewModel. Instances are created through the inflate
 * overloads or bind, with the short forms supplying DataBindingUtil's default component.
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
 * Binding for R.layout.activity_vip_agree.
 */
public abstract class ActivityVipAgreeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.webkit.WebView webview;

  /**
   * Marked Bindable and left null until setViewModel assigns it.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.OpenVIPViewModel mViewModel;

  /**
   * Only the two views are passed here, and the view model is not a constructor argument. It stays
   * null after construction.
   */
  protected ActivityVipAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.webkit.WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.webview = webview;
  }

  /**
   * Implemented by the subclass, which decides what happens when the view model changes.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.OpenVIPViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.OpenVIPViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null value.
    return mViewModel;
  }

  @NonNull
  public static ActivityVipAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_vip_agree and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityVipAgreeBinding>inflateInternal(inflater, R.layout.activity_vip_agree, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must place getRoot() and set the view model.
    return ViewDataBinding.<ActivityVipAgreeBinding>inflateInternal(inflater, R.layout.activity_vip_agree, null, false, component);
  }

  public static ActivityVipAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result.
    return (ActivityVipAgreeBinding)bind(component, view, R.layout.activity_vip_agree);
  }
}
