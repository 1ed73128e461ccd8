/*
 * Typed view holder for the fragment_search_layout layout, a search screen with a keyword top bar,
 * history and hot-search lists, and a tab strip over a pager. Each identified view is exposed as a
 * final field, and a SearchNewsViewModel can be attached through the abstract setViewModel and
 * read back with getViewModel. Instances come only from the static factories. The inflate forms
 * create a new tree through ViewDataBinding.inflateInternal, while the bind forms wrap an existing
 * one; both use this layout resource and produce the subclass that calls the protected
 * constructor.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;

public abstract class FragmentSearchLayoutBinding extends ViewDataBinding {
  /**
   * Holds both the history block (llHistory) and the hot block (llHot) within the same layout.
   */
  @NonNull
  public final RelativeLayout historyHotLayout;

  @NonNull
  public final TextView historySearchText;

  @NonNull
  public final RecyclerView hotSearchList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivHistorySearchDel;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final ViewPager2 newsPager;

  @NonNull
  public final RelativeLayout rlSearchBtn;

  @NonNull
  public final RelativeLayout rlTitleBack;

  /**
   * Separate RecyclerView from hotSearchList; the two lists are independent, and an adapter must
   * be set on each.
   */
  @NonNull
  public final RecyclerView searchHistoryList;

  @NonNull
  public final AppCompatEditText searchKeyWordEditText;

  @NonNull
  public final ConstraintLayout searchTopBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDelAll;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final TextView tvSearchSelect;

  /**
   * The layout's root, filled from slot 0 of the mapped views, which is why it is a RelativeLayout
   * rather than one of the id-mapped children.
   */
  @NonNull
  public final RelativeLayout view;

  /**
   * Null until setViewModel is called; the subclass's setter is the only writer.
   */
  @Bindable
  protected SearchNewsViewModel mViewModel;

  /**
   * Arguments arrive in the same order as the field declarations, and the subclass must pass them
   * that way or views end up in the wrong fields.
   */
  protected FragmentSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout historyHotLayout, TextView historySearchText, RecyclerView hotSearchList,
      ImageView ivBack, ImageView ivClear, ImageView ivHistorySearchDel, ImageView ivSearch,
      LinearLayout llHistory, LinearLayout llHot, ViewPager2 newsPager, RelativeLayout rlSearchBtn,
      RelativeLayout rlTitleBack, RecyclerView searchHistoryList,
      AppCompatEditText searchKeyWordEditText, ConstraintLayout searchTopBar, TabLayout tabLayout,
      TextView tvDelAll, TextView tvOver, TextView tvSearchSelect, RelativeLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyHotLayout = historyHotLayout;
    this.historySearchText = historySearchText;
    this.hotSearchList = hotSearchList;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivHistorySearchDel = ivHistorySearchDel;
    this.ivSearch = ivSearch;
    this.llHistory = llHistory;
    this.llHot = llHot;
    this.newsPager = newsPager;
    this.rlSearchBtn = rlSearchBtn;
    this.rlTitleBack = rlTitleBack;
    this.searchHistoryList = searchHistoryList;
    this.searchKeyWordEditText = searchKeyWordEditText;
    this.searchTopBar = searchTopBar;
    this.tabLayout = tabLayout;
    this.tvDelAll = tvDelAll;
    this.tvOver = tvOver;
    this.tvSearchSelect = tvSearchSelect;
    this.view = view;
  }

  /**
   * The concrete class stores the model without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable SearchNewsViewModel viewModel);

  @Nullable
  public SearchNewsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component; root must be
   * non-null here.
   */
  @NonNull
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding for
    // the new tree.
    return ViewDataBinding.<FragmentSearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new root detached, so the caller adds it to a hierarchy.
    return ViewDataBinding.<FragmentSearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_layout, null, false, component);
  }

  @NonNull
  public static FragmentSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_search_layout rather than inflating again; the
    // base result is cast to this type.
    return (FragmentSearchLayoutBinding)bind(component, view, R.layout.fragment_search_layout);
  }
}
