/*
 * Wraps the inflated recommendation layout in a typed binding that holds a RecyclerView, a
 * SwipeRefreshLayout and a NewsListViewModel slot. Callers obtain an instance only through inflate
 * or bind. Each of these passes the layout id to ViewDataBinding and uses DataBindingUtil's
 * default component when the caller gives none. The concrete subclass passes the two views into
 * the constructor, where they become final fields, and it implements setViewModel.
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
 * Binding for R.layout.fragment_jhh_recommend.
 */
public abstract class FragmentJhhRecommendBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped layout, so it is non-null for the life of the
   * binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel; it stays null until
   * a model has been set.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.NewsListViewModel mViewModel;

  protected FragmentJhhRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView newsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentJhhRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJhhRecommendBinding>inflateInternal(inflater, R.layout.fragment_jhh_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<FragmentJhhRecommendBinding>inflateInternal(inflater, R.layout.fragment_jhh_recommend, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_jhh_recommend layout, because that layout id
   * is what the binding is resolved against.
   */
  public static FragmentJhhRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding to this type, so the result has the same fields as one from
    // inflate.
    return (FragmentJhhRecommendBinding)bind(component, view, R.layout.fragment_jhh_recommend);
  }
}
