/*
 * Declares the typed handle for the activity_edit_introduce layout. It holds four non-null view
 * references fixed at construction, a bindable SettingLoginViewModel slot, and static factories.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout
 * id, supplying DataBindingUtil's default component when the caller gives none. The concrete
 * subclass supplies setViewModel.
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

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class ActivityEditIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etIntroduce;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCount;

  /**
   * Protected so the subclass's setViewModel can write it. getViewModel returns it and gives null
   * until it is set.
   */
  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * The subclass passes each view already cast to its type. _localFieldCount tells ViewDataBinding
   * how many observable fields to track.
   */
  protected ActivityEditIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, EditText etIntroduce, ImageView ivBack, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etIntroduce = etIntroduce;
    this.ivBack = ivBack;
    this.tvCount = tvCount;
  }

  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Under LayoutInflater rules, when attachToRoot is false, root only supplies layout parameters
   * and the returned root view is not added to it.
   */
  @NonNull
  public static ActivityEditIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditIntroduceBinding>inflateInternal(inflater, R.layout.activity_edit_introduce, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the caller must place binding.getRoot() in a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityEditIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditIntroduceBinding>inflateInternal(inflater, R.layout.activity_edit_introduce, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_edit_introduce; the result is cast to this
   * type.
   */
  public static ActivityEditIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditIntroduceBinding)bind(component, view, R.layout.activity_edit_introduce);
  }
}
