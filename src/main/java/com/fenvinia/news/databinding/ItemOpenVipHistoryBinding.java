/*
 * Binds the item_open_vip_history layout, exposing five TextViews (buy time, end time, name, order
 * number, start time) under a LinearLayout root. The inflate overloads build the view tree and
 * pass it to bind; bind may also be used on a view inflated elsewhere. bind looks up the five
 * children one after another inside a labeled block and, on the first missing one, leaves the
 * block with id naming it so a single exception path can report it. The constructor stores the
 * found views in final fields, so one binding maps to exactly one tree.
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

public final class ItemOpenVipHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvStartTime;

  private ItemOpenVipHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuyTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvName, @NonNull TextView tvOrderNo,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.tvBuyTime = tvBuyTime;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenVipHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenVipHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment is done by the explicit addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_open_vip_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenVipHistoryBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after any break, it names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in field order, so if both tv_name and tv_startTime are missing, the exception
      // names tv_name because the block exits there first.
      id = R.id.tv_buyTime;
      TextView tvBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_orderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all five children are found, so a missing child
      // is reported before a wrong root type would be.
      return new ItemOpenVipHistoryBinding((LinearLayout) rootView, tvBuyTime, tvEndTime, tvName,
          tvOrderNo, tvStartTime);
    }
    // getResourceName turns the numeric ID into its resource name for the message; an ID unknown
    // to the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
