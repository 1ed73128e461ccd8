/*
 * Gives typed access to the views of fragment_friend_subject_detail_layout: an app bar with a
 * toolbar, back and more buttons, a header image, title, info and follow texts, a content frame
 * and a list. The static inflate and bind overloads all route to ViewDataBinding with this layout
 * id, and those that take no component use DataBindingUtil's default one. The subclass locates the
 * eleven views and passes them to the constructor. The view model is stored here only through the
 * subclass's setViewModel.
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
 * Binding for R.layout.fragment_friend_subject_detail_layout.
 */
public abstract class FragmentFriendSubjectDetailLayoutBinding extends ViewDataBinding {
  /**
   * App bar found by the appbar id.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  /**
   * Frame found by the fl_content id; nothing in this binding adds children to it.
   */
  @NonNull
  public final android.widget.FrameLayout flContent;

  /**
   * Image view of the app's own MaskImageView type, found by the head_img id.
   */
  @NonNull
  public final com.fenvinia.news.view.MaskImageView headImg;

  /**
   * Plain image view found by img_back; this binding sets no click handling on it.
   */
  @NonNull
  public final android.widget.ImageView imgBack;

  /**
   * Found by img_right_more; like imgBack, it is given no listener here.
   */
  @NonNull
  public final android.widget.ImageView imgRightMore;

  /**
   * subject_follow, subject_info and subject_title are text views that get no bound values from
   * the subclass.
   */
  @NonNull
  public final android.widget.TextView subjectFollow;

  @NonNull
  public final android.widget.TextView subjectInfo;

  /**
   * List found by the subject_list id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView subjectList;

  @NonNull
  public final android.widget.TextView subjectTitle;

  /**
   * Toolbar found by the toolbar id; toolbarTitle below is a separate text view.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  /**
   * Null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.EPaiViewModel mViewModel;

  /**
   * The arguments follow the same order as the subclass's slots 1 to 11, so adding a view means
   * changing both classes.
   */
  protected FragmentFriendSubjectDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbar, android.widget.FrameLayout flContent, com.fenvinia.news.view.MaskImageView headImg, android.widget.ImageView imgBack, android.widget.ImageView imgRightMore, android.widget.TextView subjectFollow, android.widget.TextView subjectInfo, androidx.recyclerview.widget.RecyclerView subjectList, android.widget.TextView subjectTitle, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.flContent = flContent;
    this.headImg = headImg;
    this.imgBack = imgBack;
    this.imgRightMore = imgRightMore;
    this.subjectFollow = subjectFollow;
    this.subjectInfo = subjectInfo;
    this.subjectList = subjectList;
    this.subjectTitle = subjectTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.EPaiViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.EPaiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component.
   */
  @NonNull
  public static FragmentFriendSubjectDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendSubjectDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendSubjectDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_subject_detail_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FragmentFriendSubjectDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendSubjectDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendSubjectDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_subject_detail_layout, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static FragmentFriendSubjectDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_friend_subject_detail_layout.
   */
  @Deprecated
  public static FragmentFriendSubjectDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendSubjectDetailLayoutBinding)bind(component, view, R.layout.fragment_friend_subject_detail_layout);
  }
}
