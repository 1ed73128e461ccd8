/*
 * Abstract data-binding class for the loading_follow_no_data layout, exposing its root
 * ConstraintLayout and five child views as final fields. Inflation and binding without a component
 * pass DataBindingUtil's default component on to the deprecated overloads. Those overloads hand
 * the work to ViewDataBinding and get back the subclass registered for this layout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public abstract class LoadingFollowNoDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView gotoDefaultPage;

  @NonNull
  public final ImageView imageHint;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final android.widget.LinearLayout layout2;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final TextView nodataTvTwo;

  /**
   * The subclass passes views in field order; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected LoadingFollowNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gotoDefaultPage, ImageView imageHint, ConstraintLayout layout,
      android.widget.LinearLayout layout2, TextView nodataTv, TextView nodataTvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotoDefaultPage = gotoDefaultPage;
    this.imageHint = imageHint;
    this.layout = layout;
    this.layout2 = layout2;
    this.nodataTv = nodataTv;
    this.nodataTvTwo = nodataTvTwo;
  }

  @NonNull
  public static LoadingFollowNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingFollowNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only shapes its
    // layout parameters.
    return ViewDataBinding.<LoadingFollowNoDataBinding>inflateInternal(inflater, R.layout.loading_follow_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingFollowNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingFollowNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<LoadingFollowNoDataBinding>inflateInternal(inflater, R.layout.loading_follow_no_data, null, false, component);
  }

  public static LoadingFollowNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingFollowNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from loading_follow_no_data; the cast narrows the library's
    // result to this type.
    return (LoadingFollowNoDataBinding)bind(component, view, R.layout.loading_follow_no_data);
  }
}
