/*
 * Typed handle for the fragment_feedback layout, exposing two EditTexts, an ImageView, two
 * RecyclerViews, a Button and a TextView, plus a nullable MyFeedBackViewModel variable. Instances
 * come from the static inflate overloads, which inflate the layout, or from bind, which wraps an
 * already inflated root; overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). The view fields are fixed at construction. The view model
 * is stored into mViewModel by the subclass's setViewModel and read back through getViewModel, so
 * the two always agree.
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
 * Binding for R.layout.fragment_feedback.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor from the view array the subclass maps.
   */
  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.EditText etText;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFile;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvType;

  @NonNull
  public final android.widget.Button submit;

  @NonNull
  public final android.widget.TextView tvCount;

  @Bindable
  protected com.fenvinia.news.viewmodel.MyFeedBackViewModel mViewModel;

  /**
   * The subclass passes the views in slot order 1 to 7, which is the parameter order here;
   * reordering either side would put views in the wrong fields or fail a cast.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etPhone, android.widget.EditText etText, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvFile, androidx.recyclerview.widget.RecyclerView rvType, android.widget.Button submit, android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etText = etText;
    this.ivBack = ivBack;
    this.rvFile = rvFile;
    this.rvType = rvType;
    this.submit = submit;
    this.tvCount = tvCount;
  }

  /**
   * Left abstract so the concrete binding decides what storing the model triggers besides
   * assigning mViewModel.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.MyFeedBackViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.MyFeedBackViewModel getViewModel() {
    // Returns the last stored model, or null before the first call to setViewModel.
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_feedback under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach; the caller adds the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the runtime for the binding of view under the fragment_feedback id; the cast relies on
    // that id belonging to this class.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
