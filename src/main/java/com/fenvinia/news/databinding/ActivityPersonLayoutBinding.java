/*
 * Presents the views of the activity_person_layout resource as typed final fields, together with
 * one bindable PersonDetailViewModel, and supplies the static factories that produce an instance.
 * Callers either inflate the layout through ViewDataBinding.inflateInternal or wrap an already
 * inflated view with bind. Both routes run through the data binding library, which builds the
 * concrete subclass and passes the located views into the protected constructor. The view model
 * lives only in mViewModel: subclasses implement setViewModel, and getViewModel reads the same
 * field back.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;

/**
 * The constructor is protected, so code outside the class hierarchy obtains instances only through
 * the static inflate and bind methods below.
 */
@SuppressWarnings("ALL")
public abstract class ActivityPersonLayoutBinding extends ViewDataBinding {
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
  public final ViewPager2 newsPager;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * statusBar is typed as a plain View, so only generic View calls such as sizing or visibility
   * apply to it.
   */
  @NonNull
  public final View statusBar;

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
  public final TextView tvFansNumberDesp;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMaterialNumber;

  @NonNull
  public final TextView tvMaterialNumberDesp;

  /**
   * Despite its prefix, tvMessage is a RelativeLayout container, so it holds child views rather
   * than text.
   */
  @NonNull
  public final RelativeLayout tvMessage;

  @NonNull
  public final TextView tvMoreReporter;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScoreReceipt;

  @NonNull
  public final TextView tvScoreReceiptDesp;

  @NonNull
  public final TextView tvSign;

  /**
   * Holds the view model handed to setViewModel. It stays null until a subclass stores a value
   * there.
   */
  @Bindable
  protected PersonDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track. Each view argument
   * is stored in the field of the same name, so a subclass must pass the views in exactly this
   * parameter order.
   */
  protected ActivityPersonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      ConstraintLayout content, RelativeLayout contextLayout, CoordinatorLayout headLayout,
      ImageView imgBack, ImageView ivBg, ImageView ivHeader, ImageView ivHeaderSmall,
      LinearLayout llInfo, ViewPager2 newsPager, RelativeLayout rlHeader, View statusBar,
      TabLayout tabLayout, Toolbar toolbar, TextView toolbarTitle, TextView tvButton,
      TextView tvButtonSmall, TextView tvFansNumber, TextView tvFansNumberDesp, TextView tvInfo,
      TextView tvMaterialNumber, TextView tvMaterialNumberDesp, RelativeLayout tvMessage,
      TextView tvMoreReporter, TextView tvName, TextView tvScoreReceipt, TextView tvScoreReceiptDesp,
      TextView tvSign) {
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
    this.newsPager = newsPager;
    this.rlHeader = rlHeader;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvButton = tvButton;
    this.tvButtonSmall = tvButtonSmall;
    this.tvFansNumber = tvFansNumber;
    this.tvFansNumberDesp = tvFansNumberDesp;
    this.tvInfo = tvInfo;
    this.tvMaterialNumber = tvMaterialNumber;
    this.tvMaterialNumberDesp = tvMaterialNumberDesp;
    this.tvMessage = tvMessage;
    this.tvMoreReporter = tvMoreReporter;
    this.tvName = tvName;
    this.tvScoreReceipt = tvScoreReceipt;
    this.tvScoreReceiptDesp = tvScoreReceiptDesp;
    this.tvSign = tvSign;
  }

  /**
   * Subclasses decide whether storing the view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PersonDetailViewModel viewModel);

  /**
   * Returns the stored reference directly, with no rebinding. The result is null before any
   * setViewModel call or after setViewModel(null).
   */
  @Nullable
  public PersonDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout into an optional parent, using the library's default binding component.
   */
  @NonNull
  public static ActivityPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonLayoutBinding>inflateInternal(inflater, R.layout.activity_person_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. The caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityPersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means the new view is detached from any parent.
    return ViewDataBinding.<ActivityPersonLayoutBinding>inflateInternal(inflater, R.layout.activity_person_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_person_layout instead of inflating a new one.
   */
  public static ActivityPersonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, so the result is narrowed
    // to this type.
    return (ActivityPersonLayoutBinding)bind(component, view, R.layout.activity_person_layout);
  }
}
