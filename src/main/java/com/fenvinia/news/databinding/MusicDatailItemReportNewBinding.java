/*
 * Declares the views of the music_datail_item_report_new layout as public final fields and offers
 * static factories that inflate or bind that layout through the data-binding runtime. Overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with the layout id, and
 * the runtime builds the binding. The protected constructor only passes its first three arguments
 * to the base class and stores the views it is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

@SuppressWarnings("deprecation")
public abstract class MusicDatailItemReportNewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentPanel;

  @NonNull
  public final ImageView ivPlayVoice;

  @NonNull
  public final ImageView ivVoiceLogo;

  @NonNull
  public final LinearLayout lTitle;

  @NonNull
  public final LinearLayout lTitleTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDurationHint;

  @NonNull
  public final TextView tvTimeHint;

  protected MusicDatailItemReportNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentPanel, ImageView ivPlayVoice,
      ImageView ivVoiceLogo, LinearLayout lTitle, LinearLayout lTitleTime, TextView tvContent,
      TextView tvDurationHint, TextView tvTimeHint) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentPanel = contentPanel;
    this.ivPlayVoice = ivPlayVoice;
    this.ivVoiceLogo = ivVoiceLogo;
    this.lTitle = lTitle;
    this.lTitleTime = lTitleTime;
    this.tvContent = tvContent;
    this.tvDurationHint = tvDurationHint;
    this.tvTimeHint = tvTimeHint;
  }

  @NonNull
  public static MusicDatailItemReportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, is the parent the view is added
    // to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicDatailItemReportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and builds its binding with the given component,
    // which may be null.
    return ViewDataBinding.<MusicDatailItemReportNewBinding>inflateInternal(inflater, R.layout.music_datail_item_report_new, root, attachToRoot, component);
  }

  @NonNull
  public static MusicDatailItemReportNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicDatailItemReportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is not attached and its root layout_ attributes yield
    // no layout params.
    return ViewDataBinding.<MusicDatailItemReportNewBinding>inflateInternal(inflater, R.layout.music_datail_item_report_new, null, false, component);
  }

  @NonNull
  public static MusicDatailItemReportNewBinding bind(@NonNull View view) {
    // view is expected to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicDatailItemReportNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding to build for view; the result is cast to this
    // type.
    return (MusicDatailItemReportNewBinding)bind(component, view, R.layout.music_datail_item_report_new);
  }
}
