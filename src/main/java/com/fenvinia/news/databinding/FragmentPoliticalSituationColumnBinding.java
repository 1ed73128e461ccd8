/*
 * Typed binding for fragment_political_situation_column. It holds final references to a TabLayout,
 * a ViewPager2 and a LinearLayout, plus a bindable PoliticalSituationViewModel slot. The static
 * inflate and bind methods pass this layout's id to ViewDataBinding and return the binding, and a
 * subclass implements setViewModel.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.PoliticalSituationViewModel;

public abstract class FragmentPoliticalSituationColumnBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager2 newsPager;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts null and is returned unchanged by getViewModel; it is written only through
   * setViewModel.
   */
  @Bindable
  protected PoliticalSituationViewModel mViewModel;

  /**
   * Stores the three views as passed. The subclass passes 0 for _localFieldCount because it tracks
   * no child binding or observable.
   */
  protected FragmentPoliticalSituationColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout newsColumnListView, ViewPager2 newsPager,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass stores the argument as given, null included.
   */
  public abstract void setViewModel(@Nullable PoliticalSituationViewModel viewModel);

  @Nullable
  public PoliticalSituationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent: a null root and attachToRoot false, so the caller must place the
   * returned root view.
   */
  @NonNull
  public static FragmentPoliticalSituationColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoliticalSituationColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_political_situation_column, null, false, dataBindingComponent);
  }

  /**
   * With attachToRoot true the inflated tree is added to root at once; with false, root is used
   * only for layout parameters.
   */
  @NonNull
  public static FragmentPoliticalSituationColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoliticalSituationColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<FragmentPoliticalSituationColumnBinding>inflateInternal(inflater, R.layout.fragment_political_situation_column, root, attachToRoot, dataBindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_political_situation_column; the cast assumes it
   * came from that layout.
   */
  public static FragmentPoliticalSituationColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoliticalSituationColumnBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    return (FragmentPoliticalSituationColumnBinding)bind(dataBindingComponent, view, R.layout.fragment_political_situation_column);
  }
}
