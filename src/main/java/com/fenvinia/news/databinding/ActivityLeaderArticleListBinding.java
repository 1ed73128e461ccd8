/*
 * Gives typed access to the leader article list layout: its list, its pull-to-refresh container
 * and an included top bar. The top bar is exposed as its own binding rather than as a plain view.
 * The class also holds a LeaderListViewModel variable, which only a subclass can set through the
 * abstract setViewModel. getViewModel reads that value back. The static factories inflate the
 * activity_leader_article_list layout or bind to an existing view of it. They all route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that fixed layout id. The
 * non-deprecated overloads supply the default component.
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
 * Binding for R.layout.activity_leader_article_list.
 */
public abstract class ActivityLeaderArticleListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvArticleList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * An included layout's binding with its own rebind cycle, which the subclass drives from its own
   * invalidate and execute steps.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * Written only by the subclass's setViewModel and read by getViewModel. It stays null until a
   * model is set.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.LeaderListViewModel mViewModel;

  /**
   * Receives the views and the included binding after the subclass has mapped them from the
   * inflated tree.
   */
  protected ActivityLeaderArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvArticleList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvArticleList = rvArticleList;
    this.swipeRefresh = swipeRefresh;
    this.viewTopBar = viewTopBar;
  }

  /**
   * Implemented by the subclass. It is also the target of setVariable when the id is BR.viewModel.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.LeaderListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.LeaderListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLeaderArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeaderArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeaderArticleListBinding>inflateInternal(inflater, R.layout.activity_leader_article_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeaderArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeaderArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<ActivityLeaderArticleListBinding>inflateInternal(inflater, R.layout.activity_leader_article_list, null, false, component);
  }

  public static ActivityLeaderArticleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeaderArticleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class registered for the
    // activity_leader_article_list layout id.
    return (ActivityLeaderArticleListBinding)bind(component, view, R.layout.activity_leader_article_list);
  }
}
