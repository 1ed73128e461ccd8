/*
 * Binds the views of the layout_share_paper_item_bottem layout, including an embedded WebView, to
 * typed final fields. inflate creates the tree and passes the root to bind. Bind resolves thirteen
 * required children by id in a fixed order and builds the instance only if none is missing;
 * otherwise it throws with the name of the first missing id. getRoot hands back the root, which
 * bind requires to be a LinearLayout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class LayoutSharePaperItemBottemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout consoleLayout;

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
   * Looked up last, so a layout missing only this view still runs every earlier lookup before
   * failing.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private; reached only from bind, after each argument has been checked for null.
   */
  private LayoutSharePaperItemBottemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull LinearLayout consoleLayout,
      @NonNull ImageView ivPyq, @NonNull ImageView ivQq, @NonNull ImageView ivWb,
      @NonNull ImageView ivWeb, @NonNull ImageView ivWx, @NonNull LinearLayout llPyq,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llWb, @NonNull LinearLayout llWeb,
      @NonNull LinearLayout llWx, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.consoleLayout = consoleLayout;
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
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePaperItemBottemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePaperItemBottemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns the layout's own root rather than the parent; a given
    // parent still provides layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_share_paper_item_bottem, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePaperItemBottemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so on failure it identifies the missing view.
    int id;
    // Any break jumps past the return to the exception that follows the block.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.console_layout;
      // Same lookup pattern as btn_back: a null here reports console_layout even if later views
      // are also missing.
      LinearLayout consoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (consoleLayout == null) {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; throws ClassCastException if the root is not
      // a LinearLayout.
      return new LayoutSharePaperItemBottemBinding((LinearLayout) rootView, btnBack, consoleLayout,
          ivPyq, ivQq, ivWb, ivWeb, ivWx, llPyq, llQq, llWb, llWeb, llWx, webView);
    }
    // getResourceName yields the full name, for example com.fenvinia.news:id/webView, and itself
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
