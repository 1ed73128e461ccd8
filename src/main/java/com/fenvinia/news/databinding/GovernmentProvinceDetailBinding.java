/*
 * Binds the government_province_detail layout. Its LinearLayout root carries the same eight child
 * ids as the city detail binding: icon, more container, resume area, tool row, article
 * RecyclerView, duty and name text views, and a divider. bind looks the children up in a fixed
 * order and casts the root partway through. The first missing id is named in a
 * NullPointerException; otherwise the constructor receives all ten references, with the root
 * passed twice.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class GovernmentProvinceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final FrameLayout layoutMore;

  @NonNull
  public final LinearLayout layoutResume;

  @NonNull
  public final LinearLayout llTool;

  /**
   * Same object as rootView. It is assigned by a cast in the middle of bind rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout provinceDetailLayout;

  @NonNull
  public final RecyclerView rvArticleList;

  @NonNull
  public final TextView tvDuty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private GovernmentProvinceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon, @NonNull FrameLayout layoutMore,
      @NonNull LinearLayout layoutResume, @NonNull LinearLayout llTool,
      @NonNull LinearLayout provinceDetailLayout, @NonNull RecyclerView rvArticleList,
      @NonNull TextView tvDuty, @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.layoutMore = layoutMore;
    this.layoutResume = layoutResume;
    this.llTool = llTool;
    this.provinceDetailLayout = provinceDetailLayout;
    this.rvArticleList = rvArticleList;
    this.tvDuty = tvDuty;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentProvinceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GovernmentProvinceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only provides layout params. A null
    // parent with attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.government_province_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentProvinceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that a break reports the right view. For example, if
      // image_icon and layout_more are found but layout_resume is missing, the exception names
      // layout_resume.
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_more;
      FrameLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_resume;
      LinearLayout layoutResume = ViewBindings.findChildViewById(rootView, id);
      if (layoutResume == null) {
        break missingId;
      }

      id = R.id.ll_tool;
      LinearLayout llTool = ViewBindings.findChildViewById(rootView, id);
      if (llTool == null) {
        break missingId;
      }

      // The cast sits after the ll_tool lookup. A root of the wrong type therefore raises
      // ClassCastException only if the first four children were found; otherwise the missing-id
      // exception comes first.
      LinearLayout provinceDetailLayout = (LinearLayout) rootView;

      id = R.id.rv_articleList;
      RecyclerView rvArticleList = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleList == null) {
        break missingId;
      }

      id = R.id.tv_duty;
      TextView tvDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvDuty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Argument order follows the constructor. rootView and provinceDetailLayout refer to the
      // same view.
      return new GovernmentProvinceDetailBinding((LinearLayout) rootView, imageIcon, layoutMore,
          layoutResume, llTool, provinceDetailLayout, rvArticleList, tvDuty, tvName, viewLine);
    }
    // Reached only by a break. It converts the last assigned id to its qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
