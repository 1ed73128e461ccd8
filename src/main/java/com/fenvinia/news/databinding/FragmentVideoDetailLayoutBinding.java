/*
 * Gives typed access to fragment_video_detail_layout through ten view references, among them a
 * SpeedVideoPlayer, a ProgressBar and a RecyclerView, plus a nested LayoutBarBlackVideoBinding for
 * an included layout. It carries three separate bindable variables: a CompoDetailViewModel, a
 * SearchNewsViewModel and a SettingLoginViewModel. Each has an abstract setter that the concrete
 * subclass implements and a getter that returns the stored field. The static inflate and bind
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to those that take
 * one, which inflate or bind the layout by id.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.fenvinia.news.view.SpeedVideoPlayer;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class FragmentVideoDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adClose;

  @NonNull
  public final TextView adSkip;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView ivMainAdPic;

  /**
   * player is the app's own SpeedVideoPlayer type; this class only holds the reference and does
   * not configure it.
   */
  @NonNull
  public final SpeedVideoPlayer player;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout relativeStopAd;

  @NonNull
  public final RelativeLayout videoLayoutSum;

  /**
   * This is a binding, not a View: the included layout's views are reached through its fields and
   * its root through getRoot().
   */
  @NonNull
  public final LayoutBarBlackVideoBinding viewTopBar;

  /**
   * Each of the three variables has its own field, getter and abstract setter; each getter returns
   * whatever its field holds, which is null before anything is stored.
   */
  @Bindable
  protected CompoDetailViewModel mViewModel;

  @Bindable
  protected SearchNewsViewModel mVModel;

  @Bindable
  protected SettingLoginViewModel mSettingModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding unchanged, and the remaining arguments are
   * stored in the same order as the fields.
   */
  protected FragmentVideoDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adClose, TextView adSkip, FrameLayout flContent,
      ConstraintLayout headLayout, ImageView ivMainAdPic, SpeedVideoPlayer player,
      ProgressBar progressBar, RecyclerView recycleView, RelativeLayout relativeStopAd,
      RelativeLayout videoLayoutSum, LayoutBarBlackVideoBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adClose = adClose;
    this.adSkip = adSkip;
    this.flContent = flContent;
    this.headLayout = headLayout;
    this.ivMainAdPic = ivMainAdPic;
    this.player = player;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.relativeStopAd = relativeStopAd;
    this.videoLayoutSum = videoLayoutSum;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A second view-model slot, with its own setter separate from setViewModel.
   */
  public abstract void setVModel(@Nullable SearchNewsViewModel vModel);

  @Nullable
  public SearchNewsViewModel getVModel() {
    return mVModel;
  }

  /**
   * The third slot; like the other two, it is set on its own, independent of the other variables.
   */
  public abstract void setSettingModel(@Nullable SettingLoginViewModel settingModel);

  @Nullable
  public SettingLoginViewModel getSettingModel() {
    return mSettingModel;
  }

  @NonNull
  public static FragmentVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the view stays out of root, which then only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_video_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, the same as passing null and false to the three-argument form.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_video_detail_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentVideoDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type; component is the DataBindingComponent
   * used when the binding is created.
   */
  @Deprecated
  public static FragmentVideoDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentVideoDetailLayoutBinding)bind(component, view, R.layout.fragment_video_detail_layout);
  }
}
