/*
 * Exposes the views of the activity_daily_question layout, including a calendar from the
 * com.haibin.calendarview library, two RecyclerViews and a CircleImageView, along with one
 * nullable DailyQuestionViewModel. Static factories inflate the layout or wrap an inflated root
 * through ViewDataBinding.inflateInternal and ViewDataBinding.bind with the same layout resource.
 * The subclass chosen by the runtime supplies the located views to the protected constructor. The
 * view model setter is abstract, while getViewModel returns the protected field that subclass
 * writes.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.fenvinia.news.R;
import com.fenvinia.news.view.StrokeTextView;
import com.fenvinia.news.viewmodel.DailyQuestionViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityDailyQuestionBinding extends ViewDataBinding {
  /**
   * CalendarLayout and CalendarView are typed as the com.haibin.calendarview classes, so their own
   * API is reachable without a cast.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Declared as a TextView despite the iv prefix, so TextView methods apply, not ImageView ones.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlC;

  @NonNull
  public final RelativeLayout rlLeftMonth;

  @NonNull
  public final RelativeLayout rlRightMonth;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Typed as the project's StrokeTextView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final StrokeTextView tvRecord;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected DailyQuestionViewModel mViewModel;

  /**
   * Takes seventeen views in a fixed order and assigns each one to the field of the same name.
   * Swapping two arguments of the same type, such as the two RecyclerViews or the three
   * RelativeLayouts, would compile and silently cross those fields.
   */
  protected ActivityDailyQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarLayout calendarLayout, CalendarView calendarView,
      TextView ivBack, CircleImageView ivHeader, ImageView ivSubmit, LinearLayout llShare,
      RecyclerView recyclerView, RelativeLayout rlC, RelativeLayout rlLeftMonth,
      RelativeLayout rlRightMonth, RecyclerView rvQuestion, TextView tvOpen, TextView tvQuestion,
      StrokeTextView tvRecord, TextView tvRule, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivSubmit = ivSubmit;
    this.llShare = llShare;
    this.recyclerView = recyclerView;
    this.rlC = rlC;
    this.rlLeftMonth = rlLeftMonth;
    this.rlRightMonth = rlRightMonth;
    this.rvQuestion = rvQuestion;
    this.tvOpen = tvOpen;
    this.tvQuestion = tvQuestion;
    this.tvRecord = tvRecord;
    this.tvRule = tvRule;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable DailyQuestionViewModel viewModel);

  @Nullable
  public DailyQuestionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that adapters registered through DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component overload is deprecated; it passes the layout resource and parent straight to
    // inflateInternal.
    return ViewDataBinding.<ActivityDailyQuestionBinding>inflateInternal(inflater, R.layout.activity_daily_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyQuestionBinding>inflateInternal(inflater, R.layout.activity_daily_question, null, false, component);
  }

  public static ActivityDailyQuestionBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated activity_daily_question layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDailyQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this binding type.
    return (ActivityDailyQuestionBinding)bind(component, view, R.layout.activity_daily_question);
  }
}
