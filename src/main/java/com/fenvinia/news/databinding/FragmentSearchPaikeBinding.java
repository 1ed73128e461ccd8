/*
 * Exposes the views of fragment_search_paike as final fields and carries a SearchNewsViewModel as
 * its layout variable. The inflate and bind factories resolve to ViewDataBinding with that layout
 * id, and the simpler forms supply DataBindingUtil's default component. The constructor receives
 * views its subclass has already found and cast. The subclass decides their order and what
 * setViewModel does.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;

public abstract class FragmentSearchPaikeBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it stays tied to the same
   * inflated view for the life of the binding.
   */
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llSortType;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final TextView sortContent;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Read by getViewModel; only the subclass's setViewModel writes it.
   */
  @Bindable
  protected SearchNewsViewModel mViewModel;

  /**
   * Views arrive in this parameter order and are stored as given. Two arguments of the same type,
   * such as ivLoading and ivNoData, would compile if swapped but would bind the wrong views.
   */
  protected FragmentSearchPaikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, ImageView ivNoData, LinearLayout llSortType, RecyclerView newsList,
      TextView sortContent, TextView sortTitle, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.ivNoData = ivNoData;
    this.llSortType = llSortType;
    this.newsList = newsList;
    this.sortContent = sortContent;
    this.sortTitle = sortTitle;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentSearchPaikeBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentSearchPaikeBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the root is added to parent at once; with false, parent only supplies
   * the root's layout parameters.
   */
  @NonNull
  public static FragmentSearchPaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return FragmentSearchPaikeBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchPaikeBinding>inflateInternal(inflater, R.layout.fragment_search_paike, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<FragmentSearchPaikeBinding>inflateInternal(inflater, R.layout.fragment_search_paike, null, false, component);
  }

  public static FragmentSearchPaikeBinding bind(@NonNull View view) {
    return FragmentSearchPaikeBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchPaikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchPaikeBinding)bind(component, view, R.layout.fragment_search_paike);
  }

  public SearchNewsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract so the subclass controls whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable SearchNewsViewModel viewModel);
}
