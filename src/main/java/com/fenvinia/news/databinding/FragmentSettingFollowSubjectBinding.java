/*
 * Declares the typed views of the follow subject settings screen and the factories that create
 * them. The layout has its own header built from plain views (bar, back button, title, edit area),
 * a refreshable list, and a delete menu with two buttons. The only included layout is the no-data
 * loading view. Every non-deprecated factory adds the library's default component and delegates to
 * a deprecated overload that works on fragment_setting_follow_subject. The generated subclass
 * fills the fields, and setViewModel there assigns the bindable view model.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public abstract class FragmentSettingFollowSubjectBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final Button delAll;

  @NonNull
  public final Button delItem;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final LinearLayout linearLayoutMenu;

  /**
   * The only nested binding in this layout. The subclass tracks it as its single observed field.
   */
  @NonNull
  public final LoadingFollowNoDataBinding loadLayout;

  /**
   * The list sits inside swipeRefresh, so pull-to-refresh applies to it.
   */
  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds an EPaiViewModel, unlike the follow screen, which uses SettingLoginViewModel. Stays null
   * until setViewModel is called.
   */
  @Bindable
  protected EPaiViewModel mViewModel;

  /**
   * The eleven view arguments must be passed in this exact parameter order. The subclass picks
   * each one from its own array slot.
   */
  protected FragmentSettingFollowSubjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backBtn, RelativeLayout bar, Button delAll,
      Button delItem, TextView editButton, LinearLayout linearLayoutMenu,
      LoadingFollowNoDataBinding loadLayout, RecyclerView newsList, RelativeLayout rlEdit,
      SwipeRefreshLayout swipeRefresh, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bar = bar;
    this.delAll = delAll;
    this.delItem = delItem;
    this.editButton = editButton;
    this.linearLayoutMenu = linearLayoutMenu;
    this.loadLayout = loadLayout;
    this.newsList = newsList;
    this.rlEdit = rlEdit;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable EPaiViewModel viewModel);

  @Nullable
  public EPaiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingFollowSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component so that any binding adapters registered there apply during
    // inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingFollowSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The inflater creates the view tree, and the matching binding subclass is returned already
    // tied to its root.
    return ViewDataBinding.<FragmentSettingFollowSubjectBinding>inflateInternal(inflater, R.layout.fragment_setting_follow_subject, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSettingFollowSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingFollowSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentSettingFollowSubjectBinding>inflateInternal(inflater, R.layout.fragment_setting_follow_subject, null, false, component);
  }

  @NonNull
  public static FragmentSettingFollowSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingFollowSubjectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that already exists. The view must be the root of a
    // fragment_setting_follow_subject layout for this cast to fit.
    return (FragmentSettingFollowSubjectBinding)bind(component, view, R.layout.fragment_setting_follow_subject);
  }
}
