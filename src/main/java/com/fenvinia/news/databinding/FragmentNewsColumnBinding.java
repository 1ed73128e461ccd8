/*
 * Holds typed references to the views of the fragment_news_column layout and four model slots, and
 * offers static factories that inflate that layout or attach to a view already made from it. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. That twin calls ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_news_column and returns the result as this type. FragmentNewsColumnBindingImpl
 * supplies every view to the constructor. Models reach the protected fields only through the
 * abstract setters, and the getters read those same fields back.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorronex.view.FloatingButton;
import com.fenvinia.news.R;
import com.fenvinia.news.view.ColumnShareView;
import com.fenvinia.news.view.ConflictBanner;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;
import com.youth.banner.Banner;

public abstract class FragmentNewsColumnBinding extends ViewDataBinding {
  /**
   * Each public view field is final and assigned once in the constructor. The subclass finds each
   * view by its id in the inflated layout, so the references stay fixed for the life of this
   * binding.
   */
  @NonNull
  public final ImageView addColumn;

  @NonNull
  public final ConflictBanner bannerAd;

  @NonNull
  public final RelativeLayout btnSearch;

  @NonNull
  public final ColumnShareView columnShare;

  @NonNull
  public final Banner hotNewsBanner;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchBg;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager2 newsPager;

  @NonNull
  public final FloatingButton paiFab;

  /**
   * rlHead and rlHomeTab are com.lorronex.view.RelativeLayout, not the framework RelativeLayout
   * used by btnSearch and rootLayout. Keep the fully qualified type when editing.
   */
  @NonNull
  public final com.lorronex.view.RelativeLayout rlHead;

  @NonNull
  public final com.lorronex.view.RelativeLayout rlHomeTab;

  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected SearchNewsViewModel mSearchModel;

  @Bindable
  protected PersonDetailViewModel mPersonModel;

  @Bindable
  protected SettingLoginViewModel mSettingLoginModel;

  @Bindable
  protected NewsColumnViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and the subclass
   * passes 0. The view arguments must arrive in exactly this order: eight of them share the type
   * ImageView, so a swapped pair would still compile but wire the wrong view to the field.
   */
  protected FragmentNewsColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addColumn, ConflictBanner bannerAd, RelativeLayout btnSearch,
      ColumnShareView columnShare, Banner hotNewsBanner, ImageView ivAdClose, ImageView ivAi,
      ImageView ivLogo, ImageView ivScan, ImageView ivSearch, ImageView ivSearchBg,
      ImageView ivService, TabLayout newsColumnListView, ViewPager2 newsPager, FloatingButton paiFab,
      com.lorronex.view.RelativeLayout rlHead, com.lorronex.view.RelativeLayout rlHomeTab,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addColumn = addColumn;
    this.bannerAd = bannerAd;
    this.btnSearch = btnSearch;
    this.columnShare = columnShare;
    this.hotNewsBanner = hotNewsBanner;
    this.ivAdClose = ivAdClose;
    this.ivAi = ivAi;
    this.ivLogo = ivLogo;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.ivSearchBg = ivSearchBg;
    this.ivService = ivService;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.paiFab = paiFab;
    this.rlHead = rlHead;
    this.rlHomeTab = rlHomeTab;
    this.rootLayout = rootLayout;
  }

  /**
   * The setter is abstract, so the subclass decides what storing a model does. In
   * FragmentNewsColumnBindingImpl it only assigns mSearchModel.
   */
  public abstract void setSearchModel(@Nullable SearchNewsViewModel searchModel);

  @Nullable
  public SearchNewsViewModel getSearchModel() {
    return mSearchModel;
  }

  public abstract void setPersonModel(@Nullable PersonDetailViewModel personModel);

  @Nullable
  public PersonDetailViewModel getPersonModel() {
    return mPersonModel;
  }

  public abstract void setSettingLoginModel(@Nullable SettingLoginViewModel settingLoginModel);

  @Nullable
  public SettingLoginViewModel getSettingLoginModel() {
    return mSettingLoginModel;
  }

  public abstract void setViewModel(@Nullable NewsColumnViewModel viewModel);

  @Nullable
  public NewsColumnViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component. With attachToRoot true, the new view is added to
   * root. Otherwise root only supplies layout parameters for the new view.
   */
  @NonNull
  public static FragmentNewsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsColumnBinding>inflateInternal(inflater, R.layout.fragment_news_column, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false. The root view's layout attributes are therefore
   * not resolved against any parent until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentNewsColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsColumnBinding>inflateInternal(inflater, R.layout.fragment_news_column, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The view is expected to
   * be the root of fragment_news_column, and the result is cast to this type.
   */
  public static FragmentNewsColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsColumnBinding)bind(component, view, R.layout.fragment_news_column);
  }
}
