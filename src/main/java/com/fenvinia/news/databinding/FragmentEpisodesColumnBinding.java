/*
 * Gives typed access to the views of the fragment_episodes_column layout: an ImageView, a
 * LinearLayout, a RelativeLayout and a RecyclerView. A caller either inflates the layout through
 * one of the static inflate overloads or wraps an already inflated root with bind, and both paths
 * end in the data binding runtime creating the concrete binding for this layout id. The overloads
 * without a component argument look up DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take one. The four view fields are fixed at construction and never
 * reassigned.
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
 * Binding for R.layout.fragment_episodes_column.
 */
public abstract class FragmentEpisodesColumnBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it refers to the same view for the binding's
   * whole lifetime.
   */
  @NonNull
  public final android.widget.ImageView ivFilter;

  @NonNull
  public final android.widget.LinearLayout llSearch;

  @NonNull
  public final android.widget.RelativeLayout rlFilter;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGenre;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the concrete binding
   * passes 0 because this layout observes nothing.
   */
  protected FragmentEpisodesColumnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivFilter, android.widget.LinearLayout llSearch, android.widget.RelativeLayout rlFilter, androidx.recyclerview.widget.RecyclerView rvGenre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilter = ivFilter;
    this.llSearch = llSearch;
    this.rlFilter = rlFilter;
    this.rvGenre = rvGenre;
  }

  @NonNull
  public static FragmentEpisodesColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so a component installed through DataBindingUtil
    // applies without every caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodesColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_episodes_column under root, attaching it only when attachToRoot
    // is true, and returns the binding for the inflated view.
    return ViewDataBinding.<FragmentEpisodesColumnBinding>inflateInternal(inflater, R.layout.fragment_episodes_column, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpisodesColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodesColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false inflates the view on its own, so the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentEpisodesColumnBinding>inflateInternal(inflater, R.layout.fragment_episodes_column, null, false, component);
  }

  public static FragmentEpisodesColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpisodesColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build for view; the cast relies on that id
    // belonging to this class.
    return (FragmentEpisodesColumnBinding)bind(component, view, R.layout.fragment_episodes_column);
  }
}
