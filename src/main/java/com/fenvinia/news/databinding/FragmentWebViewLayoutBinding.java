/*
 * Declares typed, non-null handles to the views of the fragment_web_view_layout layout, including
 * a nested binding for the included top bar, and the static factories that create them. Every
 * inflate and bind overload passes the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The data binding library then builds the concrete subclass, which fills
 * these final fields in its constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public abstract class FragmentWebViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView pass;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a binding rather than a raw view: the included top bar gets its lifecycle owner,
   * invalidation and pending-binding checks through this parent.
   */
  @NonNull
  public final FragmentSettingBarWebviewBinding viewTopBar;

  @NonNull
  public final WebView webView;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected FragmentWebViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, ConstraintLayout headLayout, TextView ok, TextView pass,
      ProgressBar progressBar, FragmentSettingBarWebviewBinding viewTopBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.headLayout = headLayout;
    this.ok = ok;
    this.pass = pass;
    this.progressBar = progressBar;
    this.viewTopBar = viewTopBar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewLayoutBinding>inflateInternal(inflater, R.layout.fragment_web_view_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewLayoutBinding>inflateInternal(inflater, R.layout.fragment_web_view_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_web_view_layout, using the default component.
   */
  public static FragmentWebViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebViewLayoutBinding)bind(component, view, R.layout.fragment_web_view_layout);
  }
}
