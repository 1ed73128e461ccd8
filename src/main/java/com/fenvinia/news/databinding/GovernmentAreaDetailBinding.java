/*
 * Inflates or wraps the government_area_detail layout and keeps typed references to its
 * RelativeLayout root and the tv_area_name text view. Both inflate overloads end in bind. bind
 * casts the root, searches its descendants for tv_area_name and throws NullPointerException if the
 * view is absent, so every instance holds non-null fields.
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

public final class GovernmentAreaDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. It comes from casting the root rather than from an id
   * lookup, because the child search only looks below the root and never matches the root itself.
   */
  @NonNull
  public final RelativeLayout cityDetailLayout;

  @NonNull
  public final TextView tvAreaName;

  private GovernmentAreaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cityDetailLayout, @NonNull TextView tvAreaName) {
    this.rootView = rootView;
    this.cityDetailLayout = cityDetailLayout;
    this.tvAreaName = tvAreaName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GovernmentAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent is used only to build
    // layout params. Attaching, when asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.government_area_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentAreaDetailBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout fails here with ClassCastException, before tv_area_name
    // is searched.
    RelativeLayout cityDetailLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      return new GovernmentAreaDetailBinding((RelativeLayout) rootView, cityDetailLayout,
          tvAreaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
