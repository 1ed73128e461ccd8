/*
 * Typed binding for fragment_public_class_detail_layout. It holds final references to twenty-three
 * views, among them a PlayVideo player, a TabLayout and a ViewPager2, plus the included
 * LayoutBarBlackVideoBinding top bar and a bindable CompoDetailViewModel slot. Callers get an
 * instance from the static inflate or bind methods, which pass this layout id to ViewDataBinding.
 * A subclass fills the fields from a mapped view array and implements setViewModel.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.view.PlayVideo;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

public abstract class FragmentPublicClassDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView itemSum;

  @NonNull
  public final ImageView ivFooterType;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayerReplace;

  @NonNull
  public final ImageView ivSum;

  @NonNull
  public final ImageView ivType;

  /**
   * Typed TextView, as is ivVideoForeshowTimeHint2, even though other iv-prefixed fields are
   * ImageViews; code must use TextView methods on both.
   */
  @NonNull
  public final TextView ivVideoForeshowTimeHint1;

  @NonNull
  public final TextView ivVideoForeshowTimeHint2;

  @NonNull
  public final ViewPager2 newsPager;

  /**
   * The only field typed as one of the app's own view classes; its behaviour is defined in
   * PlayVideo.
   */
  @NonNull
  public final PlayVideo player;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View tvBlueLine;

  @NonNull
  public final TextView tvFooterType;

  @NonNull
  public final TextView tvForeshowNowHint;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RelativeLayout videoLayoutSum;

  @NonNull
  public final RelativeLayout videoTimeLivingMiddle;

  /**
   * A binding object for the included layout_bar_black_video, not a view; the bar's own views are
   * reached through its fields.
   */
  @NonNull
  public final LayoutBarBlackVideoBinding viewTopBar;

  @NonNull
  public final RelativeLayout vipShowPanel;

  /**
   * Null until setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the fields, not the slot order of the mapped
   * array. The subclass maps each slot to its parameter, so adding a view means changing this
   * list, the assignments and that mapping together. The subclass passes 1 for _localFieldCount,
   * reserving one observed slot for the top bar.
   */
  protected FragmentPublicClassDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ConstraintLayout headLayout,
      TextView itemSum, ImageView ivFooterType, ImageView ivNext, ImageView ivPlayerReplace,
      ImageView ivSum, ImageView ivType, TextView ivVideoForeshowTimeHint1,
      TextView ivVideoForeshowTimeHint2, ViewPager2 newsPager, PlayVideo player,
      RelativeLayout rlFooter, RelativeLayout rlType, TabLayout tabLayout, View tvBlueLine,
      TextView tvFooterType, TextView tvForeshowNowHint, TextView tvTimeTitle, TextView tvType,
      RelativeLayout videoLayoutSum, RelativeLayout videoTimeLivingMiddle,
      LayoutBarBlackVideoBinding viewTopBar, RelativeLayout vipShowPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.headLayout = headLayout;
    this.itemSum = itemSum;
    this.ivFooterType = ivFooterType;
    this.ivNext = ivNext;
    this.ivPlayerReplace = ivPlayerReplace;
    this.ivSum = ivSum;
    this.ivType = ivType;
    this.ivVideoForeshowTimeHint1 = ivVideoForeshowTimeHint1;
    this.ivVideoForeshowTimeHint2 = ivVideoForeshowTimeHint2;
    this.newsPager = newsPager;
    this.player = player;
    this.rlFooter = rlFooter;
    this.rlType = rlType;
    this.tabLayout = tabLayout;
    this.tvBlueLine = tvBlueLine;
    this.tvFooterType = tvFooterType;
    this.tvForeshowNowHint = tvForeshowNowHint;
    this.tvTimeTitle = tvTimeTitle;
    this.tvType = tvType;
    this.videoLayoutSum = videoLayoutSum;
    this.videoTimeLivingMiddle = videoTimeLivingMiddle;
    this.viewTopBar = viewTopBar;
    this.vipShowPanel = vipShowPanel;
  }

  /**
   * The subclass stores the argument as given, so passing null clears the model.
   */
  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent: a null root and attachToRoot false, so the caller must attach the
   * returned root view.
   */
  @NonNull
  public static FragmentPublicClassDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicClassDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_public_class_detail_layout, null, false, dataBindingComponent);
  }

  /**
   * With attachToRoot true the tree is added to root at once; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentPublicClassDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicClassDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<FragmentPublicClassDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_public_class_detail_layout, root, attachToRoot, dataBindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_public_class_detail_layout; the cast assumes it
   * came from that layout.
   */
  public static FragmentPublicClassDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicClassDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    return (FragmentPublicClassDetailLayoutBinding)bind(dataBindingComponent, view, R.layout.fragment_public_class_detail_layout);
  }
}
