/*
 * Declares typed handles for the seven views of the fragment_jhh_attention_list layout, among them
 * a TabLayout and a ViewPager2, plus a JhhAttentionViewModel slot. It also offers static inflate
 * and bind methods for that layout. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which pass the layout id to
 * ViewDataBinding and cast the result. A subclass supplies the views and implements setViewModel.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

public abstract class FragmentJhhAttentionListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager2 newsPager;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected JhhAttentionViewModel mViewModel;

  /**
   * Views must arrive in this parameter order, which is alphabetical by field name. The two
   * ImageViews, backBtn and menuBtn, share a type, so swapping them still compiles.
   */
  protected FragmentJhhAttentionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ConstraintLayout headLayout, ImageView menuBtn,
      TabLayout newsColumnListView, ViewPager2 newsPager, LinearLayout rootLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.headLayout = headLayout;
    this.menuBtn = menuBtn;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable JhhAttentionViewModel viewModel);

  /**
   * Returns null until a subclass has stored a model through setViewModel.
   */
  @Nullable
  public JhhAttentionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentJhhAttentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params to the inflated view, and the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentJhhAttentionListBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhAttentionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and must be added by the caller.
    return ViewDataBinding.<FragmentJhhAttentionListBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_list, null, false, component);
  }

  public static FragmentJhhAttentionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhAttentionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view by this layout id and narrows it to this
    // type.
    return (FragmentJhhAttentionListBinding)bind(component, view, R.layout.fragment_jhh_attention_list);
  }
}
