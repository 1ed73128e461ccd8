/*
 * Binds the news_list_live_new_top_item layout, a RelativeLayout root with a start-time TextView
 * and a title TextView. inflate creates the view detached, adds it to parent only on request, and
 * passes it to bind. bind resolves both texts by id and either returns the holder or throws naming
 * the absent view.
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

public final class NewsListLiveNewTopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView serviceListItemStartTime;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListLiveNewTopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView serviceListItemStartTime, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.serviceListItemStartTime = serviceListItemStartTime;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListLiveNewTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListLiveNewTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes only layout params.
    View root = inflater.inflate(R.layout.news_list_live_new_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListLiveNewTopItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Start time is checked before title, so a layout lacking both reports
      // service_list_item_start_time.
      id = R.id.service_list_item_start_time;
      TextView serviceListItemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemStartTime == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // Both lookups succeeded here; a root that is not a RelativeLayout would fail this cast with
      // ClassCastException.
      return new NewsListLiveNewTopItemBinding((RelativeLayout) rootView, serviceListItemStartTime,
          serviceListItemTitle);
    }
    // getResourceName gives the full package:type/entry form, such as a name ending in
    // id/service_list_item_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
