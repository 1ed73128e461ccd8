/*
 * Wraps the news_message_list_item layout, whose root is a LinearLayout. inflate creates the tree,
 * and bind finds a divider view and three text views by id and stores them with the root. The root
 * is also exposed as serviceListItemLayout, so getRoot() and that field return the same
 * LinearLayout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsMessageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final LinearLayout serviceListItemLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private NewsMessageListItemBinding(@NonNull LinearLayout rootView, @NonNull View dividingLine,
      @NonNull LinearLayout serviceListItemLayout, @NonNull TextView tvDate,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.serviceListItemLayout = serviceListItemLayout;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item root as the return value, and the parent still provides
    // layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.news_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsMessageListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dividing_line;
      // dividingLine is typed as plain View, so any view class with this id is accepted. The three
      // later lookups assign to TextView, and a view of another class with those ids throws
      // ClassCastException at the assignment.
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws before the text views are looked up.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewsMessageListItemBinding((LinearLayout) rootView, dividingLine,
          serviceListItemLayout, tvDate, tvDes, tvTitle);
    }
    // The message names the first id that was not found, in the order dividing_line, tv_date,
    // tv_des, tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
