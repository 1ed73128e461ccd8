/*
 * Wraps the news_message_feedbackdetail_item layout. inflate creates the view tree, and bind
 * collects six children by id: two date texts, two images and two further texts. It also stores
 * the RelativeLayout root both as rootView and as serviceListItemLayout. The binding is built only
 * after every lookup succeeds, so each public field is non-null for the binding's whole life. A
 * layout that lacks any of those ids makes bind throw instead.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsMessageFeedbackdetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answerdate;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView ivImageLeft;

  @NonNull
  public final ImageView ivImageRight;

  @NonNull
  public final RelativeLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView serviceTwo;

  private NewsMessageFeedbackdetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answerdate, @NonNull TextView date, @NonNull ImageView ivImageLeft,
      @NonNull ImageView ivImageRight, @NonNull RelativeLayout serviceListItemLayout,
      @NonNull TextView serviceText, @NonNull TextView serviceTwo) {
    this.rootView = rootView;
    this.answerdate = answerdate;
    this.date = date;
    this.ivImageLeft = ivImageLeft;
    this.ivImageRight = ivImageRight;
    this.serviceListItemLayout = serviceListItemLayout;
    this.serviceText = serviceText;
    this.serviceTwo = serviceTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsMessageFeedbackdetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsMessageFeedbackdetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root, which is the view bind needs,
    // instead of the parent. Attaching by hand afterwards produces the same final tree.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.news_message_feedbackdetail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsMessageFeedbackdetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, starting with answerdate, and the block exits at the first null.
    // When several ids are absent, only the first one is named in the exception.
    missingId: {
      id = R.id.answerdate;
      TextView answerdate = ViewBindings.findChildViewById(rootView, id);
      if (answerdate == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_image_left;
      ImageView ivImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLeft == null) {
        break missingId;
      }

      id = R.id.iv_image_right;
      ImageView ivImageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivImageRight == null) {
        break missingId;
      }

      // This step uses the cast root rather than a search by id. It therefore cannot fail on a
      // missing id and does not change id.
      RelativeLayout serviceListItemLayout = (RelativeLayout) rootView;

      id = R.id.service_text;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.service_two;
      TextView serviceTwo = ViewBindings.findChildViewById(rootView, id);
      if (serviceTwo == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only way to get an instance. Construction is
      // reached only after all six lookups have returned views.
      return new NewsMessageFeedbackdetailItemBinding((RelativeLayout) rootView, answerdate, date,
          ivImageLeft, ivImageRight, serviceListItemLayout, serviceText, serviceTwo);
    }
    // id holds the lookup that failed. For example, if only service_two is missing, its resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
