/*
 * Binds the item_ai_chat_answer_default layout, a LinearLayout root, to typed fields for its copy
 * icon, two divider views, related-items container and list, detail link and six TextViews.
 * inflate creates the tree and bind resolves each child by ID in a fixed order, jumping to a
 * single throw on the first absent one. A returned instance therefore has every public field
 * non-null, and llRoot is the same object as the root returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class ItemAiChatAnswerDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final View lineReasonContent;

  @NonNull
  public final LinearLayout llRelated;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlGoDetail;

  @NonNull
  public final RecyclerView rvRelated;

  @NonNull
  public final TextView tvAiHint;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvReasonContent;

  @NonNull
  public final TextView tvRelatedHint;

  @NonNull
  public final TextView tvStartAnswer;

  @NonNull
  public final View viewLine;

  private ItemAiChatAnswerDefaultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull View lineReasonContent, @NonNull LinearLayout llRelated,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlGoDetail,
      @NonNull RecyclerView rvRelated, @NonNull TextView tvAiHint, @NonNull TextView tvContent,
      @NonNull TextView tvGoDetail, @NonNull TextView tvReasonContent,
      @NonNull TextView tvRelatedHint, @NonNull TextView tvStartAnswer, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.lineReasonContent = lineReasonContent;
    this.llRelated = llRelated;
    this.llRoot = llRoot;
    this.rlGoDetail = rlGoDetail;
    this.rvRelated = rvRelated;
    this.tvAiHint = tvAiHint;
    this.tvContent = tvContent;
    this.tvGoDetail = tvGoDetail;
    this.tvReasonContent = tvReasonContent;
    this.tvRelatedHint = tvRelatedHint;
    this.tvStartAnswer = tvStartAnswer;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatAnswerDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatAnswerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; because attaching is done manually,
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_chat_answer_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatAnswerDefaultBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was missing; if
    // tv_content and view_line are both absent, tv_content is reported because it is looked up
    // first.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.line_reasonContent;
      // Typed as plain View, so any widget class carrying this ID passes the lookup; the same
      // holds for view_line.
      View lineReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (lineReasonContent == null) {
        break missingId;
      }

      id = R.id.ll_related;
      LinearLayout llRelated = ViewBindings.findChildViewById(rootView, id);
      if (llRelated == null) {
        break missingId;
      }

      // llRoot is the root cast, not a lookup, since findChildViewById only searches below
      // rootView; it cannot trigger the missing-view break, only a ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_goDetail;
      RelativeLayout rlGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlGoDetail == null) {
        break missingId;
      }

      id = R.id.rv_related;
      // The lookup casts to the androidx RecyclerView at assignment, so a view of a different
      // class under rv_related throws ClassCastException rather than breaking out.
      RecyclerView rvRelated = ViewBindings.findChildViewById(rootView, id);
      if (rvRelated == null) {
        break missingId;
      }

      id = R.id.tv_aiHint;
      TextView tvAiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAiHint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goDetail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_reasonContent;
      TextView tvReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonContent == null) {
        break missingId;
      }

      id = R.id.tv_relatedHint;
      TextView tvRelatedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedHint == null) {
        break missingId;
      }

      id = R.id.tv_startAnswer;
      TextView tvStartAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAnswer == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Both rootView and llRoot are passed; they are the one LinearLayout, cast twice.
      return new ItemAiChatAnswerDefaultBinding((LinearLayout) rootView, ivCopy, lineReasonContent,
          llRelated, llRoot, rlGoDetail, rvRelated, tvAiHint, tvContent, tvGoDetail,
          tvReasonContent, tvRelatedHint, tvStartAnswer, viewLine);
    }
    // Converts the stored ID to a package:type/entry name for the exception message, such as
    // id/tv_startAnswer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
