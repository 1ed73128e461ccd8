/*
 * Typed handle for fragment_follow_tab, exposing an ImageView, a TabLayout and a ViewPager2 and
 * declaring no variables. inflate builds the view hierarchy from the layout and returns its
 * binding, while bind wraps an already inflated root; both hand the layout id to the data binding
 * runtime. Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones. The three view fields are fixed once the constructor runs.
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
 * Binding for R.layout.fragment_follow_tab.
 */
public abstract class FragmentFollowTabBinding extends ViewDataBinding {
  /**
   * Final, assigned once in the constructor from the mapped view array.
   */
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final com.google.android.material.tabs.TabLayout newsColumnListView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 newsPager;

  /**
   * The subclass passes slots 1 to 3 in this parameter order and 0 observed fields.
   */
  protected FragmentFollowTabBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, com.google.android.material.tabs.TabLayout newsColumnListView, androidx.viewpager2.widget.ViewPager2 newsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
  }

  @NonNull
  public static FragmentFollowTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_follow_tab under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentFollowTabBinding>inflateInternal(inflater, R.layout.fragment_follow_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the caller adds the returned root to a hierarchy itself.
    return ViewDataBinding.<FragmentFollowTabBinding>inflateInternal(inflater, R.layout.fragment_follow_tab, null, false, component);
  }

  public static FragmentFollowTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the runtime creates for view; the cast relies on it
    // belonging to this class.
    return (FragmentFollowTabBinding)bind(component, view, R.layout.fragment_follow_tab);
  }
}
