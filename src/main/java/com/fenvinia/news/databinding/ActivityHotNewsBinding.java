/*
 * Gives typed access to the three views of the activity_hot_news layout (a back image, a list and
 * a pull-to-refresh container) through final public fields. The static factories either inflate
 * that layout or attach to an already inflated view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fixed layout id, and both bind overloads end in
 * ViewDataBinding.bind. The data binding library then builds the concrete subclass, which fills
 * the fields through the protected constructor. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent() as the component.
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
 * Binding for R.layout.activity_hot_news.
 */
public abstract class ActivityHotNewsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Stores the view references the subclass looked up in the inflated tree. _localFieldCount is
   * passed to the base class, which sizes its observer slots for observed fields from it.
   */
  protected ActivityHotNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView newsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static ActivityHotNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so most callers never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHotNewsBinding>inflateInternal(inflater, R.layout.activity_hot_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the layout is inflated detached, so the caller must add the returned root to
    // a view hierarchy itself.
    return ViewDataBinding.<ActivityHotNewsBinding>inflateInternal(inflater, R.layout.activity_hot_news, null, false, component);
  }

  public static ActivityHotNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by the activity_hot_news layout id, which is why the
    // cast to this type holds for views inflated from that layout.
    return (ActivityHotNewsBinding)bind(component, view, R.layout.activity_hot_news);
  }
}
