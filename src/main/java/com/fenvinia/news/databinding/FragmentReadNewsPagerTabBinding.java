/*
 * Gives typed access to the views of fragment_read_news_pager_tab: a back ImageView, the header
 * rlHead, a TabLayout and a ViewPager, each held as a final field so callers never look views up
 * by id. Every static inflate and bind overload passes R.layout.fragment_read_news_pager_tab to
 * ViewDataBinding, which builds the concrete subclass for that layout and runs its constructor.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() in its
 * place. The layout declares no variables, so this binding holds only view references and no data.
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
 * Binding for R.layout.fragment_read_news_pager_tab.
 */
public abstract class FragmentReadNewsPagerTabBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.lorronex.view.RelativeLayout rlHead;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabRead;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpRead;

  /**
   * Receives views that the subclass has already found and cast. _localFieldCount is the number of
   * observable fields the subclass tracks and goes unchanged to ViewDataBinding, which sizes its
   * listener storage from it.
   */
  protected FragmentReadNewsPagerTabBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, com.lorronex.view.RelativeLayout rlHead, com.google.android.material.tabs.TabLayout tabRead, androidx.viewpager.widget.ViewPager vpRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlHead = rlHead;
    this.tabRead = tabRead;
    this.vpRead = vpRead;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the returned binding's
   * root view is not added to it.
   */
  @NonNull
  public static FragmentReadNewsPagerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadNewsPagerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadNewsPagerTabBinding>inflateInternal(inflater, R.layout.fragment_read_news_pager_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadNewsPagerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and never attaches, so the root view gets no parent layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentReadNewsPagerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadNewsPagerTabBinding>inflateInternal(inflater, R.layout.fragment_read_news_pager_tab, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from fragment_read_news_pager_tab, for example by
   * a plain LayoutInflater call, instead of inflating a new one.
   */
  public static FragmentReadNewsPagerTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadNewsPagerTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework returns a ViewDataBinding for the layout id, and this cast narrows it to the
    // typed class.
    return (FragmentReadNewsPagerTabBinding)bind(component, view, R.layout.fragment_read_news_pager_tab);
  }
}
