/*
 * Gives typed, non-null references to the views of the layout_share_item_bottem layout, so callers
 * can reach them without their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. Bind looks up all seventeen required children by id in a fixed order and
 * constructs an instance only once every lookup succeeds. The root itself must be a LinearLayout,
 * because bind casts it and getRoot returns it as one. Every field is final and set once in the
 * private constructor.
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

public final class LayoutShareItemBottemBinding implements ViewBinding {
  /**
   * Root of the inflated tree as handed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivHb;

  @NonNull
  public final ImageView ivPyq;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivWb;

  @NonNull
  public final ImageView ivWeb;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llHb;

  @NonNull
  public final LinearLayout llPyq;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llWb;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final LinearLayout llWx;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private LayoutShareItemBottemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull ImageView ivCopy, @NonNull ImageView ivHb,
      @NonNull ImageView ivPyq, @NonNull ImageView ivQq, @NonNull ImageView ivReport,
      @NonNull ImageView ivWb, @NonNull ImageView ivWeb, @NonNull ImageView ivWx,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llHb, @NonNull LinearLayout llPyq,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llReport, @NonNull LinearLayout llWb,
      @NonNull LinearLayout llWeb, @NonNull LinearLayout llWx) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivCopy = ivCopy;
    this.ivHb = ivHb;
    this.ivPyq = ivPyq;
    this.ivQq = ivQq;
    this.ivReport = ivReport;
    this.ivWb = ivWb;
    this.ivWeb = ivWeb;
    this.ivWx = ivWx;
    this.llCopy = llCopy;
    this.llHb = llHb;
    this.llPyq = llPyq;
    this.llQq = llQq;
    this.llReport = llReport;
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
  public static LayoutShareItemBottemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: with no parent the root gets no layout parameters from one
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareItemBottemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // instead of the layout's own root, and bind needs the latter; the parent, if any, still
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_share_item_bottem, parent, false);
    if (attachToParent) {
      // Attaching is a separate step; with attachToParent true and a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareItemBottemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break it names the view that
    // was missing.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the exception below.
    missingId: {
      id = R.id.btn_back;
      // The first null result stops the chain, so if several views are missing only the earliest
      // in this order is reported; a layout lacking both iv_copy and ll_wx fails on iv_copy.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_hb;
      ImageView ivHb = ViewBindings.findChildViewById(rootView, id);
      if (ivHb == null) {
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

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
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

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_hb;
      LinearLayout llHb = ViewBindings.findChildViewById(rootView, id);
      if (llHb == null) {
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

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutShareItemBottemBinding((LinearLayout) rootView, btnBack, ivCopy, ivHb,
          ivPyq, ivQq, ivReport, ivWb, ivWeb, ivWx, llCopy, llHb, llPyq, llQq, llReport, llWb,
          llWeb, llWx);
    }
    // Converts the numeric id into its full resource name, such as com.fenvinia.news:id/iv_copy,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
