/*
 * Binds the image-share dialog layout to typed fields. inflate builds the tree from
 * R.layout.dialog_image_share and passes its root to bind. bind resolves btnBack, consoleLayout,
 * image and an ImageView plus a LinearLayout for each of the suffixes pyq, qq, wb, web and wx,
 * then calls the private constructor. Every field is final and non-null once an instance exists,
 * so callers never need null checks on them.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class DialogImageShareBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with a different root type cannot be bound by
   * this class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout rather than a button class, so any click handling attaches to this
   * container view.
   */
  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout consoleLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPyq;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWb;

  @NonNull
  public final ImageView ivWeb;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llPyq;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWb;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final LinearLayout llWx;

  /**
   * Only bind calls this, after each lookup has returned a view.
   */
  private DialogImageShareBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull LinearLayout consoleLayout, @NonNull ImageView image, @NonNull ImageView ivPyq,
      @NonNull ImageView ivQq, @NonNull ImageView ivWb, @NonNull ImageView ivWeb,
      @NonNull ImageView ivWx, @NonNull LinearLayout llPyq, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llWb, @NonNull LinearLayout llWeb, @NonNull LinearLayout llWx) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.consoleLayout = consoleLayout;
    this.image = image;
    this.ivPyq = ivPyq;
    this.ivQq = ivQq;
    this.ivWb = ivWb;
    this.ivWeb = ivWeb;
    this.ivWx = ivWx;
    this.llPyq = llPyq;
    this.llQq = llQq;
    this.llWb = llWb;
    this.llWeb = llWeb;
    this.llWx = llWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done below so that the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_image_share, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result breaks out with id naming that
    // view. The block makes thirteen lookups; a failure at ll_wx, for instance, means the twelve
    // before it were all found.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.console_layout;
      LinearLayout consoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (consoleLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_pyq;
      ImageView ivPyq = ViewBindings.findChildViewById(rootView, id);
      if (ivPyq == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wb;
      ImageView ivWb = ViewBindings.findChildViewById(rootView, id);
      if (ivWb == null) {
        break missingId;
      }

      id = R.id.iv_web;
      ImageView ivWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.ll_pyq;
      LinearLayout llPyq = ViewBindings.findChildViewById(rootView, id);
      if (llPyq == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_wb;
      LinearLayout llWb = ViewBindings.findChildViewById(rootView, id);
      if (llWb == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogImageShareBinding((LinearLayout) rootView, btnBack, consoleLayout, image,
          ivPyq, ivQq, ivWb, ivWeb, ivWx, llPyq, llQq, llWb, llWeb, llWx);
    }
    // The message carries the resolved resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
