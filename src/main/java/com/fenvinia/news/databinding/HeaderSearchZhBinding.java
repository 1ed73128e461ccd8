/*
 * Binds the header_search_zh layout, a LinearLayout root with tv_sortRelation and tv_sortTime text
 * views. bind looks both up in that order and throws a NullPointerException naming the first one
 * missing. Otherwise it casts the root in the constructor call and stores all three references.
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

public final class HeaderSearchZhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSortRelation;

  @NonNull
  public final TextView tvSortTime;

  private HeaderSearchZhBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSortRelation, @NonNull TextView tvSortTime) {
    this.rootView = rootView;
    this.tvSortRelation = tvSortRelation;
    this.tvSortTime = tvSortTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchZhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchZhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params. A null parent
    // with attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.header_search_zh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchZhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is stored before each lookup so the throw can name the failing view. If both views are
      // missing, the message names only tv_sortRelation.
      id = R.id.tv_sortRelation;
      TextView tvSortRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvSortRelation == null) {
        break missingId;
      }

      id = R.id.tv_sortTime;
      TextView tvSortTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTime == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root of another type then throws
      // ClassCastException.
      return new HeaderSearchZhBinding((LinearLayout) rootView, tvSortRelation, tvSortTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
