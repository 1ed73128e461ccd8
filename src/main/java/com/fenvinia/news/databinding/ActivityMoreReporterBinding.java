/*
 * Gives typed access to the activity_more_reporter layout: a back image, a title text and a list.
 * The static factories either inflate that layout or bind to an existing view of it. Every
 * overload routes to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fixed layout
 * id. The non-deprecated overloads differ only by supplying DataBindingUtil.getDefaultComponent()
 * as the component.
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
 * Binding for R.layout.activity_more_reporter.
 */
public abstract class ActivityMoreReporterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView topTitle;

  /**
   * Takes the views in the order imgBack, rvList, topTitle. The subclass must pass its mapped
   * slots in this same order, whatever order they hold in the layout.
   */
  protected ActivityMoreReporterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgBack,
      androidx.recyclerview.widget.RecyclerView rvList,
      android.widget.TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rvList = rvList;
    this.topTitle = topTitle;
  }

  @NonNull
  public static ActivityMoreReporterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreReporterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is attached to the parent only when attachToRoot is true and a parent is given.
    return ViewDataBinding.<ActivityMoreReporterBinding>inflateInternal(inflater, R.layout.activity_more_reporter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreReporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreReporterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached; the caller adds the root to a hierarchy itself.
    return ViewDataBinding.<ActivityMoreReporterBinding>inflateInternal(inflater, R.layout.activity_more_reporter, null, false, component);
  }

  public static ActivityMoreReporterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreReporterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the binding class by the activity_more_reporter
    // layout id.
    return (ActivityMoreReporterBinding)bind(component, view, R.layout.activity_more_reporter);
  }
}
