/*
 * Declares the binding for the episodes-search layout. It exposes the layout's text field, two
 * image views, two RecyclerViews, containers and labels as final fields, along with a bindable
 * view model. The Impl subclass supplies setViewModel and the view references. Callers get an
 * instance through the static inflate overloads or bind, all of which pass the layout id to
 * ViewDataBinding so the framework builds the matching subclass.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EpisodesViewModel;

public abstract class ActivityEpisodesSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvSearch;

  @Bindable
  protected EpisodesViewModel mViewModel;

  protected ActivityEpisodesSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, FrameLayout flContent, ImageView ivBack,
      ImageView ivDel, LinearLayout llHistory, LinearLayout llList, RelativeLayout rlHistory,
      RecyclerView rvHistory, RecyclerView rvHot, TextView tv1, TextView tvSearch) {
    // Passes the observable-field count up. The view references assigned below stay fixed for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    this.llHistory = llHistory;
    this.llList = llList;
    this.rlHistory = rlHistory;
    this.rvHistory = rvHistory;
    this.rvHot = rvHot;
    this.tv1 = tv1;
    this.tvSearch = tvSearch;
  }

  public abstract void setViewModel(@Nullable EpisodesViewModel viewModel);

  @Nullable
  public EpisodesViewModel getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityEpisodesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to the given parent, but the returned
    // binding still refers to the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpisodesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEpisodesSearchBinding>inflateInternal(inflater, R.layout.activity_episodes_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEpisodesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the default component to the variant that inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpisodesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEpisodesSearchBinding>inflateInternal(inflater, R.layout.activity_episodes_search, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_episodes_search, such as one passed to
   * setContentView. The view must come from this layout for the binding to match.
   */
  public static ActivityEpisodesSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpisodesSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEpisodesSearchBinding)bind(component, view, R.layout.activity_episodes_search);
  }
}
