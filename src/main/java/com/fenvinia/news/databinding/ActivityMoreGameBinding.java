/*
 * Gives typed access to the two views of the activity_more_game layout, a back button image and a
 * game list. The static factories inflate that layout or bind to a view already inflated from it.
 * All of them route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fixed
 * layout id. The deprecated overloads take an explicit component, and the others pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_more_game.
 */
public abstract class ActivityMoreGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGame;

  /**
   * Called by the subclass with views it has already located. _localFieldCount goes to the base
   * class to size its observer slots.
   */
  protected ActivityMoreGameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, androidx.recyclerview.widget.RecyclerView rvGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.rvGame = rvGame;
  }

  @NonNull
  public static ActivityMoreGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the optional parent. attachToRoot decides whether the root is added to that
    // parent right away.
    return ViewDataBinding.<ActivityMoreGameBinding>inflateInternal(inflater, R.layout.activity_more_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root.
    return ViewDataBinding.<ActivityMoreGameBinding>inflateInternal(inflater, R.layout.activity_more_game, null, false, component);
  }

  public static ActivityMoreGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by the activity_more_game layout id, which is why this
    // cast holds for views of that layout.
    return (ActivityMoreGameBinding)bind(component, view, R.layout.activity_more_game);
  }
}
