/*
 * Exposes the views of the fragment_audio_spacial_detail layout as typed public fields and
 * supplies the static factories that create a binding for it. The inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a view already
 * inflated from it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated sibling. The constructor
 * only stores the views it is handed, so the concrete subclass decides which view ends up in which
 * field. The layout declares no variables, so this class has no variable setter or getter.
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
 * Binding for R.layout.fragment_audio_spacial_detail.
 */
public abstract class FragmentAudioSpacialDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null: it is assigned once in the constructor and stays valid
   * for the life of the binding. The field names, including rlCllection, follow the view ids in
   * the layout.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.RelativeLayout rlCllection;

  @NonNull
  public final android.widget.RelativeLayout rlComment;

  @NonNull
  public final android.widget.RelativeLayout rlLike;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAudio;

  @NonNull
  public final android.widget.TextView tvCollection;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvLike;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The views arrive in field order. _localFieldCount tells the base class how many observable
   * slots to reserve.
   */
  protected FragmentAudioSpacialDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView ivCover, android.widget.ImageView ivShare, android.widget.RelativeLayout rlCllection, android.widget.RelativeLayout rlComment, android.widget.RelativeLayout rlLike, androidx.recyclerview.widget.RecyclerView rvAudio, android.widget.TextView tvCollection, android.widget.TextView tvCount, android.widget.TextView tvDes, android.widget.TextView tvLike, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivShare = ivShare;
    this.rlCllection = rlCllection;
    this.rlComment = rlComment;
    this.rlLike = rlLike;
    this.rvAudio = rvAudio;
    this.tvCollection = tvCollection;
    this.tvCount = tvCount;
    this.tvDes = tvDes;
    this.tvLike = tvLike;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static FragmentAudioSpacialDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed straight to inflateInternal, which inflates the fixed layout resource
   * and returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentAudioSpacialDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioSpacialDetailBinding>inflateInternal(inflater, R.layout.fragment_audio_spacial_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the root view gets no parent layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentAudioSpacialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioSpacialDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false here matches inflate(inflater, null, false, component).
    return ViewDataBinding.<FragmentAudioSpacialDetailBinding>inflateInternal(inflater, R.layout.fragment_audio_spacial_detail, null, false, component);
  }

  /**
   * The view is expected to be the root of a view tree inflated from this layout.
   */
  public static FragmentAudioSpacialDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioSpacialDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding class registered for this layout id.
    return (FragmentAudioSpacialDetailBinding)bind(component, view, R.layout.fragment_audio_spacial_detail);
  }
}
