/*
 * Declares the typed view handles for the activity_ai_main layout and the static entry points that
 * produce them. The protected constructor fills the public final fields once, in the order its
 * subclass passes the mapped views, and they never change afterwards. The inflate overloads
 * inflate the layout and return its binding. Those taking a component are deprecated; the others
 * pass DataBindingUtil's default component. bind attaches to a view tree that was already inflated
 * from this layout.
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
 * Binding for R.layout.activity_ai_main.
 */
public abstract class ActivityAiMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView etQuestion;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.ImageView ivSend;

  @NonNull
  public final android.widget.ImageView ivVoice;

  @NonNull
  public final android.widget.ImageView ivWave;

  @NonNull
  public final android.widget.ImageView ivWeather;

  @NonNull
  public final android.widget.LinearLayout llLocation;

  /**
   * refreshView is a SmartRefreshLayout from the com.scwang library, so refresh callbacks are set
   * on it directly rather than through this binding.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView;

  @NonNull
  public final android.widget.RelativeLayout rlLocation;

  @NonNull
  public final android.widget.RelativeLayout rlVoice;

  /**
   * Four RecyclerViews are exposed, and each needs its adapter and layout manager set by the
   * caller, since this binding sets none.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBottom;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBottomBg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLocation;

  @NonNull
  public final android.widget.TextView tvLocation;

  @NonNull
  public final android.widget.TextView tvVoice;

  @NonNull
  public final android.view.View viewLocationBottom;

  /**
   * The argument order must match the casts in the subclass constructor. Swapping two views of the
   * same type, such as two of the ImageViews, would still compile but would put the wrong view in
   * a field.
   */
  protected ActivityAiMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView etQuestion, android.widget.ImageView ivBack, android.widget.ImageView ivDelete, android.widget.ImageView ivSend, android.widget.ImageView ivVoice, android.widget.ImageView ivWave, android.widget.ImageView ivWeather, android.widget.LinearLayout llLocation, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView, android.widget.RelativeLayout rlLocation, android.widget.RelativeLayout rlVoice, androidx.recyclerview.widget.RecyclerView rvBottom, androidx.recyclerview.widget.RecyclerView rvBottomBg, androidx.recyclerview.widget.RecyclerView rvContent, androidx.recyclerview.widget.RecyclerView rvLocation, android.widget.TextView tvLocation, android.widget.TextView tvVoice, android.view.View viewLocationBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etQuestion = etQuestion;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivSend = ivSend;
    this.ivVoice = ivVoice;
    this.ivWave = ivWave;
    this.ivWeather = ivWeather;
    this.llLocation = llLocation;
    this.refreshView = refreshView;
    this.rlLocation = rlLocation;
    this.rlVoice = rlVoice;
    this.rvBottom = rvBottom;
    this.rvBottomBg = rvBottomBg;
    this.rvContent = rvContent;
    this.rvLocation = rvLocation;
    this.tvLocation = tvLocation;
    this.tvVoice = tvVoice;
    this.viewLocationBottom = viewLocationBottom;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only supplies layout
   * parameters and the inflated root is not added to it.
   */
  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiMainBinding>inflateInternal(inflater, R.layout.activity_ai_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiMainBinding>inflateInternal(inflater, R.layout.activity_ai_main, null, false, component);
  }

  /**
   * The view must have been inflated from activity_ai_main, because the binding is looked up for
   * that layout id.
   */
  public static ActivityAiMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiMainBinding)bind(component, view, R.layout.activity_ai_main);
  }
}
