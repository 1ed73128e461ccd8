/*
 * Gives typed access to activity_resume_list: a RecyclerView and a plain View become view fields,
 * and two included layouts become nested bindings of type LayoutNoDataCommentListBinding and
 * LayoutBarBinding. The inflate and bind overloads go through ViewDataBinding with this layout id,
 * and the concrete subclass supplies the views and nested bindings to the protected constructor.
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
 * Binding for R.layout.activity_resume_list.
 */
public abstract class ActivityResumeListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvResumeList;

  /**
   * This is the included layout's own binding, not a view: reach its views through its fields and
   * its root view through getRoot().
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutNoDataCommentListBinding viewNoData;

  @NonNull
  public final android.view.View viewTimeLine;

  /**
   * A nested binding like viewNoData; the subclass forwards invalidation, lifecycle owner and
   * execution to it.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * _localFieldCount counts the observed slots; the subclass passes 2, one for each included
   * binding.
   */
  protected ActivityResumeListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvResumeList, com.fenvinia.news.databinding.LayoutNoDataCommentListBinding viewNoData, android.view.View viewTimeLine, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvResumeList = rvResumeList;
    this.viewNoData = viewNoData;
    this.viewTimeLine = viewTimeLine;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivityResumeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResumeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root argument only supplies layout params for the inflated tree.
    return ViewDataBinding.<ActivityResumeListBinding>inflateInternal(inflater, R.layout.activity_resume_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResumeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result stands alone until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResumeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityResumeListBinding>inflateInternal(inflater, R.layout.activity_resume_list, null, false, component);
  }

  public static ActivityResumeListBinding bind(@NonNull View view) {
    // The view must come from an activity_resume_list inflation, since the layout id picks the
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResumeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResumeListBinding)bind(component, view, R.layout.activity_resume_list);
  }
}
