/*
 * Gives code typed access to the views of the column-tab fragment layout and to four view models
 * that layout can hold. A concrete subclass finds the views in the inflated tree and passes them
 * in through the protected constructor, which stores each one in a public final field. The setters
 * for the view models are left abstract for that subclass. The static inflate and bind methods are
 * the entry points: each overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the layout id R.layout.fragment_column_tab, and uses DataBindingUtil's default component
 * when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorronex.view.FloatingButton;
import com.fenvinia.news.R;
import com.fenvinia.news.view.ConflictBanner;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;
import com.youth.banner.Banner;

/**
 * The class is abstract and its constructor is protected, so instances come only from the static
 * factories below or from a subclass.
 */
public abstract class FragmentColumnTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addColumn;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConflictBanner bannerAd;

  @NonNull
  public final TextView btnDeskAgree;

  @NonNull
  public final RelativeLayout btnSearch;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Typed as plain View, so callers can use only View methods on it unless they cast.
   */
  @NonNull
  public final View headLayout;

  @NonNull
  public final Banner hotNewsBanner;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAddColumn;

  @NonNull
  public final LinearLayout llAddDeskTip;

  @NonNull
  public final LinearLayout llColumnShare;

  @NonNull
  public final LinearLayout llShareColumn;

  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager newsPager;

  @NonNull
  public final FloatingButton paiFab;

  @NonNull
  public final RelativeLayout relativeCloumnSharePanel;

  @NonNull
  public final RelativeLayout relativeCreateShortcutHintPanel;

  /**
   * Written fully qualified because the import of android.widget.RelativeLayout already holds the
   * simple name RelativeLayout in this file.
   */
  @NonNull
  public final com.lorronex.view.RelativeLayout rlHead;

  @NonNull
  public final com.lorronex.view.RelativeLayout rlHomeTab;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvColumnAddDesk;

  @NonNull
  public final TextView tvColumnShare;

  @NonNull
  public final TextView tvCreateShortcutDetail;

  @NonNull
  public final TextView tvCreateShortcutReturn;

  @NonNull
  public final TextView tvTitleHint;

  @NonNull
  public final TextView tvTitleMiddleHint;

  /**
   * Each bindable view model field stays null until its setter is called, and its getter returns
   * it exactly as stored.
   */
  @Bindable
  protected SettingLoginViewModel mSettingLoginModel;

  @Bindable
  protected SearchNewsViewModel mSearchModel;

  @Bindable
  protected NewsColumnViewModel mViewModel;

  @Bindable
  protected PersonDetailViewModel mPersonModel;

  /**
   * Views arrive by position and many share a type, so the subclass must pass them in exactly this
   * order. Swapping two ImageView arguments, for example, would still compile but would wire the
   * wrong views. _localFieldCount, the number of observed fields the subclass tracks, goes to the
   * base class unchanged.
   */
  protected FragmentColumnTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addColumn, AppBarLayout appbar, ConflictBanner bannerAd, TextView btnDeskAgree,
      RelativeLayout btnSearch, CollapsingToolbarLayout collapsingToolbarLayout, View headLayout,
      Banner hotNewsBanner, ImageView ivAdClose, ImageView ivAi, ImageView ivHead, ImageView ivHeader,
      ImageView ivLogo, ImageView ivSearch, LinearLayout llAddColumn, LinearLayout llAddDeskTip,
      LinearLayout llColumnShare, LinearLayout llShareColumn, TabLayout newsColumnListView,
      ViewPager newsPager, FloatingButton paiFab, RelativeLayout relativeCloumnSharePanel,
      RelativeLayout relativeCreateShortcutHintPanel, com.lorronex.view.RelativeLayout rlHead,
      com.lorronex.view.RelativeLayout rlHomeTab,
      RelativeLayout rootLayout, TextView tvColumnAddDesk, TextView tvColumnShare,
      TextView tvCreateShortcutDetail, TextView tvCreateShortcutReturn, TextView tvTitleHint,
      TextView tvTitleMiddleHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addColumn = addColumn;
    this.appbar = appbar;
    this.bannerAd = bannerAd;
    this.btnDeskAgree = btnDeskAgree;
    this.btnSearch = btnSearch;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.headLayout = headLayout;
    this.hotNewsBanner = hotNewsBanner;
    this.ivAdClose = ivAdClose;
    this.ivAi = ivAi;
    this.ivHead = ivHead;
    this.ivHeader = ivHeader;
    this.ivLogo = ivLogo;
    this.ivSearch = ivSearch;
    this.llAddColumn = llAddColumn;
    this.llAddDeskTip = llAddDeskTip;
    this.llColumnShare = llColumnShare;
    this.llShareColumn = llShareColumn;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.paiFab = paiFab;
    this.relativeCloumnSharePanel = relativeCloumnSharePanel;
    this.relativeCreateShortcutHintPanel = relativeCreateShortcutHintPanel;
    this.rlHead = rlHead;
    this.rlHomeTab = rlHomeTab;
    this.rootLayout = rootLayout;
    this.tvColumnAddDesk = tvColumnAddDesk;
    this.tvColumnShare = tvColumnShare;
    this.tvCreateShortcutDetail = tvCreateShortcutDetail;
    this.tvCreateShortcutReturn = tvCreateShortcutReturn;
    this.tvTitleHint = tvTitleHint;
    this.tvTitleMiddleHint = tvTitleMiddleHint;
  }

  /**
   * Abstract, so the subclass decides what setting a view model does; the implementation in this
   * package only stores the reference.
   */
  public abstract void setSettingLoginModel(@Nullable SettingLoginViewModel settingLoginModel);

  @Nullable
  public SettingLoginViewModel getSettingLoginModel() {
    return mSettingLoginModel;
  }

  public abstract void setSearchModel(@Nullable SearchNewsViewModel searchModel);

  @Nullable
  public SearchNewsViewModel getSearchModel() {
    return mSearchModel;
  }

  public abstract void setViewModel(@Nullable NewsColumnViewModel viewModel);

  @Nullable
  public NewsColumnViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPersonModel(@Nullable PersonDetailViewModel personModel);

  @Nullable
  public PersonDetailViewModel getPersonModel() {
    return mPersonModel;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the new tree is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentColumnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColumnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_column_tab and returns the binding made for its
    // root, typed as this class.
    return ViewDataBinding.<FragmentColumnTabBinding>inflateInternal(inflater, R.layout.fragment_column_tab, root, attachToRoot, component);
  }

  /**
   * Goes through the two-argument form, which passes a null root and attachToRoot false. The
   * returned tree is therefore detached and gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentColumnTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColumnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentColumnTabBinding>inflateInternal(inflater, R.layout.fragment_column_tab, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The view must be the
   * root of R.layout.fragment_column_tab.
   */
  public static FragmentColumnTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColumnTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call finds or builds the binding for this view under this layout id, and the
    // cast assumes the result belongs to that layout.
    return (FragmentColumnTabBinding)bind(component, view, R.layout.fragment_column_tab);
  }
}
