/*
 * Binds the dialog_comment_long_click layout, whose LinearLayout root holds three LinearLayout
 * children that callers reach through the public fields. The inflate overloads create the tree and
 * delegate to bind, which resolves lL_replay, ll_copy and ll_report in that order and throws on
 * the first one it cannot find.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class DialogCommentLongClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lLReplay;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llReport;

  private DialogCommentLongClickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lLReplay, @NonNull LinearLayout llCopy, @NonNull LinearLayout llReport) {
    this.rootView = rootView;
    this.lLReplay = lLReplay;
    this.llCopy = llCopy;
    this.llReport = llReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent supplies layout params but the result stays the
    // inflated root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_comment_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentLongClickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the code after this block can name whichever view was
    // missing first.
    missingId: {
      id = R.id.lL_replay;
      LinearLayout lLReplay = ViewBindings.findChildViewById(rootView, id);
      if (lLReplay == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      // Fails with ClassCastException if the supplied view is not a LinearLayout.
      return new DialogCommentLongClickBinding((LinearLayout) rootView, lLReplay, llCopy, llReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
