/*
 * Declares the typed view handles and bindable view-model slots for the
 * fragment_location_news_column layout, plus static factories that inflate or bind that layout.
 * The constructor receives views that are already located and keeps them in final fields, so
 * callers reach each view directly instead of searching by id. Three independent models, for
 * search, login settings and the column list, are held in protected fields that a subclass fills
 * through the abstract setters; the getters just return the last stored value. Every inflate and
 * bind overload ends in a variant that passes an explicit component.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.view.ColumnShareView;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class FragmentLocationNewsColumnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addColumn;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final RelativeLayout channelGlideRelativeLayout;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * An app-specific ColumnShareView rather than a platform widget; the subclass casts slot 17 of
   * the mapped array to it.
   */
  @NonNull
  public final ColumnShareView columnShare;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final RelativeLayout headSearchLayout;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager2 newsPager;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvColumn;

  @NonNull
  public final ImageView searchIv;

  /**
   * statusBar is a bare View, so only generic View methods are available on it.
   */
  @NonNull
  public final View statusBar;

  @Bindable
  protected SearchNewsViewModel mSearchModel;

  @Bindable
  protected SettingLoginViewModel mSettingLoginModel;

  @Bindable
  protected NewsColumnViewModel mViewModel;

  /**
   * Parameters arrive in alphabetical field order, not layout order, and a subclass must pass each
   * view in exactly this position, because the types alone cannot catch two same-typed views being
   * swapped, for example among the five RelativeLayout parameters.
   */
  protected FragmentLocationNewsColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addColumn, AppBarLayout appbar, RelativeLayout bgLayout,
      RelativeLayout channelGlideRelativeLayout, TextView cityNameTv,
      CollapsingToolbarLayout collapsingToolbarLayout, ColumnShareView columnShare,
      ImageView downIv, RelativeLayout headSearchLayout, ImageView ivHeader, ImageView ivShare,
      TabLayout newsColumnListView, ViewPager2 newsPager, RelativeLayout rlShare,
      RelativeLayout rootLayout, RecyclerView rvColumn, ImageView searchIv, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addColumn = addColumn;
    this.appbar = appbar;
    this.bgLayout = bgLayout;
    this.channelGlideRelativeLayout = channelGlideRelativeLayout;
    this.cityNameTv = cityNameTv;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.columnShare = columnShare;
    this.downIv = downIv;
    this.headSearchLayout = headSearchLayout;
    this.ivHeader = ivHeader;
    this.ivShare = ivShare;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.rlShare = rlShare;
    this.rootLayout = rootLayout;
    this.rvColumn = rvColumn;
    this.searchIv = searchIv;
    this.statusBar = statusBar;
  }

  /**
   * Declared abstract so the concrete binding decides how storing the model affects pending
   * bindings.
   */
  public abstract void setSearchModel(@Nullable SearchNewsViewModel searchModel);

  @Nullable
  public SearchNewsViewModel getSearchModel() {
    return mSearchModel;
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
   * Inflates with no parent and uses the process-wide default component.
   */
  @NonNull
  public static FragmentLocationNewsColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationNewsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent and false for attachToRoot means the returned root is detached,
    // and the caller must add it to a container.
    return ViewDataBinding.<FragmentLocationNewsColumnBinding>inflateInternal(inflater, R.layout.fragment_location_news_column, null, false, component);
  }

  @NonNull
  public static FragmentLocationNewsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the one-argument form, but lets the caller choose a parent for layout params and
    // whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationNewsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationNewsColumnBinding>inflateInternal(inflater, R.layout.fragment_location_news_column, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view rather than creating one; the layout id passed along tells the
   * library which layout the view is expected to be.
   */
  @NonNull
  public static FragmentLocationNewsColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationNewsColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for this layout id.
    return (FragmentLocationNewsColumnBinding)bind(component, view, R.layout.fragment_location_news_column);
  }
}
