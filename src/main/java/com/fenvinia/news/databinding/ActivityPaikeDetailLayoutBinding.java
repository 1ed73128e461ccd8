/*
 * Defines the typed binding for a detail layout with an app bar, header images, a tab strip, a
 * ViewPager2 and several count and name texts. These are exposed as fifteen final view fields,
 * together with one bindable PersonDetailViewModel. The subclass passes the views in its
 * constructor from mapped slots in parameter order and implements setPersonModel. Static inflate
 * and bind methods are the entry points that create or find the binding for
 * R.layout.activity_paike_detail_layout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

/**
 * Binding for R.layout.activity_paike_detail_layout.
 */
public abstract class ActivityPaikeDetailLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor, so each always refers to the
   * same inflated view.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.ImageView ivHeader;

  @NonNull
  public final android.widget.ImageView ivHeaderSmall;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 newsPager;

  /**
   * A plain View rather than a widget subclass, so only generic View operations apply to it.
   */
  @NonNull
  public final android.view.View statusBar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  @NonNull
  public final android.widget.TextView tvButton;

  @NonNull
  public final android.widget.TextView tvButtonSmall;

  @NonNull
  public final android.widget.TextView tvFansNumber;

  @NonNull
  public final android.widget.TextView tvInfo;

  @NonNull
  public final android.widget.TextView tvMaterialNumber;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvZanCount;

  /**
   * The variable is named personModel, so it is set through BR.personModel, not BR.viewModel; it
   * stays null until setPersonModel runs.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.PersonDetailViewModel mPersonModel;

  /**
   * Parameters follow the subclass's slots 1 to 15. Many share the TextView type, so a swapped
   * argument would compile but attach the wrong view to a field.
   */
  protected ActivityPaikeDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbar, android.widget.ImageView imgBack, android.widget.ImageView ivHeader, android.widget.ImageView ivHeaderSmall, androidx.viewpager2.widget.ViewPager2 newsPager, android.view.View statusBar, com.google.android.material.tabs.TabLayout tabLayout, android.widget.TextView toolbarTitle, android.widget.TextView tvButton, android.widget.TextView tvButtonSmall, android.widget.TextView tvFansNumber, android.widget.TextView tvInfo, android.widget.TextView tvMaterialNumber, android.widget.TextView tvName, android.widget.TextView tvZanCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.imgBack = imgBack;
    this.ivHeader = ivHeader;
    this.ivHeaderSmall = ivHeaderSmall;
    this.newsPager = newsPager;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvButton = tvButton;
    this.tvButtonSmall = tvButtonSmall;
    this.tvFansNumber = tvFansNumber;
    this.tvInfo = tvInfo;
    this.tvMaterialNumber = tvMaterialNumber;
    this.tvName = tvName;
    this.tvZanCount = tvZanCount;
  }

  /**
   * Implemented by the subclass and also reached through setVariable with BR.personModel.
   */
  public abstract void setPersonModel(@Nullable com.fenvinia.news.viewmodel.PersonDetailViewModel personModel);

  /**
   * Returns the last stored model, or null before any call to setPersonModel.
   */
  @Nullable
  public com.fenvinia.news.viewmodel.PersonDetailViewModel getPersonModel() {
    return mPersonModel;
  }

  /**
   * Uses the default component registered with DataBindingUtil.
   */
  @NonNull
  public static ActivityPaikeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; a null root attaches nothing.
   */
  @NonNull
  @Deprecated
  public static ActivityPaikeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaikeDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_paike_detail_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static ActivityPaikeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaikeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaikeDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_paike_detail_layout, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_paike_detail_layout, or the cast fails.
   */
  public static ActivityPaikeDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaikeDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaikeDetailLayoutBinding)bind(component, view, R.layout.activity_paike_detail_layout);
  }
}
