/*
 * Declares the five view handles of fragment_group_tab and the static ways to build them, with no
 * data variables at all. inflate creates a fresh view tree and bind attaches to one already
 * inflated. Both end in the shared data binding code, keyed by the layout id.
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
 * Binding for R.layout.fragment_group_tab.
 */
public abstract class FragmentGroupTabBinding extends ViewDataBinding {
  /**
   * This is a custom view type, so the cast in the Impl constructor requires the layout element to
   * be this class.
   */
  @NonNull
  public final com.fenvinia.news.view.ColumnShareView columnShare;

  @NonNull
  public final android.widget.ImageView ivHint;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHeadProcess;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vp1;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vp2;

  /**
   * The views arrive already cast by the subclass, in the same order as its slot numbers 1 to 5.
   */
  protected FragmentGroupTabBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvinia.news.view.ColumnShareView columnShare, android.widget.ImageView ivHint, androidx.recyclerview.widget.RecyclerView rvHeadProcess, androidx.viewpager.widget.ViewPager vp1, androidx.viewpager.widget.ViewPager vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnShare = columnShare;
    this.ivHint = ivHint;
    this.rvHeadProcess = rvHeadProcess;
    this.vp1 = vp1;
    this.vp2 = vp2;
  }

  @NonNull
  public static FragmentGroupTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root, when given, supplies layout parameters and
    // becomes the parent if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupTabBinding>inflateInternal(inflater, R.layout.fragment_group_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and the view is not attached, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<FragmentGroupTabBinding>inflateInternal(inflater, R.layout.fragment_group_tab, null, false, component);
  }

  public static FragmentGroupTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to fragment_group_tab.
    return (FragmentGroupTabBinding)bind(component, view, R.layout.fragment_group_tab);
  }
}
