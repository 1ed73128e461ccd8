/*
 * Holds typed references to six views of fragment_news_list and three model slots: mVModel,
 * mViewModel and mSettingModel. The inflate and bind factories pass the default component to
 * ViewDataBinding.inflateInternal or bind for R.layout.fragment_news_list.
 * FragmentNewsListBindingImpl supplies the views through the constructor after finding them by id.
 * Models enter through the abstract setters and are read back by the getters.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorronex.view.RecyclerView2;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class FragmentNewsListBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so the references never change
   * after construction.
   */
  @NonNull
  public final RecyclerView2 newsList;

  @NonNull
  public final RelativeLayout rlNewsCount;

  /**
   * This field uses com.lorronex.view.RelativeLayout, while rlNewsCount uses the framework class.
   * Both types are imported or qualified, so take care when editing.
   */
  @NonNull
  public final com.lorronex.view.RelativeLayout rlRoot;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNewsCount;

  /**
   * viewPad is typed as a plain View, so using any widget-specific method needs a cast.
   */
  @NonNull
  public final View viewPad;

  /**
   * The three model fields stay null until their setter runs, and the getters return them
   * unchanged.
   */
  @Bindable
  protected PersonDetailViewModel mVModel;

  @Bindable
  protected NewsListViewModel mViewModel;

  @Bindable
  protected SettingLoginViewModel mSettingModel;

  /**
   * The argument order must match the subclass's call. rlNewsCount and rlRoot have different
   * RelativeLayout types, so swapping them would not compile, but the other arguments give no such
   * check.
   */
  protected FragmentNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView2 newsList, RelativeLayout rlNewsCount, com.lorronex.view.RelativeLayout rlRoot,
      SwipeRefreshLayout swipeRefresh, TextView tvNewsCount, View viewPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.rlNewsCount = rlNewsCount;
    this.rlRoot = rlRoot;
    this.swipeRefresh = swipeRefresh;
    this.tvNewsCount = tvNewsCount;
    this.viewPad = viewPad;
  }

  public abstract void setVModel(@Nullable PersonDetailViewModel vModel);

  @Nullable
  public PersonDetailViewModel getVModel() {
    return mVModel;
  }

  public abstract void setViewModel(@Nullable NewsListViewModel viewModel);

  @Nullable
  public NewsListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass setter only assigns mSettingModel.
   */
  public abstract void setSettingModel(@Nullable SettingLoginViewModel settingModel);

  @Nullable
  public SettingLoginViewModel getSettingModel() {
    return mSettingModel;
  }

  /**
   * With attachToRoot true, the view is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsListBinding>inflateInternal(inflater, R.layout.fragment_news_list, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller must attach the returned root view.
   */
  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsListBinding>inflateInternal(inflater, R.layout.fragment_news_list, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_news_list and casts the result to this type.
   */
  public static FragmentNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsListBinding)bind(component, view, R.layout.fragment_news_list);
  }
}
