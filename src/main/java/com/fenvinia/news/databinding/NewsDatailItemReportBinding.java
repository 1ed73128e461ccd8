/*
 * Exposes the CheckBox and TextView of news_datail_item_report as public final fields, set once by
 * the protected constructor from views the subclass resolves. The static inflate methods create a
 * new tree and the bind methods wrap an existing one. Both go through ViewDataBinding and use the
 * default component when none is given.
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
 * Binding for R.layout.news_datail_item_report.
 */
public abstract class NewsDatailItemReportBinding extends ViewDataBinding {
  /**
   * The view under R.id.checkbox must be a CheckBox or a subclass, or the cast in the subclass
   * fails at construction.
   */
  @NonNull
  public final android.widget.CheckBox checkbox;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * checkbox comes from slot 1 and tvContent from slot 2 of the subclass's array.
   */
  protected NewsDatailItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkbox, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.tvContent = tvContent;
  }

  /**
   * attachToRoot true adds the tree to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static NewsDatailItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDatailItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDatailItemReportBinding>inflateInternal(inflater, R.layout.news_datail_item_report, root, attachToRoot, component);
  }

  /**
   * Null parent and no attaching, so the caller must add the root to a container.
   */
  @NonNull
  public static NewsDatailItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDatailItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewsDatailItemReportBinding>inflateInternal(inflater, R.layout.news_datail_item_report, null, false, component);
  }

  /**
   * Wraps an already inflated tree instead of creating a new one.
   */
  public static NewsDatailItemReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDatailItemReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsDatailItemReportBinding)bind(component, view, R.layout.news_datail_item_report);
  }
}
