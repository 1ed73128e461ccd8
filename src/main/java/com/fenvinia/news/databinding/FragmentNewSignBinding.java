/*
 * Declares the view fields and view-model slot for the fragment_new_sign layout, plus static
 * factories that build a binding for it. Each inflate and bind overload ends in a ViewDataBinding
 * helper keyed to R.layout.fragment_new_sign. That helper creates a concrete subclass such as
 * FragmentNewSignBindingImpl, which looks up the views and passes them to the protected
 * constructor to be stored in final fields. The view model lives in mViewModel, written through
 * the abstract setViewModel and read back by getViewModel.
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

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.MySignViewModel;

public abstract class FragmentNewSignBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor from the view the subclass found
   * under the matching id, so it stays the same object for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout calendar1;

  @NonNull
  public final ConstraintLayout calendar2;

  @NonNull
  public final ImageView headImg1;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final RelativeLayout headSearchLayout;

  @NonNull
  public final ImageView imgBack;

  /**
   * Fields and constructor parameters run in name order, which puts iv10 right after iv1; a
   * subclass must pass views in this same order, not in numeric order.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv10;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final LinearLayout llDays;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl10;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final RelativeLayout rl7;

  @NonNull
  public final RelativeLayout rl8;

  @NonNull
  public final RelativeLayout rl9;

  @NonNull
  public final RelativeLayout rlDay;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final RelativeLayout rlTv1;

  @NonNull
  public final RelativeLayout rlTv10;

  @NonNull
  public final RelativeLayout rlTv2;

  @NonNull
  public final RelativeLayout rlTv3;

  @NonNull
  public final RelativeLayout rlTv4;

  @NonNull
  public final RelativeLayout rlTv5;

  @NonNull
  public final RelativeLayout rlTv6;

  @NonNull
  public final RelativeLayout rlTv7;

  @NonNull
  public final RelativeLayout rlTv8;

  @NonNull
  public final RelativeLayout rlTv9;

  @NonNull
  public final RelativeLayout rlView6;

  /**
   * Receives the layout's root view; the subclass in this document passes its bindings[0] here.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This class sets no adapter or layout manager on either list.
   */
  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final RecyclerView rvLj;

  /**
   * Typed as a plain View, so callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvCurrentScore;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvInviteScore;

  @NonNull
  public final TextView tvJiaozi;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWindowTitle;

  @NonNull
  public final View viewLeft1;

  @NonNull
  public final View viewLeft2;

  @NonNull
  public final View viewLeft3;

  @NonNull
  public final View viewLeft4;

  @NonNull
  public final View viewLeft6;

  @NonNull
  public final View viewLeft7;

  @NonNull
  public final View viewLeft8;

  @NonNull
  public final View viewLeft9;

  @NonNull
  public final View viewRight1;

  @NonNull
  public final View viewRight2;

  @NonNull
  public final View viewRight3;

  @NonNull
  public final View viewRight4;

  @NonNull
  public final View viewRight5;

  @NonNull
  public final View viewRight6;

  @NonNull
  public final View viewRight7;

  @NonNull
  public final View viewRight8;

  @NonNull
  public final View viewRight9;

  @Bindable
  protected MySignViewModel mViewModel;

  /**
   * Takes _localFieldCount, the number of observable fields the binding tracks, then one argument
   * per view field in field order. The list must match the subclass call position by position,
   * because many neighbours share a type and a swapped pair would still compile.
   */
  protected FragmentNewSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout calendar1, ConstraintLayout calendar2, ImageView headImg1,
      ConstraintLayout headLayout, RelativeLayout headSearchLayout, ImageView imgBack, ImageView iv1,
      ImageView iv10, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6,
      ImageView iv7, ImageView iv8, ImageView iv9, LinearLayout llDays, RelativeLayout rl1,
      RelativeLayout rl10, RelativeLayout rl2, RelativeLayout rl3, RelativeLayout rl4,
      RelativeLayout rl5, RelativeLayout rl6, RelativeLayout rl7, RelativeLayout rl8,
      RelativeLayout rl9, RelativeLayout rlDay, RelativeLayout rlHeader, RelativeLayout rlScore,
      RelativeLayout rlTv1, RelativeLayout rlTv10, RelativeLayout rlTv2, RelativeLayout rlTv3,
      RelativeLayout rlTv4, RelativeLayout rlTv5, RelativeLayout rlTv6, RelativeLayout rlTv7,
      RelativeLayout rlTv8, RelativeLayout rlTv9, RelativeLayout rlView6, RelativeLayout rootLayout,
      RecyclerView rvDay, RecyclerView rvLj, View statusBar, TextView tv1, TextView tv10, TextView tv2,
      TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8,
      TextView tv9, TextView tvCurrentScore, TextView tvDay, TextView tvInviteScore,
      TextView tvJiaozi, TextView tvScore, TextView tvScoreRule, TextView tvTitle,
      TextView tvWindowTitle, View viewLeft1, View viewLeft2, View viewLeft3, View viewLeft4,
      View viewLeft6, View viewLeft7, View viewLeft8, View viewLeft9, View viewRight1,
      View viewRight2, View viewRight3, View viewRight4, View viewRight5, View viewRight6,
      View viewRight7, View viewRight8, View viewRight9) {
    // The superclass keeps the component, the root view and the local field count before any field
    // here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar1 = calendar1;
    this.calendar2 = calendar2;
    this.headImg1 = headImg1;
    this.headLayout = headLayout;
    this.headSearchLayout = headSearchLayout;
    this.imgBack = imgBack;
    this.iv1 = iv1;
    this.iv10 = iv10;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.llDays = llDays;
    this.rl1 = rl1;
    this.rl10 = rl10;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.rl7 = rl7;
    this.rl8 = rl8;
    this.rl9 = rl9;
    this.rlDay = rlDay;
    this.rlHeader = rlHeader;
    this.rlScore = rlScore;
    this.rlTv1 = rlTv1;
    this.rlTv10 = rlTv10;
    this.rlTv2 = rlTv2;
    this.rlTv3 = rlTv3;
    this.rlTv4 = rlTv4;
    this.rlTv5 = rlTv5;
    this.rlTv6 = rlTv6;
    this.rlTv7 = rlTv7;
    this.rlTv8 = rlTv8;
    this.rlTv9 = rlTv9;
    this.rlView6 = rlView6;
    this.rootLayout = rootLayout;
    this.rvDay = rvDay;
    this.rvLj = rvLj;
    this.statusBar = statusBar;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvCurrentScore = tvCurrentScore;
    this.tvDay = tvDay;
    this.tvInviteScore = tvInviteScore;
    this.tvJiaozi = tvJiaozi;
    this.tvScore = tvScore;
    this.tvScoreRule = tvScoreRule;
    this.tvTitle = tvTitle;
    this.tvWindowTitle = tvWindowTitle;
    this.viewLeft1 = viewLeft1;
    this.viewLeft2 = viewLeft2;
    this.viewLeft3 = viewLeft3;
    this.viewLeft4 = viewLeft4;
    this.viewLeft6 = viewLeft6;
    this.viewLeft7 = viewLeft7;
    this.viewLeft8 = viewLeft8;
    this.viewLeft9 = viewLeft9;
    this.viewRight1 = viewRight1;
    this.viewRight2 = viewRight2;
    this.viewRight3 = viewRight3;
    this.viewRight4 = viewRight4;
    this.viewRight5 = viewRight5;
    this.viewRight6 = viewRight6;
    this.viewRight7 = viewRight7;
    this.viewRight8 = viewRight8;
    this.viewRight9 = viewRight9;
  }

  /**
   * Implemented by the subclass, which decides whether storing a model also marks bindings as
   * pending.
   */
  public abstract void setViewModel(@Nullable MySignViewModel viewModel);

  @Nullable
  public MySignViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never called or was given null.
    return mViewModel;
  }

  @NonNull
  public static FragmentNewSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with it false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<FragmentNewSignBinding>inflateInternal(inflater, R.layout.fragment_new_sign, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view has no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same helper as the three-argument overload, with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentNewSignBinding>inflateInternal(inflater, R.layout.fragment_new_sign, null, false, component);
  }

  @NonNull
  public static FragmentNewSignBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; it should be the root of a fragment_new_sign layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the helper returns the general ViewDataBinding type.
    return (FragmentNewSignBinding)bind(component, view, R.layout.fragment_new_sign);
  }
}
