/*
 * Binds the government_city_detail layout. Its LinearLayout root holds an icon, a more container,
 * a resume area, a tool row, an article RecyclerView, duty and name text views, and a divider
 * view. bind casts the root first, then looks up the eight children in a fixed order. The first
 * missing child stops the search and is named in the thrown NullPointerException, so a returned
 * binding has every field set. Both inflate overloads return through bind.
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

public final class GovernmentCityDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An alias of rootView, obtained by casting the root, because the child search never returns the
   * root itself. The constructor receives this same view twice.
   */
  @NonNull
  public final LinearLayout cityDetailLayout;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final FrameLayout layoutMore;

  @NonNull
  public final LinearLayout layoutResume;

  @NonNull
  public final LinearLayout llTool;

  /**
   * bind only finds this list; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvArticleList;

  @NonNull
  public final TextView tvDuty;

  @NonNull
  public final TextView tvName;

  /**
   * Typed only as View, so a widget of any class with the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private GovernmentCityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cityDetailLayout, @NonNull ImageView imageIcon,
      @NonNull FrameLayout layoutMore, @NonNull LinearLayout layoutResume,
      @NonNull LinearLayout llTool, @NonNull RecyclerView rvArticleList, @NonNull TextView tvDuty,
      @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cityDetailLayout = cityDetailLayout;
    this.imageIcon = imageIcon;
    this.layoutMore = layoutMore;
    this.layoutResume = layoutResume;
    this.llTool = llTool;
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
  public static GovernmentCityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GovernmentCityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params. A null
    // parent with attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.government_city_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentCityDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException before any missing-id error can be raised.
      LinearLayout cityDetailLayout = (LinearLayout) rootView;

      // id is reassigned before each search so that the throw after the block reports the failing
      // id. For example, if image_icon is found but layout_more is not, the message names
      // layout_more and the later ids are never searched.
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

      return new GovernmentCityDetailBinding((LinearLayout) rootView, cityDetailLayout, imageIcon,
          layoutMore, layoutResume, llTool, rvArticleList, tvDuty, tvName, viewLine);
    }
    // Runs only after a break. It converts id into its qualified resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
