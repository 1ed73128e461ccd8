/*
 * Binds the government_resume_detail layout, a RelativeLayout root with layout_icon, layout_resume
 * and tv_resume_content. bind searches those ids in that order and casts the root between the
 * second and third lookups. The first missing id ends the search with a NullPointerException that
 * names it; otherwise all four references are stored, and the root is exposed both through getRoot
 * and through resumeDetailLayout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class GovernmentResumeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutIcon;

  @NonNull
  public final LinearLayout layoutResume;

  /**
   * Same object as rootView, assigned by a cast instead of a lookup.
   */
  @NonNull
  public final RelativeLayout resumeDetailLayout;

  @NonNull
  public final TextView tvResumeContent;

  private GovernmentResumeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutIcon, @NonNull LinearLayout layoutResume,
      @NonNull RelativeLayout resumeDetailLayout, @NonNull TextView tvResumeContent) {
    this.rootView = rootView;
    this.layoutIcon = layoutIcon;
    this.layoutResume = layoutResume;
    this.resumeDetailLayout = resumeDetailLayout;
    this.tvResumeContent = tvResumeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentResumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GovernmentResumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach the view, so parent only supplies layout params. A
    // null parent with attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.government_resume_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentResumeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the throw can name it. If layout_icon is missing,
      // tv_resume_content is never searched.
      id = R.id.layout_icon;
      LinearLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layout_resume;
      LinearLayout layoutResume = ViewBindings.findChildViewById(rootView, id);
      if (layoutResume == null) {
        break missingId;
      }

      // Reached only after layout_icon and layout_resume are found. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout resumeDetailLayout = (RelativeLayout) rootView;

      id = R.id.tv_resume_content;
      TextView tvResumeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeContent == null) {
        break missingId;
      }

      return new GovernmentResumeDetailBinding((RelativeLayout) rootView, layoutIcon, layoutResume,
          resumeDetailLayout, tvResumeContent);
    }
    // With layout_resume missing, for example, id still holds R.id.layout_resume, and
    // getResourceName turns it into the qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
