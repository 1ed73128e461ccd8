/*
 * Declares the view handles of the fragment_wei_mob_mall layout, two ImageViews, a RelativeLayout
 * and a WebView, plus a bindable WeiMobViewModel slot. Instances come only from the static inflate
 * and bind methods. These pass R.layout.fragment_wei_mob_mall to ViewDataBinding so the library
 * builds the concrete subclass. That subclass implements setViewModel and fills the final fields.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.WeiMobViewModel;

public abstract class FragmentWeiMobMallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRightMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final WebView webview;

  /**
   * Written by the subclass's setViewModel; it stays null until a model is set.
   */
  @Bindable
  protected WeiMobViewModel mViewModel;

  protected FragmentWeiMobMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgRightMore, ImageView ivBack, RelativeLayout rlHead, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRightMore = imgRightMore;
    this.ivBack = ivBack;
    this.rlHead = rlHead;
    this.webview = webview;
  }

  /**
   * Implemented by the concrete binding; the stored value is then readable through getViewModel.
   */
  public abstract void setViewModel(@Nullable WeiMobViewModel viewModel);

  @Nullable
  public WeiMobViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static FragmentWeiMobMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeiMobMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWeiMobMallBinding>inflateInternal(inflater, R.layout.fragment_wei_mob_mall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeiMobMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeiMobMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeiMobMallBinding>inflateInternal(inflater, R.layout.fragment_wei_mob_mall, null, false, component);
  }

  public static FragmentWeiMobMallBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeiMobMallBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWeiMobMallBinding)bind(component, view, R.layout.fragment_wei_mob_mall);
  }
}
