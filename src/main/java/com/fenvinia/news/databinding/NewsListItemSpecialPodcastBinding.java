/*
 * Binds the views of news_list_item_special_podcast: a LinearLayout root holding six required
 * children, among them an androidx RecyclerView and a ShapeableImageView. inflate creates the tree
 * and passes its root to bind. bind resolves each child by id in declaration order and only then
 * builds the instance through the private constructor, so a bound object never has a null field.
 * The first child not found aborts with a NullPointerException carrying that child's resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class NewsListItemSpecialPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView ivSpecial;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListItemSpecialPodcastBinding(@NonNull LinearLayout rootView,
      @NonNull View dividingLine, @NonNull ImageView iconIv, @NonNull ImageView ivSpecial,
      @NonNull RecyclerView rvChild, @NonNull ShapeableImageView serviceListItemImage,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.iconIv = iconIv;
    this.ivSpecial = ivSpecial;
    this.rvChild = rvChild;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemSpecialPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemSpecialPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the view itself. When attachToParent is
    // true, the addView below does it, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.news_list_item_special_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemSpecialPodcastBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dividing_line;
      // Each lookup is cast to the local's type, so a view of another class under the id throws
      // ClassCastException rather than breaking out.
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.iv_special;
      ImageView ivSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecial == null) {
        break missingId;
      }

      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.service_list_item_image;
      ShapeableImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast to LinearLayout throws
      // ClassCastException if the layout's root is another type.
      return new NewsListItemSpecialPodcastBinding((LinearLayout) rootView, dividingLine, iconIv,
          ivSpecial, rvChild, serviceListItemImage, serviceListItemTitle);
    }
    // id is the last one tried, the one whose lookup returned null. getResourceName turns it into
    // the package:type/entry string shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
