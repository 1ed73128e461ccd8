/*
 * Holds the six id-bearing views of R.layout.item_search_paike as typed final fields. Its static
 * methods either inflate that layout or wrap a view already inflated from it. Every inflate and
 * bind overload ends in ViewDataBinding and passes the layout id, so the concrete subclass for
 * this layout is the one built. The shorter overloads only add the default binding component and,
 * where no parent is given, a null parent with no attaching.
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
 * Binding for R.layout.item_search_paike.
 */
public abstract class ItemSearchPaikeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCollect;

  @NonNull
  public final android.widget.ImageView ivHeader;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvCollectCount1;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * Stores views that the subclass has already looked up. The six arguments are matched only by
   * position, and the three ImageViews and three TextViews share types, so swapping two arguments
   * of the same type would still compile but wire the wrong view.
   */
  protected ItemSearchPaikeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCollect, android.widget.ImageView ivHeader, android.widget.ImageView ivIcon, android.widget.TextView tvCollectCount1, android.widget.TextView tvTitle, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.ivHeader = ivHeader;
    this.ivIcon = ivIcon;
    this.tvCollectCount1 = tvCollectCount1;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemSearchPaikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null; the new tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchPaikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchPaikeBinding>inflateInternal(inflater, R.layout.item_search_paike, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchPaikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchPaikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned binding's root view
    // to a hierarchy itself.
    return ViewDataBinding.<ItemSearchPaikeBinding>inflateInternal(inflater, R.layout.item_search_paike, null, false, component);
  }

  public static ItemSearchPaikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchPaikeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating one, so the view must come from
    // item_search_paike for the cast to this type to hold.
    return (ItemSearchPaikeBinding)bind(component, view, R.layout.item_search_paike);
  }
}
