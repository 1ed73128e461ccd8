/*
 * Holds typed references to the views of one inflated subscription_city_children_item layout: a
 * RelativeLayout root, a TextView, a nested RelativeLayout and a plain View. Both inflate
 * overloads end in bind, and a caller holding an already inflated root can call bind directly.
 * bind looks up the three children by id in a fixed order. It then either builds the holder or
 * throws an exception naming the first id it could not find.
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

public final class SubscriptionCityChildrenItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final RelativeLayout cityNameLayout;

  @NonNull
  public final View viewLeft;

  private SubscriptionCityChildrenItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cityName, @NonNull RelativeLayout cityNameLayout,
      @NonNull View viewLeft) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.cityNameLayout = cityNameLayout;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCityChildrenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionCityChildrenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters.
    // Attaching happens separately through addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.subscription_city_children_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCityChildrenItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still naming it.
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.city_name_layout;
      RelativeLayout cityNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityNameLayout == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all three children were found.
      return new SubscriptionCityChildrenItemBinding((RelativeLayout) rootView, cityName,
          cityNameLayout, viewLeft);
    }
    // Reached only through a break, so id holds the first id in lookup order that was not found.
    // For example, with city_name present but city_name_layout absent, the message names
    // city_name_layout and view_left is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
