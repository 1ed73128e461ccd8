/*
 * Holds the nine views of fragment_special_detail_layout that carry ids as typed public fields:
 * the app bar, two images, the tab strip, the pager, the content frame and three text views. It
 * also keeps a nullable SpecialDetailViewModel. Instances come only from the static inflate and
 * bind methods. These pass R.layout.fragment_special_detail_layout to the data binding library so
 * it can construct the concrete subclass. The subclass supplies the views to the constructor in
 * the fixed order of its bindings array and implements setViewModel.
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
 * Binding for R.layout.fragment_special_detail_layout.
 */
public abstract class FragmentSpecialDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  /**
   * A TextView despite its name; it is not an Android Context.
   */
  @NonNull
  public final android.widget.TextView context;

  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final android.widget.ImageView headImg;

  @NonNull
  public final android.widget.ImageView imgBack;

  /**
   * Typed as a TabLayout, not a list widget.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout newsColumnListView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 newsPager;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  /**
   * Null until setViewModel stores a value; only getViewModel reads it back here.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SpecialDetailViewModel mViewModel;

  /**
   * The argument order must match the subclass's slot order, since each argument is cast from a
   * fixed array index.
   */
  protected FragmentSpecialDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbar, android.widget.TextView context, android.widget.FrameLayout flContent, android.widget.ImageView headImg, android.widget.ImageView imgBack, com.google.android.material.tabs.TabLayout newsColumnListView, androidx.viewpager2.widget.ViewPager2 newsPager, android.widget.TextView title, android.widget.TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.context = context;
    this.flContent = flContent;
    this.headImg = headImg;
    this.imgBack = imgBack;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SpecialDetailViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SpecialDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSpecialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_special_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_special_detail_layout, null, false, component);
  }

  /**
   * Reuses an existing fragment_special_detail_layout tree; the cast holds only for views of that
   * layout.
   */
  public static FragmentSpecialDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpecialDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSpecialDetailLayoutBinding)bind(component, view, R.layout.fragment_special_detail_layout);
  }
}
