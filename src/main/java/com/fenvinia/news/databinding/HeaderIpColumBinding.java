/*
 * Binds the header_ip_colum layout, a ConstraintLayout root holding one CardBookBanner with the
 * banner id. With only one lookup, bind checks the result directly and throws at once instead of
 * using a labeled block. It then casts the root and passes it in twice, once as rootView and once
 * as rootLayout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;
import com.fenvinia.news.adapter.CardBookBanner;

public final class HeaderIpColumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to CardBookBanner. A view with the banner id but of another
   * class would fail with ClassCastException at that assignment.
   */
  @NonNull
  public final CardBookBanner banner;

  @NonNull
  public final ConstraintLayout rootLayout;

  private HeaderIpColumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardBookBanner banner, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderIpColumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderIpColumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only supplies layout params. Attaching is
    // the addView call.
    View root = inflater.inflate(R.layout.header_ip_colum, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderIpColumBinding bind(@NonNull View rootView) {
    int id = R.id.banner;
    CardBookBanner banner = ViewBindings.findChildViewById(rootView, id);
    if (banner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Same object as rootView. The cast comes after the banner check, so a missing banner is
    // reported before a wrong root type.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new HeaderIpColumBinding((ConstraintLayout) rootView, banner, rootLayout);
  }
}
