/*
 * Declares the typed view holder for the fragment_tab_jhd_new_my_setting_new layout: one final
 * field for each view the layout exposes, the root included, plus three nullable view-model slots.
 * The static inflate and bind methods pass the layout resource id to ViewDataBinding, which
 * returns a concrete subclass such as FragmentTabJhdNewMySettingNewBindingImpl cast to this type.
 * That subclass finds the views and hands them to the protected constructor in parameter order.
 * Callers then read the view fields directly and set models through the abstract setters, which
 * the getters here read back.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;
import com.youth.banner.Banner;

/**
 * Holds no binding logic of its own: view lookup, dirty tracking and what the view-model setters
 * do are all left to the subclass.
 */
public abstract class FragmentTabJhdNewMySettingNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomContent;

  @NonNull
  public final ImageView headImg1;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final RelativeLayout headSearchLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivKong;

  @NonNull
  public final ImageView ivMineScore;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivPaiKe;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivSendFriend;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Typed as a Banner, not an ImageView, despite its iv prefix, so only Banner and View methods
   * apply.
   */
  @NonNull
  public final Banner ivSlogan;

  /**
   * A TextView despite its iv prefix.
   */
  @NonNull
  public final TextView ivUnRead;

  @NonNull
  public final ImageView ivViewHistory;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlGzTab;

  @NonNull
  public final RelativeLayout rlHd;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlKong;

  /**
   * A plain View rather than a RelativeLayout, so only View methods are available on it.
   */
  @NonNull
  public final View rlKongLine;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlPaiKe;

  @NonNull
  public final RelativeLayout rlSc;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final RelativeLayout rlSendFriend;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlViewHistory;

  @NonNull
  public final RelativeLayout rlVip;

  /**
   * The layout's root view; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A plain View, not a layout container.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvAccountLevel;

  @NonNull
  public final TextView tvAccountScore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  /**
   * A LinearLayout despite its tv prefix, so it has no setText.
   */
  @NonNull
  public final LinearLayout tvSign;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWindowTitle;

  /**
   * Null until setViewModel or setVariable stores a value; getViewModel returns whatever was last
   * stored, null included.
   */
  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * Read back by getVModel; null until a setter stores a value.
   */
  @Bindable
  protected SearchNewsViewModel mVModel;

  /**
   * Read back by getPersonModel; null until a setter stores a value.
   */
  @Bindable
  protected PersonDetailViewModel mPersonModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track; the subclass
   * passes 0. Each view argument is assigned to the field of the same name by position, so two
   * arguments of the same type swapped at the call site still compile but wire the wrong view.
   */
  protected FragmentTabJhdNewMySettingNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomContent, ImageView headImg1,
      ConstraintLayout headLayout, RelativeLayout headSearchLayout, ImageView imgBack,
      ImageView ivCert, ImageView ivCode, ImageView ivCollection, ImageView ivFeedback,
      ImageView ivHistory, ImageView ivKong, ImageView ivMineScore, ImageView ivMy,
      ImageView ivPaiKe, ImageView ivScore, ImageView ivSendFriend, ImageView ivSetting,
      Banner ivSlogan, TextView ivUnRead, ImageView ivViewHistory, ImageView ivVip,
      LinearLayout llFunc, RelativeLayout rlCode, RelativeLayout rlFeedback,
      RelativeLayout rlGzTab, RelativeLayout rlHd, RelativeLayout rlHeader, RelativeLayout rlKong,
      View rlKongLine, RelativeLayout rlMessage, RelativeLayout rlPaiKe, RelativeLayout rlSc,
      RelativeLayout rlScore, RelativeLayout rlSendFriend, RelativeLayout rlService,
      RelativeLayout rlSetting, RelativeLayout rlViewHistory, RelativeLayout rlVip,
      RelativeLayout rootLayout, RecyclerView rvList, View statusBar, RecyclerView tagList,
      ConstraintLayout topContent, TextView tvAccountInfo, TextView tvAccountLevel,
      TextView tvAccountScore, TextView tvMore, TextView tvName, LinearLayout tvSign,
      TextView tvTitle, TextView tvWindowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContent = bottomContent;
    this.headImg1 = headImg1;
    this.headLayout = headLayout;
    this.headSearchLayout = headSearchLayout;
    this.imgBack = imgBack;
    this.ivCert = ivCert;
    this.ivCode = ivCode;
    this.ivCollection = ivCollection;
    this.ivFeedback = ivFeedback;
    this.ivHistory = ivHistory;
    this.ivKong = ivKong;
    this.ivMineScore = ivMineScore;
    this.ivMy = ivMy;
    this.ivPaiKe = ivPaiKe;
    this.ivScore = ivScore;
    this.ivSendFriend = ivSendFriend;
    this.ivSetting = ivSetting;
    this.ivSlogan = ivSlogan;
    this.ivUnRead = ivUnRead;
    this.ivViewHistory = ivViewHistory;
    this.ivVip = ivVip;
    this.llFunc = llFunc;
    this.rlCode = rlCode;
    this.rlFeedback = rlFeedback;
    this.rlGzTab = rlGzTab;
    this.rlHd = rlHd;
    this.rlHeader = rlHeader;
    this.rlKong = rlKong;
    this.rlKongLine = rlKongLine;
    this.rlMessage = rlMessage;
    this.rlPaiKe = rlPaiKe;
    this.rlSc = rlSc;
    this.rlScore = rlScore;
    this.rlSendFriend = rlSendFriend;
    this.rlService = rlService;
    this.rlSetting = rlSetting;
    this.rlViewHistory = rlViewHistory;
    this.rlVip = rlVip;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.statusBar = statusBar;
    this.tagList = tagList;
    this.topContent = topContent;
    this.tvAccountInfo = tvAccountInfo;
    this.tvAccountLevel = tvAccountLevel;
    this.tvAccountScore = tvAccountScore;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
    this.tvWindowTitle = tvWindowTitle;
  }

  /**
   * The subclass decides what storing the model does; getViewModel below reads the mViewModel
   * field, so an implementation that does not write that field leaves the getter returning null.
   */
  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVModel(@Nullable SearchNewsViewModel vModel);

  @Nullable
  public SearchNewsViewModel getVModel() {
    return mVModel;
  }

  public abstract void setPersonModel(@Nullable PersonDetailViewModel personModel);

  @Nullable
  public PersonDetailViewModel getPersonModel() {
    return mPersonModel;
  }

  /**
   * Uses the process-wide default DataBindingComponent, which stays null unless
   * DataBindingUtil.setDefaultComponent has been called.
   */
  @NonNull
  public static FragmentTabJhdNewMySettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabJhdNewMySettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the inflated root is
    // left detached; with true, the root is added to the parent.
    return ViewDataBinding.<FragmentTabJhdNewMySettingNewBinding>inflateInternal(inflater, com.fenvinia.news.R.layout.fragment_tab_jhd_new_my_setting_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabJhdNewMySettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabJhdNewMySettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root gets no parent layout params and
    // the caller must add it to a container.
    return ViewDataBinding.<FragmentTabJhdNewMySettingNewBinding>inflateInternal(inflater, com.fenvinia.news.R.layout.fragment_tab_jhd_new_my_setting_new, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_tab_jhd_new_my_setting_new layout; the
   * cast assumes the binding found for that layout id has this type.
   */
  public static FragmentTabJhdNewMySettingNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabJhdNewMySettingNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTabJhdNewMySettingNewBinding)bind(component, view, com.fenvinia.news.R.layout.fragment_tab_jhd_new_my_setting_new);
  }
}
