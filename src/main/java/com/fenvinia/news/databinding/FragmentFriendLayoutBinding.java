/*
 * Exposes the views of the fragment_friend_layout resource as typed fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding's inflateInternal or bind with the fragment_friend_layout id,
 * and that id decides which concrete binding is built. The overloads that take no component pass
 * DataBindingUtil's default one. The view model reference is held here, but only the subclass's
 * setViewModel writes it.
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
 * Binding for R.layout.fragment_friend_layout.
 */
public abstract class FragmentFriendLayoutBinding extends ViewDataBinding {
  /**
   * Recycler view found by the recycle_view id; it is non-null because the subclass passes it in
   * from the mapped view slots.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  /**
   * Binding of the included layout_sound layout rather than a plain view, so its own views are
   * reached through this object.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutSoundBinding viewSoundPlayer;

  /**
   * Binding of the included layout_bar layout; like viewSoundPlayer, it is an object with its own
   * views and pending work.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * Read by getViewModel and written only by the subclass's setViewModel, so it stays null until
   * that is called.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.EPaiViewModel mViewModel;

  /**
   * Receives views already located by the subclass; _localFieldCount tells the base class how many
   * observed fields the subclass tracks.
   */
  protected FragmentFriendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recycleView, com.fenvinia.news.databinding.LayoutSoundBinding viewSoundPlayer, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.viewSoundPlayer = viewSoundPlayer;
    this.viewTopBar = viewTopBar;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.EPaiViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.EPaiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component; when attachToRoot is false, LayoutInflater
   * uses root only for layout parameters.
   */
  @NonNull
  public static FragmentFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the layout parameters declared on the
   * layout's root element.
   */
  @NonNull
  public static FragmentFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_layout, null, false, component);
  }

  /**
   * Attaches to an existing view with the default component; the view must have been inflated from
   * fragment_friend_layout.
   */
  public static FragmentFriendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendLayoutBinding)bind(component, view, R.layout.fragment_friend_layout);
  }
}
