/*
 * Gives typed references to the views of the friend_subject_search_item layout, whose root is a
 * RelativeLayout. It holds the same view fields as FriendSubjectListItemBinding plus a dividing
 * line. The inflate overloads build the tree from R.layout.friend_subject_search_item and pass its
 * root to bind. bind finds each child by id, stops at the first one that is missing, and otherwise
 * builds an immutable binding. Both layout2 and getRoot refer to the bound root.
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

public final class FriendSubjectSearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView hotIv;

  /**
   * Same object as rootView; it is set from a cast of the root, so the root must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView subjectNew;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView titleNum;

  private FriendSubjectSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividingLine, @NonNull ImageView hotIv, @NonNull RelativeLayout layout2,
      @NonNull TextView serviceListItemTitle, @NonNull TextView subjectNew,
      @NonNull LinearLayout tagLayout, @NonNull TextView titleNum) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.hotIv = hotIv;
    this.layout2 = layout2;
    this.serviceListItemTitle = serviceListItemTitle;
    this.subjectNew = subjectNew;
    this.tagLayout = tagLayout;
    this.titleNum = titleNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendSubjectSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendSubjectSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the item root is returned; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.friend_subject_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendSubjectSearchItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // dividing_line is checked first, then hot_iv, the root cast, and the four remaining ids; for
    // example, with dividing_line and subject_new both absent, only dividing_line is reported.
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.hot_iv;
      ImageView hotIv = ViewBindings.findChildViewById(rootView, id);
      if (hotIv == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, only after dividing_line and hot_iv
      // were found, and before the later lookups run.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.subject_new;
      TextView subjectNew = ViewBindings.findChildViewById(rootView, id);
      if (subjectNew == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.title_num;
      TextView titleNum = ViewBindings.findChildViewById(rootView, id);
      if (titleNum == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is passed twice, once as
      // rootView and once as layout2.
      return new FriendSubjectSearchItemBinding((RelativeLayout) rootView, dividingLine, hotIv,
          layout2, serviceListItemTitle, subjectNew, tagLayout, titleNum);
    }
    // Converts the first missing id into its resource name, so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
