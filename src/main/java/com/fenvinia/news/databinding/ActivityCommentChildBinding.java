/*
 * Holds typed references to the views of the activity_comment_child layout and two nullable view
 * models, and offers static factories that either inflate that layout or attach to a root that is
 * already inflated. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout resource, and the concrete subclass picked by the data binding runtime
 * fills the view fields through the protected constructor. Both view model setters are abstract,
 * so storing the model and any rebinding belong to that subclass, while the getters here only
 * return the protected fields it writes.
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
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

/**
 * Abstract, so callers work with this type while the runtime builds a matching subclass; every
 * view field is final and is set exactly once in the constructor.
 */
public abstract class ActivityCommentChildBinding extends ViewDataBinding {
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
   * A nested binding for an included layout rather than a plain view, so the top bar's own views
   * are reached through this object.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  @Bindable
  protected CompoDetailViewModel mViewModel;

  @Bindable
  protected SettingLoginViewModel mVModel;

  /**
   * Receives views that were already located; each argument is assigned by position to the field
   * of the same name with no checks, so swapping two arguments of the same type, such as two
   * TextViews, would compile and silently cross those fields.
   */
  protected ActivityCommentChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividingLine, ImageView imageView, ImageView ivImage, ImageView ivMainZan,
      LinearLayout llInput, RelativeLayout rlHeader, ConstraintLayout rlInput, RecyclerView rvList,
      TextView tvButton, TextView tvInput, TextView tvUserCommentTime, TextView tvUserContent,
      TextView tvUsername, TextView txtMainZan, LayoutBarBinding viewTopBar) {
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

  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVModel(@Nullable SettingLoginViewModel vModel);

  @Nullable
  public SettingLoginViewModel getVModel() {
    return mVModel;
  }

  @NonNull
  public static ActivityCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so that binding adapters registered there apply
    // to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component overload is deprecated; it passes the layout resource, parent and attach flag
    // straight to inflateInternal.
    return ViewDataBinding.<ActivityCommentChildBinding>inflateInternal(inflater, R.layout.activity_comment_child, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentChildBinding>inflateInternal(inflater, R.layout.activity_comment_child, null, false, component);
  }

  public static ActivityCommentChildBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated activity_comment_child layout; the default
    // component is filled in here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this binding type.
    return (ActivityCommentChildBinding)bind(component, view, R.layout.activity_comment_child);
  }
}
