/*
 * Types the three views of the fragment_collect_short_dream layout: two Buttons and the
 * LinearLayout that holds them. The static inflate overloads create the views from the layout, and
 * the bind overloads wrap an existing root. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. The layout declares
 * no variables, so the class only holds views.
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
 * Binding for R.layout.fragment_collect_short_dream.
 */
public abstract class FragmentCollectShortDreamBinding extends ViewDataBinding {
  /**
   * delAll and delItem are final Buttons assigned once and never null afterwards.
   */
  @NonNull
  public final android.widget.Button delAll;

  @NonNull
  public final android.widget.Button delItem;

  /**
   * The LinearLayout that holds the buttons, as found under this id in the layout.
   */
  @NonNull
  public final android.widget.LinearLayout linearLayoutMenu;

  /**
   * Stores the three views; the base class keeps the root and the observable count.
   */
  protected FragmentCollectShortDreamBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button delAll, android.widget.Button delItem, android.widget.LinearLayout linearLayoutMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delAll = delAll;
    this.delItem = delItem;
    this.linearLayoutMenu = linearLayoutMenu;
  }

  @NonNull
  public static FragmentCollectShortDreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectShortDreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates the fixed fragment_collect_short_dream layout.
    return ViewDataBinding.<FragmentCollectShortDreamBinding>inflateInternal(inflater, R.layout.fragment_collect_short_dream, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectShortDreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectShortDreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectShortDreamBinding>inflateInternal(inflater, R.layout.fragment_collect_short_dream, null, false, component);
  }

  public static FragmentCollectShortDreamBinding bind(@NonNull View view) {
    // Wraps an existing root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectShortDreamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view came from this layout.
    return (FragmentCollectShortDreamBinding)bind(component, view, R.layout.fragment_collect_short_dream);
  }
}
