/*
 * Declares the typed binding for the friend-subject-details layout: it exposes the content frame
 * and keeps a bindable view model that a subclass sets. The inflate and bind factories resolve the
 * layout resource. Those without a component argument fetch the default component and delegate to
 * the deprecated overloads, which call the runtime's inflateInternal or bind.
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

public abstract class ActivityFriendSubjectDetailsBinding extends ViewDataBinding {
  /**
   * The frame with id content; it is final and assigned only in the constructor.
   */
  public final FrameLayout content;

  @Bindable
  protected EPaiViewModel mViewModel;

  protected ActivityFriendSubjectDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public abstract void setViewModel(EPaiViewModel viewModel);

  public EPaiViewModel getViewModel() {
    // Returns the last model stored by the subclass's setViewModel, or null if none was stored.
    return mViewModel;
  }

  public static ActivityFriendSubjectDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendSubjectDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityFriendSubjectDetailsBinding>inflateInternal(inflater, R.layout.activity_friend_subject_details, root, attachToRoot, component);
  }

  public static ActivityFriendSubjectDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendSubjectDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is not attached to any view.
    return ViewDataBinding.<ActivityFriendSubjectDetailsBinding>inflateInternal(inflater, R.layout.activity_friend_subject_details, null, false, component);
  }

  public static ActivityFriendSubjectDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendSubjectDetailsBinding bind(View view,
      Object component) {
    // The runtime's bind returns ViewDataBinding, hence the cast to this class.
    return (ActivityFriendSubjectDetailsBinding)bind(component, view, R.layout.activity_friend_subject_details);
  }
}
