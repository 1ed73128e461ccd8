/*
 * Holds typed references to the views of one inflated subscription_column_item layout: a
 * RelativeLayout root, a TextView, a nested RelativeLayout and a plain View. The inflate overloads
 * inflate the layout and pass the root to bind. bind checks the three ids in turn and either
 * returns the holder or throws an exception naming the first absent id.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class SubscriptionColumnItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final RelativeLayout columnLayout;

  @NonNull
  public final View viewLeft;

  private SubscriptionColumnItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cityName, @NonNull RelativeLayout columnLayout, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.columnLayout = columnLayout;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters without adding
    // the view. The explicit addView below is the only place the root gets attached.
    View root = inflater.inflate(R.layout.subscription_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionColumnItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still naming it.
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // Looked up only after city_name was found. A missing column_layout therefore leaves id on
      // this value when the block is exited.
      id = R.id.column_layout;
      RelativeLayout columnLayout = ViewBindings.findChildViewById(rootView, id);
      if (columnLayout == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // All three children were found, so the cast of the root to RelativeLayout is the last point
      // of failure. A different root type raises ClassCastException rather than the missing-view
      // exception.
      return new SubscriptionColumnItemBinding((RelativeLayout) rootView, cityName, columnLayout,
          viewLeft);
    }
    // Turns the numeric id left by the break into its resource name, so the exception text names
    // the layout child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
