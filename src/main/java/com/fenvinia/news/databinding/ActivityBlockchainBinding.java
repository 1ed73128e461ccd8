/*
 * Declares the activity_blockchain binding type, exposing a back image, a right-hand image and a
 * WebView as final fields set once by the protected constructor. Static inflate overloads create
 * the layout with its binding, and bind attaches to a tree already inflated from it. The overloads
 * without a component use DataBindingUtil's default.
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
 * Binding for R.layout.activity_blockchain.
 */
public abstract class ActivityBlockchainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.ImageView imgRightMore;

  /**
   * A plain android.webkit.WebView; content loading and settings are left to the caller, since the
   * binding configures nothing on it.
   */
  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Subclasses must pass the views in this order. imgBack and imgRightMore share a type, so
   * swapping them would not be caught by the compiler.
   */
  protected ActivityBlockchainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgBack, android.widget.ImageView imgRightMore, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgRightMore = imgRightMore;
    this.webView = webView;
  }

  @NonNull
  public static ActivityBlockchainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlockchainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlockchainBinding>inflateInternal(inflater, R.layout.activity_blockchain, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlockchainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlockchainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlockchainBinding>inflateInternal(inflater, R.layout.activity_blockchain, null, false, component);
  }

  /**
   * The view must come from activity_blockchain for the cast to hold.
   */
  public static ActivityBlockchainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlockchainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBlockchainBinding)bind(component, view, R.layout.activity_blockchain);
  }
}
