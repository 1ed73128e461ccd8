/*
 * Gives typed access to the views of the fragment_tab_my_setting layout and holds three bindable
 * view-model slots. The static factories inflate or attach that layout: every inflate overload
 * ends in ViewDataBinding.inflateInternal with the layout id, and both bind overloads pass the
 * same id to the runtime lookup. A concrete subclass receives the views, already located, through
 * the constructor and must implement the three setters. The getters return the protected fields
 * that those setters write.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.fragment.ActivityBanner;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

/**
 * Abstract because the setters, and whatever binding work follows them, belong to the concrete
 * subclass that the runtime creates for this layout.
 */
public abstract class FragmentTabMySettingBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * instance for the whole life of the binding. The declared type must match the view in the
   * layout, or the subclass's cast fails.
   */
  @NonNull
  public final ActivityBanner banner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivJzdh;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llGame;

  /**
   * Typed as ImageView, not LinearLayout, so callers can only use it as an image view.
   */
  @NonNull
  public final ImageView llPoint;

  @NonNull
  public final LinearLayout llService;

  /**
   * Typed as LinearLayout, so layout-specific parameters for this view must be LinearLayout ones.
   */
  @NonNull
  public final LinearLayout rlLevel;

  @NonNull
  public final RelativeLayout rlMall;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvGameMore;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPoint;

  @Bindable
  protected SettingLoginViewModel mViewModel;

  @Bindable
  protected SearchNewsViewModel mVModel;

  @Bindable
  protected PersonDetailViewModel mPersonModel;

  /**
   * _localFieldCount tells the base class how many observable local fields to track. The views are
   * stored exactly as passed, with no null checks.
   */
  protected FragmentTabMySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBanner banner, ImageView ivBack, ImageView ivHeader, ImageView ivJzdh,
      LinearLayout llActivity, LinearLayout llGame, ImageView llPoint, LinearLayout llService,
      LinearLayout rlLevel, RelativeLayout rlMall, RecyclerView rvGame, RecyclerView rvGoods,
      RecyclerView rvMenu, RecyclerView rvService, TextView tvAccount, TextView tvGameMore,
      TextView tvLevel, TextView tvNickName, TextView tvPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivJzdh = ivJzdh;
    this.llActivity = llActivity;
    this.llGame = llGame;
    this.llPoint = llPoint;
    this.llService = llService;
    this.rlLevel = rlLevel;
    this.rlMall = rlMall;
    this.rvGame = rvGame;
    this.rvGoods = rvGoods;
    this.rvMenu = rvMenu;
    this.rvService = rvService;
    this.tvAccount = tvAccount;
    this.tvGameMore = tvGameMore;
    this.tvLevel = tvLevel;
    this.tvNickName = tvNickName;
    this.tvPoint = tvPoint;
  }

  /**
   * The subclass decides what setting a model triggers. This getter returns whatever the last call
   * stored, and a null model is accepted.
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
   * Uses the process-wide default DataBindingComponent, so any custom binding adapters supplied
   * through it apply.
   */
  @NonNull
  public static FragmentTabMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentTabMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMySettingBinding>inflateInternal(inflater, R.layout.fragment_tab_my_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container.
   */
  @NonNull
  public static FragmentTabMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag match the parent-less overload above.
    return ViewDataBinding.<FragmentTabMySettingBinding>inflateInternal(inflater, R.layout.fragment_tab_my_setting, null, false, component);
  }

  /**
   * For a view tree that already exists, for example one inflated by a fragment, instead of
   * inflating a new one.
   */
  public static FragmentTabMySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on the given view and casts it to this
    // type.
    return (FragmentTabMySettingBinding)bind(component, view, R.layout.fragment_tab_my_setting);
  }
}
