/*
 * Data binding class for activity_activity_detail that exposes the layout's SeekBar, included top
 * bar and BridgeWebView as fields. The static inflate methods build the view tree from the layout,
 * and bind wraps a view already inflated from it. Both use DataBindingUtil's default component
 * unless one is passed in. The class is abstract, and ViewDataBinding supplies the instance for
 * this layout id.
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
 * Binding for R.layout.activity_activity_detail.
 */
public abstract class ActivityActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar progressBar;

  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  @NonNull
  public final com.fenvinia.news.utils.bridge.BridgeWebView webView;

  protected ActivityActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.SeekBar progressBar, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar, com.fenvinia.news.utils.bridge.BridgeWebView webView) {
    // _localFieldCount is the number of observable variables the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.viewTopBar = viewTopBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; root also supplies layout params
    // for the view's top element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActivityDetailBinding>inflateInternal(inflater, R.layout.activity_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityActivityDetailBinding>inflateInternal(inflater, R.layout.activity_activity_detail, null, false, component);
  }

  public static ActivityActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_activity_detail.
    return (ActivityActivityDetailBinding)bind(component, view, R.layout.activity_activity_detail);
  }
}
