/*
 * Holds typed references to four views of fragment_news_home_page_list and two model slots,
 * mVModel and mViewModel. The views are a RecyclerView2, a RelativeLayout, a SwipeRefreshLayout
 * and a TextView. Static factories pass the default component on to
 * ViewDataBinding.inflateInternal or bind for R.layout.fragment_news_home_page_list.
 * FragmentNewsHomePageListBindingImpl fills the view fields through the constructor. Models go in
 * through abstract setters and come back out through plain getters.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorronex.view.RecyclerView2;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;

public abstract class FragmentNewsHomePageListBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, from the views the subclass
   * finds by id.
   */
  @NonNull
  public final RecyclerView2 newsList;

  @NonNull
  public final RelativeLayout rlNewsCount;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNewsCount;

  /**
   * Both model fields are null until a setter stores a reference, and the getters return whatever
   * was stored last.
   */
  @Bindable
  protected PersonDetailViewModel mVModel;

  @Bindable
  protected NewsListViewModel mViewModel;

  /**
   * rlNewsCount is the framework RelativeLayout, while this layout's root is a
   * com.lorronex.view.RelativeLayout. The argument order must match the subclass's call.
   */
  protected FragmentNewsHomePageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView2 newsList, RelativeLayout rlNewsCount,
      SwipeRefreshLayout swipeRefresh, TextView tvNewsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.rlNewsCount = rlNewsCount;
    this.swipeRefresh = swipeRefresh;
    this.tvNewsCount = tvNewsCount;
  }

  public abstract void setVModel(@Nullable PersonDetailViewModel vModel);

  @Nullable
  public PersonDetailViewModel getVModel() {
    return mVModel;
  }

  public abstract void setViewModel(@Nullable NewsListViewModel viewModel);

  @Nullable
  public NewsListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the new view is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentNewsHomePageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsHomePageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsHomePageListBinding>inflateInternal(inflater, R.layout.fragment_news_home_page_list, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so the root's layout attributes are not resolved until the caller
   * attaches the view.
   */
  @NonNull
  public static FragmentNewsHomePageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsHomePageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsHomePageListBinding>inflateInternal(inflater, R.layout.fragment_news_home_page_list, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_news_home_page_list and casts the result to
   * this type.
   */
  public static FragmentNewsHomePageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsHomePageListBinding bind(@NonNull View view, @Nullable Object component
      ) {
    return (FragmentNewsHomePageListBinding)bind(component, view, R.layout.fragment_news_home_page_list);
  }
}
