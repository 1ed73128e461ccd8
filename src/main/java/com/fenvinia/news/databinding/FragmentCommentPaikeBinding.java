/*
 * Same shape as the comment fragment binding, but for R.layout.fragment_comment_paike and an
 * EPaiViewModel. It has typed fields for the list, the refresh container and the included
 * empty-state binding, and an abstract setter for the view model. Its static inflate and bind
 * overloads pass this layout's id to the data binding runtime and use the default component when
 * none is given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public abstract class FragmentCommentPaikeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Same binding type as in the comment fragment, so both screens include the same empty-state
   * layout.
   */
  @NonNull
  public final LayoutNoDataCommentListBinding viewNoData;

  @Bindable
  protected EPaiViewModel mViewModel;

  /**
   * Stores the three views as given and passes _localFieldCount to the base class unchanged.
   */
  protected FragmentCommentPaikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SwipeRefreshLayout swipeRefresh, LayoutNoDataCommentListBinding viewNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
    this.viewNoData = viewNoData;
  }

  public abstract void setViewModel(@Nullable EPaiViewModel viewModel);

  @Nullable
  public EPaiViewModel getViewModel() {
    // Null until setViewModel is called; the getter never creates one.
    return mViewModel;
  }

  @NonNull
  public static FragmentCommentPaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentPaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_comment_paike and returns the binding made for its root, typed as
    // this class.
    return ViewDataBinding.<FragmentCommentPaikeBinding>inflateInternal(inflater, R.layout.fragment_comment_paike, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommentPaikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentPaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the returned tree has no parent.
    return ViewDataBinding.<FragmentCommentPaikeBinding>inflateInternal(inflater, R.layout.fragment_comment_paike, null, false, component);
  }

  public static FragmentCommentPaikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentPaikeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a view inflated from R.layout.fragment_comment_paike, and the
    // result is cast to this type.
    return (FragmentCommentPaikeBinding)bind(component, view, R.layout.fragment_comment_paike);
  }
}
