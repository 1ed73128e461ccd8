/*
 * Binding type for the activity_ai_people layout, which exposes no views as fields, only the root
 * reached through getRoot. The inflate overloads create the layout and its binding, either
 * attached to a parent or free-standing, and bind wraps a view tree that was already inflated. The
 * deprecated overloads take an explicit component, while the others pass the default one.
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
 * Binding for R.layout.activity_ai_people.
 */
public abstract class ActivityAiPeopleBinding extends ViewDataBinding {
  /**
   * Only the local field count is forwarded, since there are no view fields to store.
   */
  protected ActivityAiPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAiPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiPeopleBinding>inflateInternal(inflater, R.layout.activity_ai_people, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityAiPeopleBinding>inflateInternal(inflater, R.layout.activity_ai_people, null, false, component);
  }

  public static ActivityAiPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_ai_people.
    return (ActivityAiPeopleBinding)bind(component, view, R.layout.activity_ai_people);
  }
}
