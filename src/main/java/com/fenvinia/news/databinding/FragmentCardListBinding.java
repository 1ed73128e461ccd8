/*
 * Holds typed references to the views of the fragment_card_list layout and two bindable
 * CompoDetailViewModel slots, and offers static factories that create or attach a binding for that
 * layout. The inflate overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads, which call ViewDataBinding.inflateInternal with
 * R.layout.fragment_card_list. bind does the same for a view that is already inflated. A concrete
 * subclass supplies every view through the protected constructor and implements the two abstract
 * setters.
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

import com.lorronex.view.VerticalTransitionLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.youth.banner.Banner;

public abstract class FragmentCardListBinding extends ViewDataBinding {
  @NonNull
  public final Banner cardBanner;

  @NonNull
  public final ImageView cardIv;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final LinearLayout consoleLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View flContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final VerticalTransitionLayout introduction;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final VerticalTransitionLayout title;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtZanNum;

  /**
   * A nested binding for an included layout rather than a view; the included views are reached
   * through it, and its pending work is tied to this binding by the subclass.
   */
  @NonNull
  public final LayoutSoundBinding viewSoundPlayer;

  @NonNull
  public final ImageView zanIv;

  /**
   * Both slots hold the same view-model type and are set independently; each stays null until its
   * setter stores a value.
   */
  @Bindable
  protected CompoDetailViewModel mCompoDetailModel;

  @Bindable
  protected CompoDetailViewModel mViewModel;

  /**
   * Each view argument must be the instance found in the layout for the matching id, because the
   * fields are final and declared non-null; _localFieldCount tells ViewDataBinding how many
   * observed fields the subclass tracks.
   */
  protected FragmentCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner cardBanner, ImageView cardIv, RelativeLayout cardLayout, ImageView collectIv,
      ImageView commentIv, LinearLayout consoleLayout, View flContent, ImageView imgBack,
      VerticalTransitionLayout introduction, ImageView playIv, ImageView shareIv,
      VerticalTransitionLayout title, TextView txtCommentNum, TextView txtZanNum,
      LayoutSoundBinding viewSoundPlayer, ImageView zanIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBanner = cardBanner;
    this.cardIv = cardIv;
    this.cardLayout = cardLayout;
    this.collectIv = collectIv;
    this.commentIv = commentIv;
    this.consoleLayout = consoleLayout;
    this.flContent = flContent;
    this.imgBack = imgBack;
    this.introduction = introduction;
    this.playIv = playIv;
    this.shareIv = shareIv;
    this.title = title;
    this.txtCommentNum = txtCommentNum;
    this.txtZanNum = txtZanNum;
    this.viewSoundPlayer = viewSoundPlayer;
    this.zanIv = zanIv;
  }

  public abstract void setCompoDetailModel(@Nullable CompoDetailViewModel compoDetailModel);

  @Nullable
  public CompoDetailViewModel getCompoDetailModel() {
    return mCompoDetailModel;
  }

  public abstract void setViewModel(@Nullable CompoDetailViewModel viewModel);

  @Nullable
  public CompoDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters for the new root view.
   */
  @NonNull
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardListBinding>inflateInternal(inflater, R.layout.fragment_card_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardListBinding>inflateInternal(inflater, R.layout.fragment_card_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_card_list; the binding is looked up by that
   * layout id.
   */
  public static FragmentCardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCardListBinding)bind(component, view, R.layout.fragment_card_list);
  }
}
