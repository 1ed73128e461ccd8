/*
 * Exposes the views of the layout_bar_black_video layout as final fields and supplies static
 * factories that either inflate the layout or attach to a view that is already inflated. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or the library's bind lookup,
 * keyed by R.layout.layout_bar_black_video, and the library builds the concrete subclass, which
 * finds the views and passes them up. The fields are set once in the constructor and never
 * reassigned, so callers read them directly after inflation. No variable setters appear here, so a
 * binding of this type carries views only.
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
 * Binding for R.layout.layout_bar_black_video.
 */
public abstract class LayoutBarBlackVideoBinding extends ViewDataBinding {
  /**
   * Each field below holds the view that the subclass found for the matching id in the layout. All
   * are assigned once in the constructor, and the non-null annotation tells callers they can use
   * them without checks.
   */
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.TextView editButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headLayout;

  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.ImageView imgRightMore;

  @NonNull
  public final android.widget.TextView imgSearch;

  @NonNull
  public final android.widget.ImageView ivClone;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.ImageView menuBtn;

  @NonNull
  public final android.view.View statusBar;

  @NonNull
  public final android.widget.TextView topTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Stores the views the subclass has already found and cast, in the same order as the field list.
   * Parameters of the same type, such as the many ImageViews, would still compile if swapped but
   * would put views in the wrong fields, so the subclass must pass its bindings entries in exactly
   * this order.
   */
  protected LayoutBarBlackVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.TextView editButton, androidx.constraintlayout.widget.ConstraintLayout headLayout, android.widget.ImageView imgBack, android.widget.ImageView imgRightMore, android.widget.TextView imgSearch, android.widget.ImageView ivClone, android.view.View line, android.widget.ImageView menuBtn, android.view.View statusBar, android.widget.TextView topTitle, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.editButton = editButton;
    this.headLayout = headLayout;
    this.imgBack = imgBack;
    this.imgRightMore = imgRightMore;
    this.imgSearch = imgSearch;
    this.ivClone = ivClone;
    this.line = line;
    this.menuBtn = menuBtn;
    this.statusBar = statusBar;
    this.topTitle = topTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the library's default component. With attachToRoot true the inflated tree is added to
   * root; with false, root only supplies the layout parameters for the top view.
   */
  @NonNull
  public static LayoutBarBlackVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarBlackVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding the library created
    // for it, typed as this class.
    return ViewDataBinding.<LayoutBarBlackVideoBinding>inflateInternal(inflater, R.layout.layout_bar_black_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBarBlackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the top view's layout attributes are not
    // resolved against any container and the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarBlackVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBarBlackVideoBinding>inflateInternal(inflater, R.layout.layout_bar_black_video, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static LayoutBarBlackVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBarBlackVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's lookup for this layout id. The cast assumes the view was inflated
    // from layout_bar_black_video.
    return (LayoutBarBlackVideoBinding)bind(component, view, R.layout.layout_bar_black_video);
  }
}
