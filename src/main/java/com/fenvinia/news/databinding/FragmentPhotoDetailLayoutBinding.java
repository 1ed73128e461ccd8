/*
 * Typed binding for the fragment_photo_detail_layout layout. It holds final references to the
 * layout's views and to the included top-bar binding, plus a bindable slot for a
 * CompoDetailViewModel. Callers get an instance from the static inflate or bind methods, which
 * pass this layout id to ViewDataBinding. A subclass fills the fields from the mapped view array
 * and implements setViewModel.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.youth.banner.Banner;

public abstract class FragmentPhotoDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView buttonDoowload;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * A binding object for the included top-bar layout, not a View; the bar's own views are reached
   * through its fields.
   */
  @NonNull
  public final LayoutBarPhotoAlbumBinding viewTopBar;

  /**
   * Starts null and is returned as is by getViewModel; only the subclass's setViewModel writes it.
   */
  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed slots to reserve; the subclass passes
   * 1, the slot it uses for the included top bar. Each view argument is stored exactly as passed.
   */
  protected FragmentPhotoDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, ImageView buttonDoowload, FrameLayout flContent,
      ConstraintLayout headLayout, TextView numberTitle, RelativeLayout rlTitle,
      TextView serviceListItemTitle, RelativeLayout titleLayout,
      LayoutBarPhotoAlbumBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.buttonDoowload = buttonDoowload;
    this.flContent = flContent;
    this.headLayout = headLayout;
    this.numberTitle = numberTitle;
    this.rlTitle = rlTitle;
    this.serviceListItemTitle = serviceListItemTitle;
    this.titleLayout = titleLayout;
    this.viewTopBar = viewTopBar;
  }

  /**
   * The subclass stores whatever it is given, so passing null clears the model reference.
   */
  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent: the deprecated overload passes a null root and attachToRoot false, so
   * the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static FragmentPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_detail_layout, null, false, dataBindingComponent);
  }

  /**
   * With attachToRoot true the inflated tree is added to root at once; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<FragmentPhotoDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_photo_detail_layout, root, attachToRoot, dataBindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_photo_detail_layout; the cast assumes the view
   * came from that layout.
   */
  public static FragmentPhotoDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    return (FragmentPhotoDetailLayoutBinding)bind(dataBindingComponent, view, R.layout.fragment_photo_detail_layout);
  }
}
