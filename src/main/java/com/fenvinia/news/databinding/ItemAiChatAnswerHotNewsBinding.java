/*
 * Binds the item_ai_chat_answer_hot_news layout, a RelativeLayout root, to a content container, a
 * detail-link container, a RecyclerView and three TextViews. inflate creates the tree and bind
 * resolves the six children by ID in order, throwing on the first absent one. Every public field
 * of a returned instance is therefore non-null.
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

public final class ItemAiChatAnswerHotNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlGoDetail;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final TextView tvAiHint;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvHot;

  private ItemAiChatAnswerHotNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlGoDetail,
      @NonNull RecyclerView rvHot, @NonNull TextView tvAiHint, @NonNull TextView tvGoDetail,
      @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rlGoDetail = rlGoDetail;
    this.rvHot = rvHot;
    this.tvAiHint = tvAiHint;
    this.tvGoDetail = tvGoDetail;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatAnswerHotNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatAnswerHotNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params of the inflated root; attaching is manual, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_chat_answer_hot_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatAnswerHotNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching; a null result breaks out of this block,
    // leaving id naming that view. With rl_goDetail and tv_hot both absent, rl_goDetail is
    // reported since it is searched earlier.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_goDetail;
      RelativeLayout rlGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlGoDetail == null) {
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

      id = R.id.tv_goDetail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root class throws
      // ClassCastException here instead of the missing-view error.
      return new ItemAiChatAnswerHotNewsBinding((RelativeLayout) rootView, llContent, rlGoDetail,
          rvHot, tvAiHint, tvGoDetail, tvHot);
    }
    // Builds a readable package:type/entry name from the stored ID, for example id/tv_goDetail,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
