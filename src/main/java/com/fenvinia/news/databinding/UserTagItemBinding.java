/*
 * Wraps the user_tag_item layout as a ViewBinding. inflate builds the view tree, and bind looks up
 * the two required children, tagImg and tagTitle, and returns an object holding them. The root
 * LinearLayout is kept twice, as the private rootView returned by getRoot and as the public
 * floatView.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class UserTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout floatView;

  @NonNull
  public final ImageView tagImg;

  @NonNull
  public final TextView tagTitle;

  private UserTagItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout floatView,
      @NonNull ImageView tagImg, @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.floatView = floatView;
    this.tagImg = tagImg;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself when asked. With attachToParent true,
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.user_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTagItemBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a LinearLayout.
    LinearLayout floatView = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, so both children
    // share one error path.
    missingId: {
      id = R.id.tag_img;
      ImageView tagImg = ViewBindings.findChildViewById(rootView, id);
      if (tagImg == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      return new UserTagItemBinding((LinearLayout) rootView, floatView, tagImg, tagTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
