/*
 * Gives typed access to fragment_search_article. It exposes a RecyclerView (newsList), a
 * SmartRefreshLayout (swipeRefresh), a LinearLayout with two TextViews (llSortType, sortTitle,
 * sortContent) and two ImageViews (ivLoading, ivNoData). All of these are non-null final fields as
 * soon as inflate or bind returns. Every factory method passes R.layout.fragment_search_article to
 * ViewDataBinding, which builds the concrete subclass. The layout declares no variables, so any
 * state shown in these views is set by whoever holds the binding.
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
 * Binding for R.layout.fragment_search_article.
 */
public abstract class FragmentSearchArticleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLoading;

  @NonNull
  public final android.widget.ImageView ivNoData;

  @NonNull
  public final android.widget.LinearLayout llSortType;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final android.widget.TextView sortContent;

  @NonNull
  public final android.widget.TextView sortTitle;

  /**
   * This class sets no adapter, listener or refresh callback on swipeRefresh or newsList; the code
   * holding the binding must configure them.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh;

  /**
   * The arguments come in the order of the subclass's binding slots 1 to 7, so adding a view means
   * changing this signature and that order together.
   */
  protected FragmentSearchArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLoading, android.widget.ImageView ivNoData, android.widget.LinearLayout llSortType, androidx.recyclerview.widget.RecyclerView newsList, android.widget.TextView sortContent, android.widget.TextView sortTitle, com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.ivNoData = ivNoData;
    this.llSortType = llSortType;
    this.newsList = newsList;
    this.sortContent = sortContent;
    this.sortTitle = sortTitle;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentSearchArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchArticleBinding>inflateInternal(inflater, R.layout.fragment_search_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and a caller-supplied DataBindingComponent; the root view is never
   * attached.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchArticleBinding>inflateInternal(inflater, R.layout.fragment_search_article, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_search_article rather than inflating a
   * new one.
   */
  public static FragmentSearchArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchArticleBinding)bind(component, view, R.layout.fragment_search_article);
  }
}
