/*
 * Gives typed access to fragment_read_news_paper: a WebView, plus the included top bar as its own
 * LayoutBarBinding rather than as a raw view. The inflate and bind overloads pass the layout id to
 * ViewDataBinding, which builds the concrete subclass. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() instead. The subclass drives the top bar's rebinds
 * and lifecycle from this binding.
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
 * Binding for R.layout.fragment_read_news_paper.
 */
public abstract class FragmentReadNewsPaperBinding extends ViewDataBinding {
  /**
   * A nested binding for the included layout_bar, so the bar's own views are reached through
   * viewTopBar's fields rather than directly from here.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  @NonNull
  public final android.webkit.WebView webview;

  /**
   * Here _localFieldCount counts viewTopBar, which the subclass observes as local field 0.
   */
  protected FragmentReadNewsPaperBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar, android.webkit.WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTopBar = viewTopBar;
    this.webview = webview;
  }

  @NonNull
  public static FragmentReadNewsPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the inflated tree is also added to root, and the
   * binding is still returned.
   */
  @NonNull
  @Deprecated
  public static FragmentReadNewsPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadNewsPaperBinding>inflateInternal(inflater, R.layout.fragment_read_news_paper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadNewsPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadNewsPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadNewsPaperBinding>inflateInternal(inflater, R.layout.fragment_read_news_paper, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_read_news_paper; the included bar is
   * bound along with it.
   */
  public static FragmentReadNewsPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadNewsPaperBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReadNewsPaperBinding)bind(component, view, R.layout.fragment_read_news_paper);
  }
}
