/*
 * Declares the binding for the episodes-detail layout. It holds the layout's back icon, video list
 * and three labels as final fields plus a bindable view model, and leaves setViewModel to its Impl
 * subclass. Its static inflate and bind methods all route through ViewDataBinding with the layout
 * id, which creates that subclass.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.utils.MyVideoPlayRecyclerView;
import com.fenvinia.news.viewmodel.EpisodesViewModel;

public abstract class ActivityEpisodesDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyVideoPlayRecyclerView rvVideo;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Marked bindable so the data-binding framework can track it. It is read through getViewModel
   * and written by the subclass's setViewModel.
   */
  @Bindable
  protected EpisodesViewModel mViewModel;

  protected ActivityEpisodesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, MyVideoPlayRecyclerView rvVideo, TextView tvNo, TextView tvQuality,
      TextView tvSpeed) {
    // The view fields are assigned once here from the subclass, which has already cast them out of
    // its slot array.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvVideo = rvVideo;
    this.tvNo = tvNo;
    this.tvQuality = tvQuality;
    this.tvSpeed = tvSpeed;
  }

  public abstract void setViewModel(@Nullable EpisodesViewModel viewModel);

  @Nullable
  public EpisodesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEpisodesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpisodesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEpisodesDetailBinding>inflateInternal(inflater, R.layout.activity_episodes_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEpisodesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpisodesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityEpisodesDetailBinding>inflateInternal(inflater, R.layout.activity_episodes_detail, null, false, component);
  }

  public static ActivityEpisodesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpisodesDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated. The cast assumes the view came from
    // activity_episodes_detail.
    return (ActivityEpisodesDetailBinding)bind(component, view, R.layout.activity_episodes_detail);
  }
}
