/*
 * Typed view holder for the fragment_search_mall_layout layout. It combines a header with back,
 * close and search controls, a keyword edit box, a progress bar, a WebView, and a search panel
 * with a clear control and a RecyclerView. Each identified view is a final field set once through
 * the protected constructor, and a MallDetailViewModel slot is read with getViewModel and written
 * by the subclass's setViewModel. Callers obtain instances through the static inflate or bind
 * factories. These pass this layout resource to ViewDataBinding.inflateInternal or bind.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.MallDetailViewModel;

public abstract class FragmentSearchMallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClone;

  /**
   * Declared as a TextView despite the img prefix, so the cast in the subclass expects a TextView
   * in the layout.
   */
  @NonNull
  public final TextView imgSearch;

  /**
   * A plain View with no more specific type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  /**
   * The layout's root, taken from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText searchKeyWordEditText;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Lives in the same tree as list, so both are held by this one binding.
   */
  @NonNull
  public final WebView webView;

  /**
   * Stays null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected MallDetailViewModel mViewModel;

  /**
   * Arguments follow field declaration order, and the subclass relies on that order when passing
   * its cast slots.
   */
  protected FragmentSearchMallLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnSearch, ImageView clearIv, RelativeLayout clearLayout,
      ConstraintLayout headLayout, ImageView imgBack, ImageView imgClone, TextView imgSearch,
      View line, RecyclerView list, ConstraintLayout mainLayout, ProgressBar progressBar,
      AppCompatEditText searchKeyWordEditText, ConstraintLayout searchLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.clearIv = clearIv;
    this.clearLayout = clearLayout;
    this.headLayout = headLayout;
    this.imgBack = imgBack;
    this.imgClone = imgClone;
    this.imgSearch = imgSearch;
    this.line = line;
    this.list = list;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.searchKeyWordEditText = searchKeyWordEditText;
    this.searchLayout = searchLayout;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable MallDetailViewModel viewModel);

  @Nullable
  public MallDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component; root is required
   * here.
   */
  @NonNull
  public static FragmentSearchMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding for
    // the inflated tree.
    return ViewDataBinding.<FragmentSearchMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_mall_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new root unattached for the caller to place.
    return ViewDataBinding.<FragmentSearchMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_mall_layout, null, false, component);
  }

  @NonNull
  public static FragmentSearchMallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchMallLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a tree already inflated from this layout; the base result is cast to this type.
    return (FragmentSearchMallLayoutBinding)bind(component, view, R.layout.fragment_search_mall_layout);
  }
}
