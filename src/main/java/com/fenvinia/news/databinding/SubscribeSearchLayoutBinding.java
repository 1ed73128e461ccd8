/*
 * Declares the abstract binding for subscribe_search_layout: typed final references to its eleven
 * mapped views, plus one bindable SearchNewsViewModel slot. Static inflate and bind overloads pass
 * the default binding component to ViewDataBinding. The concrete subclass implements setViewModel,
 * and getViewModel returns whatever that setter last stored.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;

public abstract class SubscribeSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final View lineV;

  @NonNull
  public final RelativeLayout rlSearchBtn;

  @NonNull
  public final RelativeLayout rlTitleBack;

  @NonNull
  public final AppCompatEditText searchKeyWordEditText;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final ConstraintLayout searchTopBar;

  @NonNull
  public final TextView tvSearchSelect;

  /**
   * Despite its name, this is the layout's root ConstraintLayout, filled from slot 0 by the
   * implementation.
   */
  @NonNull
  public final ConstraintLayout view;

  /**
   * Holds the model last passed to setViewModel; null until a caller sets one.
   */
  @Bindable
  protected SearchNewsViewModel mViewModel;

  /**
   * Parameters follow the alphabetical field order, and the implementation supplies them by
   * positional casts, so both lists must change together.
   */
  protected SubscribeSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivClear, ImageView ivSearch, View lineV,
      RelativeLayout rlSearchBtn, RelativeLayout rlTitleBack,
      AppCompatEditText searchKeyWordEditText, RecyclerView searchResultList,
      ConstraintLayout searchTopBar, TextView tvSearchSelect, ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.lineV = lineV;
    this.rlSearchBtn = rlSearchBtn;
    this.rlTitleBack = rlTitleBack;
    this.searchKeyWordEditText = searchKeyWordEditText;
    this.searchResultList = searchResultList;
    this.searchTopBar = searchTopBar;
    this.tvSearchSelect = tvSearchSelect;
    this.view = view;
  }

  /**
   * Abstract so the implementation decides how storing the model interacts with its dirty flags;
   * setVariable with the viewModel id also ends up here.
   */
  public abstract void setViewModel(@Nullable SearchNewsViewModel viewModel);

  @Nullable
  public SearchNewsViewModel getViewModel() {
    // Null if no model was set or null was set explicitly.
    return mViewModel;
  }

  @NonNull
  public static SubscribeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscribeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the root unattached, with its layout_
    // attributes not applied.
    return ViewDataBinding.<SubscribeSearchLayoutBinding>inflateInternal(inflater, R.layout.subscribe_search_layout, null, false, component);
  }

  @NonNull
  public static SubscribeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container lets the root's layout parameters resolve; attachToRoot decides
    // whether it is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscribeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SubscribeSearchLayoutBinding>inflateInternal(inflater, R.layout.subscribe_search_layout, root, attachToRoot, component);
  }

  public static SubscribeSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeSearchLayoutBinding bind(@NonNull View view, Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (SubscribeSearchLayoutBinding)bind(component, view, R.layout.subscribe_search_layout);
  }
}
