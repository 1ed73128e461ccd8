/*
 * Declares the view handles and factories for the fragment_friend_subject_search_list layout and
 * leaves refresh logic to its Impl subclass. Callers get an instance through inflate or bind, read
 * the four public views, and may attach an EPaiViewModel that getViewModel hands back.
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
 * Binding for R.layout.fragment_friend_subject_search_list.
 */
public abstract class FragmentFriendSubjectSearchListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final android.widget.RelativeLayout rlTitleBack;

  @NonNull
  public final android.widget.TextView searchKeyWordEditText;

  @NonNull
  public final android.widget.TextView tvSearchSelect;

  /**
   * Held here so that getViewModel works for every subclass; only setViewModel in the subclass
   * writes it.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.EPaiViewModel mViewModel;

  /**
   * The subclass passes views already pulled from its mapped array. This constructor only stores
   * them, so each final field is set once.
   */
  protected FragmentFriendSubjectSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView newsList, android.widget.RelativeLayout rlTitleBack, android.widget.TextView searchKeyWordEditText, android.widget.TextView tvSearchSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.rlTitleBack = rlTitleBack;
    this.searchKeyWordEditText = searchKeyWordEditText;
    this.tvSearchSelect = tvSearchSelect;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.EPaiViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.EPaiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFriendSubjectSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendSubjectSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the returned instance is always built from
    // fragment_friend_subject_search_list.
    return ViewDataBinding.<FragmentFriendSubjectSearchListBinding>inflateInternal(inflater, R.layout.fragment_friend_subject_search_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendSubjectSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendSubjectSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendSubjectSearchListBinding>inflateInternal(inflater, R.layout.fragment_friend_subject_search_list, null, false, component);
  }

  public static FragmentFriendSubjectSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendSubjectSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; bind looks up the binding for that
    // view and layout id.
    return (FragmentFriendSubjectSearchListBinding)bind(component, view, R.layout.fragment_friend_subject_search_list);
  }
}
