/*
 * Declares the typed binding for the history-activity layout. Public final fields expose fourteen
 * views and two included-layout bindings, all set once by the protected constructor. The view
 * model field is bindable and read through getViewModel, while setViewModel is left abstract for
 * the subclass. The static inflate and bind methods look up the layout resource; the shorter
 * overloads supply the default component and delegate to the deprecated ones.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorronex.view.ExpandableTextView;
import com.fenvinia.news.R;
import com.fenvinia.news.view.PlayVideo;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public abstract class ActivityHistoryActivityBinding extends ViewDataBinding {
  public final LinearLayout activityLayout;

  public final TextView activityTitle;

  public final ImageView audioImage;

  public final RelativeLayout audioLayout;

  public final TextView audioName;

  public final TextView audioTime;

  /**
   * Typed as ExpandableTextView rather than TextView, so the subclass casts its slot to that
   * class.
   */
  public final ExpandableTextView content;

  public final FrameLayout flContent;

  /**
   * The layout's root view; the subclass passes slot 0 of the mapped array here.
   */
  public final LinearLayout headLayout;

  public final ImageView oneImage;

  /**
   * A RecyclerView; how its items are laid out is set outside this class.
   */
  public final RecyclerView rvNine;

  public final TextView time;

  /**
   * Typed as the PlayVideo view, held inside videoPlayerLayout.
   */
  public final PlayVideo videoPlayer;

  public final ConstraintLayout videoPlayerLayout;

  /**
   * The binding of the included audio layout, not a view; the included layout's views are reached
   * through it.
   */
  public final LayoutAudioBinding viewSoundPlayer;

  /**
   * The binding of the included top bar layout.
   */
  public final LayoutBarBinding viewTopBar;

  @Bindable
  protected EPaiViewModel mViewModel;

  /**
   * Stores every argument unchanged into its matching final field. The int is the count of
   * observed local fields, which the subclass passes as 2.
   */
  protected ActivityHistoryActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityLayout, TextView activityTitle,
      ImageView audioImage, RelativeLayout audioLayout, TextView audioName, TextView audioTime,
      ExpandableTextView content, FrameLayout flContent, LinearLayout headLayout,
      ImageView oneImage, RecyclerView rvNine, TextView time, PlayVideo videoPlayer,
      ConstraintLayout videoPlayerLayout, LayoutAudioBinding viewSoundPlayer,
      LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLayout = activityLayout;
    this.activityTitle = activityTitle;
    this.audioImage = audioImage;
    this.audioLayout = audioLayout;
    this.audioName = audioName;
    this.audioTime = audioTime;
    this.content = content;
    this.flContent = flContent;
    this.headLayout = headLayout;
    this.oneImage = oneImage;
    this.rvNine = rvNine;
    this.time = time;
    this.videoPlayer = videoPlayer;
    this.videoPlayerLayout = videoPlayerLayout;
    this.viewSoundPlayer = viewSoundPlayer;
    this.viewTopBar = viewTopBar;
  }

  /**
   * Implemented by the subclass; getViewModel reads the field that the implementation sets.
   */
  public abstract void setViewModel(EPaiViewModel viewModel);

  public EPaiViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityHistoryActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityHistoryActivityBinding>inflateInternal(inflater, R.layout.activity_history_activity, root, attachToRoot, component);
  }

  public static ActivityHistoryActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates detached: the parent is null and attachToRoot is false.
    return ViewDataBinding.<ActivityHistoryActivityBinding>inflateInternal(inflater, R.layout.activity_history_activity, null, false, component);
  }

  public static ActivityHistoryActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryActivityBinding bind(View view, Object component) {
    // Casts the runtime's base binding type to this class.
    return (ActivityHistoryActivityBinding)bind(component, view, R.layout.activity_history_activity);
  }
}
