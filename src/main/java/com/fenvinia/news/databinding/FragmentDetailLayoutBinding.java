/*
 * Declares the typed handles for nine views of fragment_detail_layout, two of them included child
 * bindings. It also holds three bindable model slots whose setters the implementing subclass
 * supplies. Static inflate and bind overloads without a component forward to deprecated twins with
 * DataBindingUtil's default component. Those twins ask ViewDataBinding to build the binding for
 * R.layout.fragment_detail_layout and cast it to this type.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public abstract class FragmentDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView playClose;

  /**
   * Custom player class; the subclass casts the mapped view to it, so the layout element must be
   * this type.
   */
  @NonNull
  public final SpeedVideoPlayer playView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView separationLine;

  /**
   * These are child bindings of included layouts rather than Views; their views are reached
   * through these objects.
   */
  @NonNull
  public final LayoutSoundBinding viewSoundPlayer;

  @NonNull
  public final LayoutBarManuscriptBinding viewTopBar;

  /**
   * Each model is read through a getter here and written only through an abstract setter.
   */
  @Bindable
  protected CompoDetailViewModel mViewModel;

  @Bindable
  protected SearchNewsViewModel mVModel;

  @Bindable
  protected SettingLoginViewModel mSettingModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; all nine views arrive
   * already located and cast.
   */
  protected FragmentDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, ConstraintLayout headLayout, ImageView playClose,
      SpeedVideoPlayer playView, ProgressBar progressBar, RecyclerView recycleView,
      TextView separationLine, LayoutSoundBinding viewSoundPlayer,
      LayoutBarManuscriptBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.headLayout = headLayout;
    this.playClose = playClose;
    this.playView = playView;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.separationLine = separationLine;
    this.viewSoundPlayer = viewSoundPlayer;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVModel(@Nullable SearchNewsViewModel vModel);

  @Nullable
  public SearchNewsViewModel getVModel() {
    return mVModel;
  }

  public abstract void setSettingModel(@Nullable SettingLoginViewModel settingModel);

  @Nullable
  public SettingLoginViewModel getSettingModel() {
    return mSettingModel;
  }

  @NonNull
  public static FragmentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used; a null root means attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDetailLayoutBinding)ViewDataBinding.<FragmentDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller must add the root view itself.
    return (FragmentDetailLayoutBinding)ViewDataBinding.<FragmentDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_detail_layout, null, false, component);
  }

  @NonNull
  public static FragmentDetailLayoutBinding bind(@NonNull View view) {
    // Binds an existing view tree, which must come from fragment_detail_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes component first to the inherited static bind that takes the layout id.
    return (FragmentDetailLayoutBinding)bind(component, view, R.layout.fragment_detail_layout);
  }
}
