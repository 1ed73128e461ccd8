/*
 * Gives typed references to the views of the friend_subject_list_item layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree from R.layout.friend_subject_list_item and
 * pass its root to bind. bind finds each child by id in a fixed order, stopping at the first one
 * that is missing. On success it builds an immutable binding whose layout2 field and getRoot both
 * give the root.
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

public final class FriendSubjectListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hotIv;

  /**
   * Same view as rootView: bind fills it by casting the root, not by looking up an id.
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

  private FriendSubjectListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hotIv,
      @NonNull RelativeLayout layout2, @NonNull TextView serviceListItemTitle,
      @NonNull TextView subjectNew, @NonNull LinearLayout tagLayout, @NonNull TextView titleNum) {
    this.rootView = rootView;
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
  public static FriendSubjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendSubjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned root is the item view itself;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.friend_subject_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendSubjectListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookup order is hot_iv, then the root cast, then service_list_item_title, subject_new,
    // tag_layout and title_num; for example, with both hot_iv and title_num missing, only hot_iv
    // is named.
    missingId: {
      id = R.id.hot_iv;
      ImageView hotIv = ViewBindings.findChildViewById(rootView, id);
      if (hotIv == null) {
        break missingId;
      }

      // Sits between lookups, so a root that is not a RelativeLayout throws ClassCastException
      // only when hot_iv was found, and before the remaining ids are checked.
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

      return new FriendSubjectListItemBinding((RelativeLayout) rootView, hotIv, layout2,
          serviceListItemTitle, subjectNew, tagLayout, titleNum);
    }
    // Reached only through a break; id then holds the first missing id, which getResourceName
    // converts into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
