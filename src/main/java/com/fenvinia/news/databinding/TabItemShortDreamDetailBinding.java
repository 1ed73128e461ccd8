/*
 * Holds typed references to the views of one inflated tab_item_short_dream_detail layout: a
 * RelativeLayout root, two LinearLayouts, four RecyclerViews and a TextView. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks up all seven children by id in a fixed
 * order. It returns the holder only when every lookup succeeds, and otherwise throws naming the
 * first id not found. The holder only stores the views; it does not configure the RecyclerViews.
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

/**
 * Every public field is non-null once constructed, because bind reaches the constructor only after
 * all seven lookups returned a view.
 */
public final class TabItemShortDreamDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvDes;

  private TabItemShortDreamDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTab1, @NonNull LinearLayout llTab2, @NonNull RecyclerView rvChild,
      @NonNull RecyclerView rvGroup, @NonNull RecyclerView rvRecommend,
      @NonNull RecyclerView rvTag, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.rvChild = rvChild;
    this.rvGroup = rvGroup;
    this.rvRecommend = rvRecommend;
    this.rvTag = rvTag;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemShortDreamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemShortDreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent supplies layout parameters without gaining the
    // child. addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.tab_item_short_dream_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemShortDreamDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still naming it.
    int id;
    missingId: {
      // The lookups run in this order: ll_tab1, ll_tab2, rv_child, rv_group, rv_recommend, rv_tag,
      // tv_des. id is reassigned before each one so that a break leaves it on the failing child.
      id = R.id.ll_tab1;
      LinearLayout llTab1 = ViewBindings.findChildViewById(rootView, id);
      if (llTab1 == null) {
        break missingId;
      }

      id = R.id.ll_tab2;
      LinearLayout llTab2 = ViewBindings.findChildViewById(rootView, id);
      if (llTab2 == null) {
        break missingId;
      }

      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other type throws ClassCastException here even
      // after all seven children were found.
      return new TabItemShortDreamDetailBinding((RelativeLayout) rootView, llTab1, llTab2, rvChild,
          rvGroup, rvRecommend, rvTag, tvDes);
    }
    // Example: if ll_tab1, ll_tab2 and rv_child are found but rv_group is not, id equals
    // R.id.rv_group. The message names rv_group, and the three later views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
