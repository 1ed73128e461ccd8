/*
 * Declares typed handles for the 26 views of the fragment_jhh_attention_info layout, plus a
 * JhhAttentionViewModel slot. The views include an app bar with a collapsing toolbar, header
 * images and text views, a toolbar, and a refreshable news list. The constructor copies each view
 * argument into a final field, which callers use in place of findViewById. The static inflate and
 * bind methods resolve the layout id through ViewDataBinding and cast the result to this type, and
 * the no-component overloads forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

public abstract class FragmentJhhAttentionInfoBinding extends ViewDataBinding {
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
  public final TextView itemButton;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderSmall;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvButtonSmall;

  @NonNull
  public final TextView tvFansNumber;

  @NonNull
  public final TextView tvFansNumberDesp;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMaterialNumber;

  @NonNull
  public final TextView tvMaterialNumberDesp;

  @NonNull
  public final TextView tvScoreReceipt;

  @NonNull
  public final TextView tvScoreReceiptDesp;

  /**
   * Null until a subclass's setViewModel runs; getViewModel exposes it.
   */
  @Bindable
  protected JhhAttentionViewModel mViewModel;

  /**
   * A subclass must pass the views in exactly this order, which runs alphabetically by field name.
   * Arguments of the same type, such as the many TextViews, can be swapped without a compile
   * error, so a mistake shows only as the wrong view in a field.
   */
  protected FragmentJhhAttentionInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      ConstraintLayout content, RelativeLayout contextLayout, CoordinatorLayout headLayout,
      ImageView imgBack, TextView itemButton, TextView itemTitle, ImageView ivBg, ImageView ivHeader,
      ImageView ivHeaderSmall, LinearLayout llInfo, RecyclerView newsList, RelativeLayout rlHeader,
      View statusBar, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView toolbarTitle,
      TextView tvButtonSmall, TextView tvFansNumber, TextView tvFansNumberDesp, TextView tvInfo,
      TextView tvMaterialNumber, TextView tvMaterialNumberDesp, TextView tvScoreReceipt,
      TextView tvScoreReceiptDesp) {
    // The super call comes first, as Java requires, and _localFieldCount is handed to
    // ViewDataBinding as the number of observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.content = content;
    this.contextLayout = contextLayout;
    this.headLayout = headLayout;
    this.imgBack = imgBack;
    this.itemButton = itemButton;
    this.itemTitle = itemTitle;
    this.ivBg = ivBg;
    this.ivHeader = ivHeader;
    this.ivHeaderSmall = ivHeaderSmall;
    this.llInfo = llInfo;
    this.newsList = newsList;
    this.rlHeader = rlHeader;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvButtonSmall = tvButtonSmall;
    this.tvFansNumber = tvFansNumber;
    this.tvFansNumberDesp = tvFansNumberDesp;
    this.tvInfo = tvInfo;
    this.tvMaterialNumber = tvMaterialNumber;
    this.tvMaterialNumberDesp = tvMaterialNumberDesp;
    this.tvScoreReceipt = tvScoreReceipt;
    this.tvScoreReceiptDesp = tvScoreReceiptDesp;
  }

  public abstract void setViewModel(@Nullable JhhAttentionViewModel viewModel);

  @Nullable
  public JhhAttentionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentJhhAttentionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. When root is non-null it still
    // supplies layout params even if attachToRoot is false.
    return ViewDataBinding.<FragmentJhhAttentionInfoBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhAttentionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentJhhAttentionInfoBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_info, null, false, component);
  }

  public static FragmentJhhAttentionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhAttentionInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id to look up the binding for an existing view and narrows it to this type.
    return (FragmentJhhAttentionInfoBinding)bind(component, view, R.layout.fragment_jhh_attention_info);
  }
}
