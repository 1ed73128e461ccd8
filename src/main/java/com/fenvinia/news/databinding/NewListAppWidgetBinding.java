/*
 * Wraps the new_list_app_widget layout, whose LinearLayout root holds a TextView and a ListView,
 * in a binding with a direct field for each. inflate builds the view tree and hands it to bind.
 * bind looks up both children by id and, if either is absent, fails at once with that id's
 * resource name.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewListAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appwidgetText;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ListView listWidget;

  private NewListAppWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appwidgetText, @NonNull LinearLayout background,
      @NonNull ListView listWidget) {
    this.rootView = rootView;
    this.appwidgetText = appwidgetText;
    this.background = background;
    this.listWidget = listWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewListAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewListAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so the parent still supplies layout params
    // but the view is added only once, below. attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.new_list_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewListAppWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appwidget_text;
      TextView appwidgetText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetText == null) {
        break missingId;
      }

      // The background field is the root itself, so the root must be a LinearLayout or this cast
      // throws.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.list_widget;
      ListView listWidget = ViewBindings.findChildViewById(rootView, id);
      if (listWidget == null) {
        break missingId;
      }

      return new NewListAppWidgetBinding((LinearLayout) rootView, appwidgetText, background,
          listWidget);
    }
    // id still holds the last id tried, which is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
