/*
 * Binds the item_ai_chat_answer_hot_activity layout, a RelativeLayout root, to its content
 * container, RecyclerView and two TextViews. inflate builds the tree and bind looks each child up
 * by ID, throwing on the first one absent so that all four fields of an instance are non-null.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class ItemAiChatAnswerHotActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final TextView tvAiHint;

  @NonNull
  public final TextView tvHot;

  private ItemAiChatAnswerHotActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvHot, @NonNull TextView tvAiHint,
      @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rvHot = rvHot;
    this.tvAiHint = tvAiHint;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatAnswerHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatAnswerHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the addView below needs parent non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_chat_answer_hot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatAnswerHotActivityBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the four lookups in a fixed order; a null result breaks out with id still set
    // to that view's ID, so only the first missing view is named.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.tv_aiHint;
      TextView tvAiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAiHint == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout; any other root class fails here
      // with ClassCastException.
      return new ItemAiChatAnswerHotActivityBinding((RelativeLayout) rootView, llContent, rvHot,
          tvAiHint, tvHot);
    }
    // getResourceName maps the stored integer ID to its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
