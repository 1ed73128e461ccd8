/*
 * Declares the typed handle for the activity_epai_user_detail layout. It holds twenty-seven
 * non-null view references, including an AppBarLayout with a CollapsingToolbarLayout and Toolbar,
 * a TabLayout with a ViewPager, and many text and image views, plus a bindable
 * PersonDetailViewModel slot. The constructor assigns each reference once, from arguments a
 * concrete subclass passes in the same order the fields are declared. Static inflate and bind
 * overloads resolve to ViewDataBinding.inflateInternal or bind with the layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;

public abstract class ActivityEpaiUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RelativeLayout contextLayout;

  @NonNull
  public final CoordinatorLayout headLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderSmall;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llPeiKe;

  @NonNull
  public final ViewPager newsPager;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvButtonSmall;

  @NonNull
  public final TextView tvFansNumber;

  @NonNull
  public final TextView tvFollowNumber;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMaterialNumber;

  /**
   * Typed as LinearLayout rather than TextView, so it has no setText; callers reach its contents
   * through its children.
   */
  @NonNull
  public final LinearLayout tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeiKeId;

  /**
   * Typed as ImageView, so it takes drawables, not text.
   */
  @NonNull
  public final ImageView tvTag;

  /**
   * Protected so the subclass's setViewModel can write it; getViewModel returns null until it is
   * set.
   */
  @Bindable
  protected PersonDetailViewModel mViewModel;

  /**
   * After _localFieldCount come twenty-seven views that must arrive in declaration order. Several
   * share a type (nine TextViews, five ImageViews, three RelativeLayouts, three LinearLayouts), so
   * swapping two arguments of one type still compiles but points the fields at the wrong views.
   */
  protected ActivityEpaiUserDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar,
      CollapsingToolbarLayout collapsingToolbarLayout, ConstraintLayout content,
      RelativeLayout contextLayout, CoordinatorLayout headLayout, ImageView imgBack, ImageView ivBg,
      ImageView ivHeader, ImageView ivHeaderSmall, LinearLayout llInfo, LinearLayout llPeiKe,
      ViewPager newsPager, RelativeLayout rlHeader, RelativeLayout rlLine, TabLayout tabLayout,
      Toolbar toolbar, TextView toolbarTitle, TextView tvButton, TextView tvButtonSmall,
      TextView tvFansNumber, TextView tvFollowNumber, TextView tvInfo, TextView tvMaterialNumber,
      LinearLayout tvMessage, TextView tvName, TextView tvPeiKeId, ImageView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.content = content;
    this.contextLayout = contextLayout;
    this.headLayout = headLayout;
    this.imgBack = imgBack;
    this.ivBg = ivBg;
    this.ivHeader = ivHeader;
    this.ivHeaderSmall = ivHeaderSmall;
    this.llInfo = llInfo;
    this.llPeiKe = llPeiKe;
    this.newsPager = newsPager;
    this.rlHeader = rlHeader;
    this.rlLine = rlLine;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvButton = tvButton;
    this.tvButtonSmall = tvButtonSmall;
    this.tvFansNumber = tvFansNumber;
    this.tvFollowNumber = tvFollowNumber;
    this.tvInfo = tvInfo;
    this.tvMaterialNumber = tvMaterialNumber;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvPeiKeId = tvPeiKeId;
    this.tvTag = tvTag;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable PersonDetailViewModel viewModel);

  @Nullable
  public PersonDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityEpaiUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEpaiUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEpaiUserDetailBinding>inflateInternal(inflater, R.layout.activity_epai_user_detail, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the caller must place binding.getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static ActivityEpaiUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEpaiUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEpaiUserDetailBinding>inflateInternal(inflater, R.layout.activity_epai_user_detail, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_epai_user_detail; it uses the default
   * component.
   */
  public static ActivityEpaiUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpaiUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type.
    return (ActivityEpaiUserDetailBinding)bind(component, view, R.layout.activity_epai_user_detail);
  }
}
