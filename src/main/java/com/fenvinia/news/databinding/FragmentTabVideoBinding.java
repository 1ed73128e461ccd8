/*
 * Gives typed access to the views of the fragment_tab_video layout and holds one bindable
 * AudioVideoViewModel slot. The inflate overloads go through ViewDataBinding.inflateInternal with
 * this layout id, and the bind overloads go through the runtime lookup with the same id. The views
 * arrive already resolved through the constructor. The subclass implements setViewModel, and
 * getViewModel returns the stored field.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.AudioVideoViewModel;

/**
 * Abstract so the runtime can supply the concrete class that implements setViewModel.
 */
public abstract class FragmentTabVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addColumn;

  /**
   * Like every view field here, final and set once in the constructor, so the same instance stays
   * in place for the binding's life.
   */
  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final RelativeLayout channelGlideRelativeLayout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView imgSearchVideo;

  /**
   * A material TabLayout. The name says list view, but callers must use the tab API.
   */
  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager2 newsPager;

  /**
   * Declared RelativeLayout. The concrete class fills it from the root slot, so the layout's root
   * must be that type.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Declared as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View statusBar;

  @Bindable
  protected AudioVideoViewModel mViewModel;

  /**
   * Stores the views exactly as passed. _localFieldCount is the number of observable local fields
   * the base class tracks.
   */
  protected FragmentTabVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addColumn, RelativeLayout bgLayout, ImageView btnCamera,
      RelativeLayout channelGlideRelativeLayout, ConstraintLayout headLayout,
      ImageView imgSearchVideo, TabLayout newsColumnListView, ViewPager2 newsPager,
      RelativeLayout rootLayout, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addColumn = addColumn;
    this.bgLayout = bgLayout;
    this.btnCamera = btnCamera;
    this.channelGlideRelativeLayout = channelGlideRelativeLayout;
    this.headLayout = headLayout;
    this.imgSearchVideo = imgSearchVideo;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.rootLayout = rootLayout;
    this.statusBar = statusBar;
  }

  /**
   * Accepts null. getViewModel then returns null until another value is set.
   */
  public abstract void setViewModel(@Nullable AudioVideoViewModel viewModel);

  @Nullable
  public AudioVideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static FragmentTabVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated tree to root, while false uses root only for layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentTabVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabVideoBinding>inflateInternal(inflater, R.layout.fragment_tab_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentTabVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag reproduce the parent-less overload.
    return ViewDataBinding.<FragmentTabVideoBinding>inflateInternal(inflater, R.layout.fragment_tab_video, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout.
   */
  public static FragmentTabVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on the view and casts it to this type.
    return (FragmentTabVideoBinding)bind(component, view, R.layout.fragment_tab_video);
  }
}
