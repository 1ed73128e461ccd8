/*
 * Holds typed references to the title bar, labels, divider and list of the
 * fragment_city_switch_list layout, plus a bindable NewsListViewModel slot and static factories.
 * The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal with
 * R.layout.fragment_city_switch_list. bind attaches to an already inflated view. A subclass
 * supplies all nine views through the protected constructor and implements the setter.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.NewsListViewModel;

public abstract class FragmentCitySwitchListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnReturn;

  @NonNull
  public final TextView detailsTextviewTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividingLine;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView listItem;

  @NonNull
  public final TextView myCategoryText;

  @NonNull
  public final TextView myCategoryUnselectText;

  @NonNull
  public final RelativeLayout relativeLayoutTitleBar;

  @NonNull
  public final LinearLayout subscribeMainLayout;

  @NonNull
  public final TextView textItemGps;

  /**
   * Null until the subclass setter stores a value.
   */
  @Bindable
  protected NewsListViewModel mViewModel;

  /**
   * Each argument must be the layout's view for the matching id, because the fields are final and
   * declared non-null; the argument order is fixed, and the subclass passes array slots in that
   * order, not in index order.
   */
  protected FragmentCitySwitchListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnReturn, TextView detailsTextviewTitle, View dividingLine,
      RecyclerView listItem, TextView myCategoryText, TextView myCategoryUnselectText,
      RelativeLayout relativeLayoutTitleBar, LinearLayout subscribeMainLayout,
      TextView textItemGps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReturn = btnReturn;
    this.detailsTextviewTitle = detailsTextviewTitle;
    this.dividingLine = dividingLine;
    this.listItem = listItem;
    this.myCategoryText = myCategoryText;
    this.myCategoryUnselectText = myCategoryUnselectText;
    this.relativeLayoutTitleBar = relativeLayoutTitleBar;
    this.subscribeMainLayout = subscribeMainLayout;
    this.textItemGps = textItemGps;
  }

  public abstract void setViewModel(@Nullable NewsListViewModel viewModel);

  @Nullable
  public NewsListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the layout is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentCitySwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCitySwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCitySwitchListBinding>inflateInternal(inflater, R.layout.fragment_city_switch_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false; the caller adds getRoot() to a container.
   */
  @NonNull
  public static FragmentCitySwitchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCitySwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCitySwitchListBinding>inflateInternal(inflater, R.layout.fragment_city_switch_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_city_switch_list; the binding is looked up
   * by that layout id.
   */
  public static FragmentCitySwitchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCitySwitchListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCitySwitchListBinding)bind(component, view, R.layout.fragment_city_switch_list);
  }
}
