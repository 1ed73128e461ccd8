/*
 * Holds typed handles to the nine named views of the sign_item layout: a text named itemLine, two
 * images, a progress bar and five texts. The static inflate and bind methods build the matching
 * generated subclass through ViewDataBinding, which supplies the views to the constructor. The
 * forms without a component argument use DataBindingUtil's default component; the others are
 * deprecated.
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
 * Binding for R.layout.sign_item.
 */
public abstract class SignItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemLine;

  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.ImageView ivScore;

  /**
   * This is a plain ProgressBar with no bound expression, so it shows only what the caller sets.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.TextView tvScorePre;

  @NonNull
  public final android.widget.TextView tvText;

  @NonNull
  public final android.widget.TextView tvTimes;

  /**
   * Argument order is a contract with the subclass: each position must receive the view cast from
   * the matching slot, or a field gets the wrong view or the cast fails.
   */
  protected SignItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView itemLine, android.widget.ImageView iv, android.widget.ImageView ivScore, android.widget.ProgressBar progressBar, android.widget.TextView tvName, android.widget.TextView tvScore, android.widget.TextView tvScorePre, android.widget.TextView tvText, android.widget.TextView tvTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLine = itemLine;
    this.iv = iv;
    this.ivScore = ivScore;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvScorePre = tvScorePre;
    this.tvText = tvText;
    this.tvTimes = tvTimes;
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignItemBinding>inflateInternal(inflater, R.layout.sign_item, root, attachToRoot, component);
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row is inflated detached, with a null root and attachToRoot false.
    return ViewDataBinding.<SignItemBinding>inflateInternal(inflater, R.layout.sign_item, null, false, component);
  }

  public static SignItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding of a view already inflated from sign_item.
    return (SignItemBinding)bind(component, view, R.layout.sign_item);
  }
}
