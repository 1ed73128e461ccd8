/*
 * Gives typed references to the views of the friend_subject_list layout: an icon, a title, a
 * more-layout and two RecyclerViews. The inflate overloads build the tree from
 * R.layout.friend_subject_list and pass its root to bind. bind finds each child by id, stops at
 * the first missing one, and otherwise builds an immutable binding whose getRoot returns the bound
 * LinearLayout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class FriendSubjectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final RecyclerView rightList;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final LinearLayout serviceMoreLayout;

  /**
   * Same object as rootView, taken from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout subjectLayoutList;

  private FriendSubjectListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
      @NonNull RecyclerView leftList, @NonNull RecyclerView rightList,
      @NonNull TextView serviceListItemTitle, @NonNull LinearLayout serviceMoreLayout,
      @NonNull LinearLayout subjectLayoutList) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.leftList = leftList;
    this.rightList = rightList;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceMoreLayout = serviceMoreLayout;
    this.subjectLayoutList = subjectLayoutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view, not the parent, is returned; with
    // attachToParent true the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.friend_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendSubjectListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run in the order icon_iv, left_list, right_list, service_list_item_title,
    // service_more_layout; for example, if both lists are missing, only left_list is reported,
    // because the break happens there.
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.left_list;
      RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
      if (leftList == null) {
        break missingId;
      }

      id = R.id.right_list;
      RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
      if (rightList == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.service_more_layout;
      LinearLayout serviceMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceMoreLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all five
      // lookups have succeeded.
      LinearLayout subjectLayoutList = (LinearLayout) rootView;

      return new FriendSubjectListBinding((LinearLayout) rootView, iconIv, leftList, rightList,
          serviceListItemTitle, serviceMoreLayout, subjectLayoutList);
    }
    // The numeric id left by the break is turned into its resource name for the message, so the
    // error names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
