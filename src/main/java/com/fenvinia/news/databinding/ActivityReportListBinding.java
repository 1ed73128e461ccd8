/*
 * Presents the views of activity_report_list as final fields, with a bindable MyFeedBackViewModel.
 * Static inflate and bind methods obtain an instance through the data binding library, which
 * builds the concrete subclass and supplies the views to the protected constructor.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.MyFeedBackViewModel;

/**
 * The constructor is protected, so callers use the static factories below.
 */
@SuppressWarnings("ALL")
public abstract class ActivityReportListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tvCount;

  /**
   * Stays null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected MyFeedBackViewModel mViewModel;

  /**
   * Views are assigned by parameter position, so a subclass must pass them in exactly this order.
   */
  protected ActivityReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, EditText etText, ImageView ivBack, RecyclerView rvFile, Button submit,
      TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etText = etText;
    this.ivBack = ivBack;
    this.rvFile = rvFile;
    this.submit = submit;
    this.tvCount = tvCount;
  }

  public abstract void setViewModel(@Nullable MyFeedBackViewModel viewModel);

  /**
   * Returns the stored reference directly, or null if none was set.
   */
  @Nullable
  public MyFeedBackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportListBinding>inflateInternal(inflater, R.layout.activity_report_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached. The caller must add the returned root view to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportListBinding>inflateInternal(inflater, R.layout.activity_report_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_report_list instead of inflating a new one.
   */
  public static ActivityReportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is narrowed to this type.
    return (ActivityReportListBinding)bind(component, view, R.layout.activity_report_list);
  }
}
