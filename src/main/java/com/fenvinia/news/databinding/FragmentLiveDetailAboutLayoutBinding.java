/*
 * Wraps the live-detail "about" layout in a typed binding that exposes its single WebView and has
 * no bindable variables. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, using DataBindingUtil's default component when the caller supplies none. The
 * concrete subclass supplies the WebView to the constructor, which stores it as a final field.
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
 * Binding for R.layout.fragment_live_detail_about_layout.
 */
public abstract class FragmentLiveDetailAboutLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so it is non-null for as long as the binding exists.
   */
  @NonNull
  public final android.webkit.WebView webText;

  protected FragmentLiveDetailAboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webText = webText;
  }

  @NonNull
  public static FragmentLiveDetailAboutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailAboutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveDetailAboutLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_detail_about_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveDetailAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailAboutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout params are not resolved and the caller must
    // attach the view itself.
    return ViewDataBinding.<FragmentLiveDetailAboutLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_detail_about_layout, null, false, component);
  }

  public static FragmentLiveDetailAboutLayoutBinding bind(@NonNull View view) {
    // Uses the default component, so the result matches what inflate would produce for the same
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveDetailAboutLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id and casts the result, so the view must be the root of
    // fragment_live_detail_about_layout.
    return (FragmentLiveDetailAboutLayoutBinding)bind(component, view, R.layout.fragment_live_detail_about_layout);
  }
}
