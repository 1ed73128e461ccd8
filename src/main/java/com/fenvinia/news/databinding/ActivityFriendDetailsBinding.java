/*
 * Declares the typed binding for the friend-details layout: it holds the one child view that has
 * an id, plus the bindable view model. Its static inflate and bind methods name the layout
 * resource and return the binding instance created by the data binding runtime. The shorter
 * overloads supply the default component and delegate to the deprecated overloads that take a
 * component explicitly.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public abstract class ActivityFriendDetailsBinding extends ViewDataBinding {
  /**
   * The container view with id content, assigned once by the constructor.
   */
  public final FrameLayout content;

  @Bindable
  protected EPaiViewModel mViewModel;

  protected ActivityFriendDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public abstract void setViewModel(EPaiViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any call.
   */
  public EPaiViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityFriendDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityFriendDetailsBinding>inflateInternal(inflater, R.layout.activity_friend_details, root, attachToRoot, component);
  }

  public static ActivityFriendDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent: root is null and attachToRoot is false, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ActivityFriendDetailsBinding>inflateInternal(inflater, R.layout.activity_friend_details, null, false, component);
  }

  public static ActivityFriendDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendDetailsBinding bind(View view, Object component) {
    // The cast is needed because the runtime's bind returns the base ViewDataBinding type.
    return (ActivityFriendDetailsBinding)bind(component, view, R.layout.activity_friend_details);
  }
}
