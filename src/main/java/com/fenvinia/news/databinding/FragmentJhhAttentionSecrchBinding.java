/*
 * Holds direct references to the back bar, keyword text view, result list and select label of the
 * fragment_jhh_attention_secrch layout, together with a JhhAttentionViewModel slot. The inflate
 * overloads create the view tree from that layout through ViewDataBinding.inflateInternal. The
 * bind overloads attach to a tree that already exists. Every overload without a component argument
 * substitutes DataBindingUtil.getDefaultComponent(). The subclass assigns the four view fields
 * through the protected constructor and implements setViewModel.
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
 * Binding for R.layout.fragment_jhh_attention_secrch.
 */
public abstract class FragmentJhhAttentionSecrchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlTitleBack;

  /**
   * Typed as TextView, so edit-specific methods need a cast by the caller.
   */
  @NonNull
  public final android.widget.TextView searchKeyWordEditText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchResultList;

  @NonNull
  public final android.widget.TextView tvSearchSelect;

  /**
   * Exposed through getViewModel and set only by the subclass's setViewModel.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.JhhAttentionViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, meaning no observable fields are tracked.
   */
  protected FragmentJhhAttentionSecrchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlTitleBack, android.widget.TextView searchKeyWordEditText, androidx.recyclerview.widget.RecyclerView searchResultList, android.widget.TextView tvSearchSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTitleBack = rlTitleBack;
    this.searchKeyWordEditText = searchKeyWordEditText;
    this.searchResultList = searchResultList;
    this.tvSearchSelect = tvSearchSelect;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.JhhAttentionViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.JhhAttentionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentJhhAttentionSecrchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the inflated tree becomes a child of
    // root; when it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionSecrchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJhhAttentionSecrchBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_secrch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhAttentionSecrchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionSecrchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller places the returned root.
    return ViewDataBinding.<FragmentJhhAttentionSecrchBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_secrch, null, false, component);
  }

  public static FragmentJhhAttentionSecrchBinding bind(@NonNull View view) {
    // The view must come from fragment_jhh_attention_secrch.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhAttentionSecrchBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the library's bind returns a general ViewDataBinding.
    return (FragmentJhhAttentionSecrchBinding)bind(component, view, R.layout.fragment_jhh_attention_secrch);
  }
}
