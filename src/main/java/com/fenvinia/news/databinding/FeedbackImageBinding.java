/*
 * Gives typed access to the views of the feedback_image layout: an add icon, a background, a close
 * icon, a content image and their RelativeLayout container. Instances come only from the static
 * inflate and bind overloads, which delegate to ViewDataBinding with R.layout.feedback_image. The
 * concrete subclass they return finds the views in the tree. The layout declares no variables, so
 * these final fields are the binding's whole state.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

/**
 * Binding for R.layout.feedback_image.
 */
public abstract class FeedbackImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAdd;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivContent;

  /**
   * A container held by its own field, separate from the binding root that getRoot returns.
   */
  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  /**
   * The view arguments must follow the index order the subclass casts from its bindings array.
   */
  protected FeedbackImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAdd, android.widget.ImageView ivBg, android.widget.ImageView ivClose, android.widget.ImageView ivContent, android.widget.RelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static FeedbackImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking overloads inflate R.layout.feedback_image through the library, which
    // returns the matching binding.
    return ViewDataBinding.<FeedbackImageBinding>inflateInternal(inflater, R.layout.feedback_image, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent and no attachment, so the caller decides where the view goes.
    return ViewDataBinding.<FeedbackImageBinding>inflateInternal(inflater, R.layout.feedback_image, null, false, component);
  }

  public static FeedbackImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from feedback_image.
    return (FeedbackImageBinding)bind(component, view, R.layout.feedback_image);
  }
}
