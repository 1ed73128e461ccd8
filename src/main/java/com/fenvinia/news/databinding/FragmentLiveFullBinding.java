/*
 * Holds typed references to the seventeen views of the fragment_live_full layout, among them a
 * LiveFullVideoPlayer, a SmartRefreshLayout with its LiveRefreshHeader, and a RecyclerView, plus
 * an optional CompoDetailViewModel. The views are fixed when the binding is built, while the view
 * model can be swapped at any time through the abstract setter. Every inflate and bind overload
 * reaches ViewDataBinding with this layout id, which returns the concrete subclass. The public
 * overloads only add the default DataBindingComponent.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.fragment.live.LiveRefreshHeader;
import com.fenvinia.news.view.LiveFullVideoPlayer;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

public abstract class FragmentLiveFullBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomMore;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as a TextView, unlike the other fields that start with iv, so it cannot be used where an
   * ImageView is expected.
   */
  @NonNull
  public final TextView ivSendComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LiveFullVideoPlayer player;

  /**
   * Kept as its own field, so callers reach the header directly instead of going through
   * refreshLayout.
   */
  @NonNull
  public final LiveRefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZanCount;

  /**
   * Null until setViewModel stores one; getViewModel returns it unchanged.
   */
  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * The parameters follow the field names in alphabetical order, not their order in the layout. A
   * subclass must pass each view in exactly this position, because swapping neighbours of the same
   * type, such as ivBack and ivBottomMore, would compile and silently wire the wrong view.
   */
  protected FragmentLiveFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivBottomMore, ImageView ivComment, ImageView ivCover,
      ImageView ivMore, TextView ivSendComment, ImageView ivShare, ImageView ivZan,
      LiveFullVideoPlayer player, LiveRefreshHeader refreshHeader,
      SmartRefreshLayout refreshLayout, RelativeLayout rlBar, RelativeLayout rlBottom,
      RecyclerView rvComment, TextView tvNum, TextView tvTitle, TextView tvZanCount) {
    // The base class must be set up before the fields are assigned; the order of the assignments
    // that follow does not matter.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBottomMore = ivBottomMore;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivSendComment = ivSendComment;
    this.ivShare = ivShare;
    this.ivZan = ivZan;
    this.player = player;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rlBar = rlBar;
    this.rlBottom = rlBottom;
    this.rvComment = rvComment;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvZanCount = tvZanCount;
  }

  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentLiveFullBinding>inflateInternal(inflater, R.layout.fragment_live_full, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's XML layout parameters unresolved, which can change how the
    // layout sizes until it is attached.
    return ViewDataBinding.<FragmentLiveFullBinding>inflateInternal(inflater, R.layout.fragment_live_full, null, false, component);
  }

  public static FragmentLiveFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_live_full, because the lookup
    // uses that layout id.
    return (FragmentLiveFullBinding)bind(component, view, R.layout.fragment_live_full);
  }
}
