/*
 * Typed view holder for fragment_live_detail_layout. Final fields reference the header, player,
 * live-status panels, countdown texts, tabs, pager, web view and content frames. They also hold
 * the binding of the included top bar and an optional CompoDetailViewModel. The static inflate and
 * bind methods pass this layout's id to the data binding library, and the concrete subclass's
 * constructor fills the fields from the mapped view array. The fields never change after
 * construction, so callers can cache them.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.view.PlayVideo;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

/**
 * The only subclass shown, FragmentLiveDetailLayoutBindingImpl, supplies setViewModel and the
 * rebind logic. This type only holds the references and the model field.
 */
public abstract class FragmentLiveDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coor;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flFull;

  /**
   * This is the layout's root view: the subclass takes it from slot 0 of the mapped array, not
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView itemSum;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivFooterType;

  @NonNull
  public final ImageView ivIconWait;

  @NonNull
  public final ImageView ivLiveMainPic;

  /**
   * Held as a plain View, not an ImageView, so only View methods are available on it.
   */
  @NonNull
  public final View ivMiddleLine;

  /**
   * Typed as TextView, so text setters apply to it, not image setters.
   */
  @NonNull
  public final TextView ivSubcribeForeshowButton;

  @NonNull
  public final ImageView ivSum;

  @NonNull
  public final ImageView ivTextLiveMainPic;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivVideoForeshowLivingMiddle;

  /**
   * Also a TextView, so time text is set on it directly.
   */
  @NonNull
  public final TextView ivVideoForeshowTime;

  @NonNull
  public final ImageView ivVideoNowLivingHint;

  @NonNull
  public final ImageView ivVideoRollbackHint;

  @NonNull
  public final RelativeLayout liveSubcribePanel;

  @NonNull
  public final ViewPager2 newsPager;

  /**
   * Custom PlayVideo view from this app's view package. Its playback methods are defined in that
   * class.
   */
  @NonNull
  public final PlayVideo player;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlOrderNum;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RecyclerView rvLiveLink;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFooterType;

  @NonNull
  public final TextView tvForeshowCountdownDay;

  /**
   * The hint fields present are numbered 1, 2, 3, 5 and 6. In the layout's slot order they
   * alternate with the values: hint1, day, hint2, hour, hint3, minute, hint5, second, hint6.
   */
  @NonNull
  public final TextView tvForeshowCountdownHint1;

  @NonNull
  public final TextView tvForeshowCountdownHint2;

  @NonNull
  public final TextView tvForeshowCountdownHint3;

  @NonNull
  public final TextView tvForeshowCountdownHint5;

  @NonNull
  public final TextView tvForeshowCountdownHint6;

  @NonNull
  public final TextView tvForeshowCountdownHour;

  @NonNull
  public final TextView tvForeshowCountdownMin;

  @NonNull
  public final TextView tvForeshowCountdownSecond;

  @NonNull
  public final TextView tvForeshowHint;

  @NonNull
  public final TextView tvForeshowTitle;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView txtVideoRollbackHint;

  @NonNull
  public final LinearLayout videoForeshowCountdown;

  @NonNull
  public final RelativeLayout videoForeshowLiving;

  @NonNull
  public final RelativeLayout videoForeshowLivingMiddle;

  @NonNull
  public final RelativeLayout videoLayoutSum;

  @NonNull
  public final RelativeLayout videoNowLiving;

  @NonNull
  public final TextView videoNowLivingHint;

  @NonNull
  public final RelativeLayout videoRollbackLiving;

  /**
   * This is the binding object of the included top-bar layout, not a View, so its views are
   * reached through its own fields. The subclass forwards invalidation, lifecycle owner and
   * pending-binding checks to it.
   */
  @NonNull
  public final LayoutBarBlackLiveBinding viewTopBar;

  /**
   * A platform WebView held like the other views. No settings are applied to it in this class.
   */
  @NonNull
  public final WebView webViewLink;

  /**
   * Written only by the subclass's setViewModel and null until then.
   */
  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * Parameters follow the alphabetical field order, not the layout's view order. The subclass
   * passes each parameter the array slot mapped from that view's id.
   */
  protected FragmentLiveDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coor, FrameLayout flContent, FrameLayout flFull,
      ConstraintLayout headLayout, TextView itemSum, ImageView ivAd, ImageView ivFooterType,
      ImageView ivIconWait, ImageView ivLiveMainPic, View ivMiddleLine,
      TextView ivSubcribeForeshowButton, ImageView ivSum, ImageView ivTextLiveMainPic,
      ImageView ivType, ImageView ivVideoForeshowLivingMiddle, TextView ivVideoForeshowTime,
      ImageView ivVideoNowLivingHint, ImageView ivVideoRollbackHint,
      RelativeLayout liveSubcribePanel, ViewPager2 newsPager, PlayVideo player,
      RelativeLayout rlFooter, RelativeLayout rlOrderNum, RelativeLayout rlType,
      RecyclerView rvLiveLink, TabLayout tabLayout, TextView tvFooterType,
      TextView tvForeshowCountdownDay, TextView tvForeshowCountdownHint1,
      TextView tvForeshowCountdownHint2, TextView tvForeshowCountdownHint3,
      TextView tvForeshowCountdownHint5, TextView tvForeshowCountdownHint6,
      TextView tvForeshowCountdownHour, TextView tvForeshowCountdownMin,
      TextView tvForeshowCountdownSecond, TextView tvForeshowHint, TextView tvForeshowTitle,
      TextView tvOrderNum, TextView tvType, TextView txtVideoRollbackHint,
      LinearLayout videoForeshowCountdown, RelativeLayout videoForeshowLiving,
      RelativeLayout videoForeshowLivingMiddle, RelativeLayout videoLayoutSum,
      RelativeLayout videoNowLiving, TextView videoNowLivingHint,
      RelativeLayout videoRollbackLiving, LayoutBarBlackLiveBinding viewTopBar,
      WebView webViewLink) {
    // Stores the root and the local field count in the library base class before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coor = coor;
    this.flContent = flContent;
    this.flFull = flFull;
    this.headLayout = headLayout;
    this.itemSum = itemSum;
    this.ivAd = ivAd;
    this.ivFooterType = ivFooterType;
    this.ivIconWait = ivIconWait;
    this.ivLiveMainPic = ivLiveMainPic;
    this.ivMiddleLine = ivMiddleLine;
    this.ivSubcribeForeshowButton = ivSubcribeForeshowButton;
    this.ivSum = ivSum;
    this.ivTextLiveMainPic = ivTextLiveMainPic;
    this.ivType = ivType;
    this.ivVideoForeshowLivingMiddle = ivVideoForeshowLivingMiddle;
    this.ivVideoForeshowTime = ivVideoForeshowTime;
    this.ivVideoNowLivingHint = ivVideoNowLivingHint;
    this.ivVideoRollbackHint = ivVideoRollbackHint;
    this.liveSubcribePanel = liveSubcribePanel;
    this.newsPager = newsPager;
    this.player = player;
    this.rlFooter = rlFooter;
    this.rlOrderNum = rlOrderNum;
    this.rlType = rlType;
    this.rvLiveLink = rvLiveLink;
    this.tabLayout = tabLayout;
    this.tvFooterType = tvFooterType;
    this.tvForeshowCountdownDay = tvForeshowCountdownDay;
    this.tvForeshowCountdownHint1 = tvForeshowCountdownHint1;
    this.tvForeshowCountdownHint2 = tvForeshowCountdownHint2;
    this.tvForeshowCountdownHint3 = tvForeshowCountdownHint3;
    this.tvForeshowCountdownHint5 = tvForeshowCountdownHint5;
    this.tvForeshowCountdownHint6 = tvForeshowCountdownHint6;
    this.tvForeshowCountdownHour = tvForeshowCountdownHour;
    this.tvForeshowCountdownMin = tvForeshowCountdownMin;
    this.tvForeshowCountdownSecond = tvForeshowCountdownSecond;
    this.tvForeshowHint = tvForeshowHint;
    this.tvForeshowTitle = tvForeshowTitle;
    this.tvOrderNum = tvOrderNum;
    this.tvType = tvType;
    this.txtVideoRollbackHint = txtVideoRollbackHint;
    this.videoForeshowCountdown = videoForeshowCountdown;
    this.videoForeshowLiving = videoForeshowLiving;
    this.videoForeshowLivingMiddle = videoForeshowLivingMiddle;
    this.videoLayoutSum = videoLayoutSum;
    this.videoNowLiving = videoNowLiving;
    this.videoNowLivingHint = videoNowLivingHint;
    this.videoRollbackLiving = videoRollbackLiving;
    this.viewTopBar = viewTopBar;
    this.webViewLink = webViewLink;
  }

  /**
   * Implemented by the subclass. The one shown only stores the reference.
   */
  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentLiveDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. The layout id selects both the layout and the binding
    // class the library returns.
    return ViewDataBinding.<FragmentLiveDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_detail_layout, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentLiveDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the inflated tree is returned detached.
    return ViewDataBinding.<FragmentLiveDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_detail_layout, null, false, component);
  }

  /**
   * For a view already inflated from fragment_live_detail_layout, in place of inflating a new one.
   */
  @NonNull
  public static FragmentLiveDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create for the given view.
    return (FragmentLiveDetailLayoutBinding)bind(component, view, R.layout.fragment_live_detail_layout);
  }
}
