/*
 * Gives typed access to the music list layout: a hint panel with its text, a list, and two
 * included layouts. The included layouts are a sound player and a top bar, each exposed as its own
 * binding. The layout has no bindable variable, so the class holds only view references. The
 * static factories inflate activity_music_list or bind to an existing view of it. They route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the default
 * component is used when none is given.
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
 * Binding for R.layout.activity_music_list.
 */
public abstract class ActivityMusicListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlHintPanel;

  @NonNull
  public final android.widget.TextView rlHintText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Binding of the included audio layout, not a plain view. The subclass keeps it in step with its
   * own invalidations and rebinds.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutAudioBinding viewSoundPlayer;

  /**
   * Binding of the included top bar layout, driven the same way as viewSoundPlayer.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  /**
   * Receives the plain views and both included bindings after the subclass has mapped them out of
   * the inflated tree.
   */
  protected ActivityMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlHintPanel, android.widget.TextView rlHintText, androidx.recyclerview.widget.RecyclerView rv, com.fenvinia.news.databinding.LayoutAudioBinding viewSoundPlayer, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHintPanel = rlHintPanel;
    this.rlHintText = rlHintText;
    this.rv = rv;
    this.viewSoundPlayer = viewSoundPlayer;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMusicListBinding>inflateInternal(inflater, R.layout.activity_music_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the returned root is detached.
    return ViewDataBinding.<ActivityMusicListBinding>inflateInternal(inflater, R.layout.activity_music_list, null, false, component);
  }

  public static ActivityMusicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMusicListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library choosing the binding class registered for the
    // activity_music_list layout id.
    return (ActivityMusicListBinding)bind(component, view, R.layout.activity_music_list);
  }
}
