/*
 * Declares the binding for the friend-child layout. Its image views, text views, list, input
 * containers and a divider are each held as a final view field, plus a bindable view model. The
 * top bar is held as its own LayoutBarBinding, so its views are reached through that nested
 * binding rather than directly. The static inflate and bind entry points pass the layout id to
 * ViewDataBinding, which builds the Impl subclass.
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
import com.fenvinia.news.viewmodel.EPaiViewModel;

public abstract class ActivityFriendChildBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on this divider without a cast.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMainZan;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ConstraintLayout rlInput;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvUserCommentTime;

  @NonNull
  public final TextView tvUserContent;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView txtMainZan;

  /**
   * Binding for an included layout; its views are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  @Bindable
  protected EPaiViewModel mViewModel;

  protected ActivityFriendChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividingLine, ImageView imageView, ImageView ivImage, ImageView ivMainZan,
      LinearLayout llInput, RelativeLayout rlHeader, ConstraintLayout rlInput,
      RecyclerView rvList, TextView tvButton, TextView tvInput, TextView tvUserCommentTime,
      TextView tvUserContent, TextView tvUsername, TextView txtMainZan, LayoutBarBinding viewTopBar) {
    // Sets up the base binding before the views are stored. The subclass has already resolved each
    // view, including the nested top-bar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividingLine = dividingLine;
    this.imageView = imageView;
    this.ivImage = ivImage;
    this.ivMainZan = ivMainZan;
    this.llInput = llInput;
    this.rlHeader = rlHeader;
    this.rlInput = rlInput;
    this.rvList = rvList;
    this.tvButton = tvButton;
    this.tvInput = tvInput;
    this.tvUserCommentTime = tvUserCommentTime;
    this.tvUserContent = tvUserContent;
    this.tvUsername = tvUsername;
    this.txtMainZan = txtMainZan;
    this.viewTopBar = viewTopBar;
  }

  /**
   * Implemented by the Impl subclass, which decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable EPaiViewModel viewModel);

  @Nullable
  public EPaiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFriendChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the inflated
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendChildBinding>inflateInternal(inflater, R.layout.activity_friend_child, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so no parent's layout params are applied to the root. The
    // caller adds the root view where needed.
    return ViewDataBinding.<ActivityFriendChildBinding>inflateInternal(inflater, R.layout.activity_friend_child, null, false, component);
  }

  public static ActivityFriendChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an already inflated view. The cast assumes the view came
    // from activity_friend_child.
    return (ActivityFriendChildBinding)bind(component, view, R.layout.activity_friend_child);
  }
}
