/*
 * Binds the news_list_item_location_city layout, whose root LinearLayout is also the only exposed
 * view, so bind looks up no children. Both inflate overloads load the layout and hand the root to
 * bind, which wraps it. getRoot and cityChangeContent then return the same object.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvinia.news.R;

public final class NewsListItemLocationCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cityChangeContent;

  private NewsListItemLocationCityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cityChangeContent) {
    this.rootView = rootView;
    this.cityChangeContent = cityChangeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemLocationCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemLocationCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_item_location_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemLocationCityBinding bind(@NonNull View rootView) {
    // Explicit null check, because with no child lookups nothing else here would reject a null
    // root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as cityChangeContent rather than found by ID, so any change through
    // either field affects one view; a root that is not a LinearLayout throws ClassCastException
    // here.
    LinearLayout cityChangeContent = (LinearLayout) rootView;

    return new NewsListItemLocationCityBinding((LinearLayout) rootView, cityChangeContent);
  }
}
