/*
 * Gives typed access to the fragment_message_tools_detail_layout views: a LinearLayout and the
 * binding of an included layout, plus one SettingLoginViewModel slot. Static inflate and bind
 * overloads create or attach the binding, and each one leads into the variant that takes an
 * explicit component.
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

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class FragmentMessageToolsDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentBottom;

  /**
   * A nested binding object, not a View; its own views and variables are reached through it.
   */
  @NonNull
  public final CommentButtonMessageLayoutBinding commentLayout;

  /**
   * Null until setViewModel runs; the getter returns it unchanged.
   */
  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * The included binding is passed in already built, so this class never creates it.
   */
  protected FragmentMessageToolsDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout commentBottom,
      CommentButtonMessageLayoutBinding commentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBottom = commentBottom;
    this.commentLayout = commentLayout;
  }

  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMessageToolsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageToolsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attach, so the caller adds the root itself.
    return ViewDataBinding.<FragmentMessageToolsDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_message_tools_detail_layout, null, false, component);
  }

  @NonNull
  public static FragmentMessageToolsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageToolsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageToolsDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_message_tools_detail_layout, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view instead of inflating one; the layout id passed on names which layout
   * the view is expected to be.
   */
  @NonNull
  public static FragmentMessageToolsDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageToolsDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMessageToolsDetailLayoutBinding)bind(component, view, R.layout.fragment_message_tools_detail_layout);
  }
}
