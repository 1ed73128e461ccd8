/*
 * View binding for fragment_setting_bind_mobile that exposes only the root ConstraintLayout, with
 * no child view fields. inflate always inflates without attaching, adds the root to parent only
 * when attachToParent is true, and then goes through bind. bind checks for null and casts the view
 * to ConstraintLayout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvinia.news.R;

public final class FragmentSettingBindMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSettingBindMobileBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of the parent, so bind
    // receives the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.fragment_setting_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBindMobileBinding bind(@NonNull View rootView) {
    // An explicit check, so a null view fails with the message "rootView" instead of surfacing
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a ConstraintLayout, for example a view
    // from another layout.
    return new FragmentSettingBindMobileBinding((ConstraintLayout) rootView);
  }
}
