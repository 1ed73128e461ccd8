/*
 * Presents the views of activity_pretty_pictures_up_load as final fields, plus viewTopBar, the
 * nested binding of an included layout, and a bindable UpLoadViewModel. The static inflate and
 * bind methods reach the data binding library, which builds the concrete subclass and passes the
 * views and the nested binding into the protected constructor. setViewModel is left to subclasses,
 * and getViewModel reads mViewModel back.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.UpLoadViewModel;

@SuppressWarnings("ALL")
public abstract class ActivityPrettyPicturesUpLoadBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView fontNum;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tvAddExplain;

  @NonNull
  public final TextView tvAddTitle;

  /**
   * A plain View, so only generic View properties apply to it.
   */
  @NonNull
  public final View view;

  /**
   * Stays null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected UpLoadViewModel mViewModel;

  /**
   * viewTopBar, the last parameter, is a binding object rather than a view. It gives access to the
   * included layout's own views.
   */
  protected ActivityPrettyPicturesUpLoadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etTitle, TextView fontNum, ImageView ivAdd, RecyclerView rv,
      NestedScrollView scroll, Button submit, TextView tvAddExplain, TextView tvAddTitle, View view,
      LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.fontNum = fontNum;
    this.ivAdd = ivAdd;
    this.rv = rv;
    this.scroll = scroll;
    this.submit = submit;
    this.tvAddExplain = tvAddExplain;
    this.tvAddTitle = tvAddTitle;
    this.view = view;
    // The final field is assigned here even though it is declared below the constructor. Java
    // allows a field declaration anywhere in the class body.
    this.viewTopBar = viewTopBar;
  }

  /**
   * Binding of the included top bar. Its views are reached through this object, not through fields
   * on this class.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  public abstract void setViewModel(@Nullable UpLoadViewModel viewModel);

  /**
   * Returns the stored reference without rebinding, or null if none was set.
   */
  @Nullable
  public UpLoadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPrettyPicturesUpLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  @Deprecated
  public static ActivityPrettyPicturesUpLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrettyPicturesUpLoadBinding>inflateInternal(inflater, R.layout.activity_pretty_pictures_up_load, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrettyPicturesUpLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached. The caller must add the returned root view to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static ActivityPrettyPicturesUpLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrettyPicturesUpLoadBinding>inflateInternal(inflater, R.layout.activity_pretty_pictures_up_load, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_pretty_pictures_up_load.
   */
  public static ActivityPrettyPicturesUpLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrettyPicturesUpLoadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPrettyPicturesUpLoadBinding)bind(component, view, R.layout.activity_pretty_pictures_up_load);
  }
}
