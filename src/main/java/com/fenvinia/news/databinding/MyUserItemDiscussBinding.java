/*
 * Declares the fifteen views of the my_user_item_discuss layout as public final fields and exposes
 * static inflate and bind factories that hand the layout id to the data-binding runtime. Overloads
 * without a component look up DataBindingUtil's default component and forward to the deprecated
 * overloads, which take it as an Object. The protected constructor passes the component, root and
 * field count to ViewDataBinding and then stores each view once.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

@SuppressWarnings("deprecation")
public abstract class MyUserItemDiscussBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlArticle;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvUserCommentTime;

  @NonNull
  public final TextView tvUserContent;

  @NonNull
  public final TextView tvUsername;

  protected MyUserItemDiscussBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividingLine, ImageView ivArticle, ImageView ivImage, ImageView ivReply, ImageView ivZan,
      LinearLayout llReply, LinearLayout llZan, RelativeLayout rl, RelativeLayout rlArticle,
      RelativeLayout rlHeader, TextView tvArticle, TextView tvDel, TextView tvUserCommentTime,
      TextView tvUserContent, TextView tvUsername) {
    // The base class records root and component. The field count comes as 0 from the subclass in
    // this package, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividingLine = dividingLine;
    this.ivArticle = ivArticle;
    this.ivImage = ivImage;
    this.ivReply = ivReply;
    this.ivZan = ivZan;
    this.llReply = llReply;
    this.llZan = llZan;
    this.rl = rl;
    this.rlArticle = rlArticle;
    this.rlHeader = rlHeader;
    this.tvArticle = tvArticle;
    this.tvDel = tvDel;
    this.tvUserCommentTime = tvUserCommentTime;
    this.tvUserContent = tvUserContent;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static MyUserItemDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; the runtime then builds the binding without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyUserItemDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, which must then be non-null; root
    // also supplies the layout params.
    return ViewDataBinding.<MyUserItemDiscussBinding>inflateInternal(inflater, R.layout.my_user_item_discuss, root, attachToRoot, component);
  }

  @NonNull
  public static MyUserItemDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the returned view is detached and its root layout_ attributes produce no
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyUserItemDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same runtime call as above with a fixed null parent and no attach.
    return ViewDataBinding.<MyUserItemDiscussBinding>inflateInternal(inflater, R.layout.my_user_item_discuss, null, false, component);
  }

  @NonNull
  public static MyUserItemDiscussBinding bind(@NonNull View view) {
    // view is expected to be the root of my_user_item_discuss.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyUserItemDiscussBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build for view, and the result is cast to
    // this type.
    return (MyUserItemDiscussBinding)bind(component, view, R.layout.my_user_item_discuss);
  }
}
