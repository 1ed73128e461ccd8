/*
 * Binds the invite-code share dialog layout. inflate builds R.layout.dialog_invite_code_share and
 * passes its root to bind. bind looks up ivCode, an ImageView and a LinearLayout for each of pyq,
 * qq, wb, web and wx, then llb and the two TextViews, before calling the private constructor.
 * Several ids here, such as iv_pyq and tv_cancel, also appear in other bindings. Lookups only
 * search this binding's own tree, so the shared ids do not reach views in another dialog.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class DialogInviteCodeShareBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here; bind casts to this type and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCode;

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

  @NonNull
  public final LinearLayout llb;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances exist only after bind has found all fourteen child views.
   */
  private DialogInviteCodeShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCode,
      @NonNull ImageView ivPyq, @NonNull ImageView ivQq, @NonNull ImageView ivWb,
      @NonNull ImageView ivWeb, @NonNull ImageView ivWx, @NonNull LinearLayout llPyq,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llWb, @NonNull LinearLayout llWeb,
      @NonNull LinearLayout llWx, @NonNull LinearLayout llb, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCode = ivCode;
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
    this.llb = llb;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteCodeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteCodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching is done by hand so that bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_invite_code_share, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteCodeShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are fourteen lookups in fixed order, from ivCode through tv_title. When one returns
    // null, the break skips the constructor and id still holds the failing id. For example, if the
    // first thirteen are found and tv_title is not, the exception names tv_title.
    missingId: {
      id = R.id.ivCode;
      // If the tree holds more than one view with this id, the first one the search reaches is
      // bound.
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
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

      id = R.id.llb;
      LinearLayout llb = ViewBindings.findChildViewById(rootView, id);
      if (llb == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new DialogInviteCodeShareBinding((RelativeLayout) rootView, ivCode, ivPyq, ivQq, ivWb,
          ivWeb, ivWx, llPyq, llQq, llWb, llWeb, llWx, llb, tvCancel, tvTitle);
    }
    // getResourceName makes the failing id readable in the message, and throws if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
