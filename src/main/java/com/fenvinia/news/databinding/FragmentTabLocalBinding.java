/*
 * Declares the view holder for the fragment_tab_local layout: nine final view fields, the root
 * included, plus static inflate and bind methods that pass the layout resource id to
 * ViewDataBinding. It declares no variables, so callers use it only to reach views. A subclass
 * such as FragmentTabLocalBindingImpl locates the views and hands them to the protected
 * constructor in parameter order.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorronex.view.CustomViewPager;

public abstract class FragmentTabLocalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCamera;

  /**
   * A RelativeLayout, not a button widget, despite its btn prefix.
   */
  @NonNull
  public final RelativeLayout btnMore;

  /**
   * A LinearLayout despite its btn prefix.
   */
  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final ImageView headImg1;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final RelativeLayout headSearchLayout;

  @NonNull
  public final ImageView jianbian;

  @NonNull
  public final CustomViewPager newsPager;

  /**
   * The root view; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Each view argument is assigned to the field of the same name by position; btnCamera, headImg1
   * and jianbian are all ImageViews, so swapping them at the call site still compiles but wires
   * the wrong view.
   */
  protected FragmentTabLocalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCamera, RelativeLayout btnMore, LinearLayout btnSearch, ImageView headImg1,
      ConstraintLayout headLayout, RelativeLayout headSearchLayout, ImageView jianbian,
      CustomViewPager newsPager, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.headImg1 = headImg1;
    this.headLayout = headLayout;
    this.headSearchLayout = headSearchLayout;
    this.jianbian = jianbian;
    this.newsPager = newsPager;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentTabLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabLocalBinding>inflateInternal(inflater, com.fenvinia.news.R.layout.fragment_tab_local, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root gets no parent layout params and
    // the caller must add it to a container.
    return ViewDataBinding.<FragmentTabLocalBinding>inflateInternal(inflater, com.fenvinia.news.R.layout.fragment_tab_local, null, false, component);
  }

  public static FragmentTabLocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabLocalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_tab_local layout; the cast assumes the
    // binding found for that layout id has this type.
    return (FragmentTabLocalBinding)bind(component, view, com.fenvinia.news.R.layout.fragment_tab_local);
  }
}
