/*
 * Holds typed references to the views of the fragment_audio_video_column layout and a bindable
 * AudioVideoViewModel reference. It also offers the static inflate and bind entry points for that
 * layout. Callers create an instance through an inflate overload, or through bind on an existing
 * root, and then hand over the model through setViewModel. The setter is abstract, so storing the
 * model is left to the concrete subclass, while getViewModel just reads mViewModel back. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated ones.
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
 * Binding for R.layout.fragment_audio_video_column.
 */
public abstract class FragmentAudioVideoColumnBinding extends ViewDataBinding {
  /**
   * banner, newsColumnListView and newsPager come from third-party and AndroidX widget classes, so
   * the layout must declare exactly these types for the casts to succeed.
   */
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final android.widget.ImageView btnCamera;

  @NonNull
  public final android.widget.ImageView imgSearchVideo;

  @NonNull
  public final com.google.android.material.tabs.TabLayout newsColumnListView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 newsPager;

  /**
   * searchTv and statusBar are typed as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final android.view.View searchTv;

  @NonNull
  public final android.view.View statusBar;

  @Bindable
  protected com.fenvinia.news.viewmodel.AudioVideoViewModel mViewModel;

  /**
   * Stores the seven views in field order; the base constructor receives the binding component,
   * root and observable count.
   */
  protected FragmentAudioVideoColumnBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, android.widget.ImageView btnCamera, android.widget.ImageView imgSearchVideo, com.google.android.material.tabs.TabLayout newsColumnListView, androidx.viewpager2.widget.ViewPager2 newsPager, android.view.View searchTv, android.view.View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnCamera = btnCamera;
    this.imgSearchVideo = imgSearchVideo;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.searchTv = searchTv;
    this.statusBar = statusBar;
  }

  /**
   * Abstract, so every concrete binding decides how a new model is stored and whether it triggers
   * a refresh.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.AudioVideoViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.AudioVideoViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentAudioVideoColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioVideoColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation funnels through inflateInternal with the fixed layout id.
    return ViewDataBinding.<FragmentAudioVideoColumnBinding>inflateInternal(inflater, R.layout.fragment_audio_video_column, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioVideoColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioVideoColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioVideoColumnBinding>inflateInternal(inflater, R.layout.fragment_audio_video_column, null, false, component);
  }

  public static FragmentAudioVideoColumnBinding bind(@NonNull View view) {
    // Wraps an already inflated root in this binding type using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioVideoColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast on the result holds only when the view was inflated from this layout.
    return (FragmentAudioVideoColumnBinding)bind(component, view, R.layout.fragment_audio_video_column);
  }
}
