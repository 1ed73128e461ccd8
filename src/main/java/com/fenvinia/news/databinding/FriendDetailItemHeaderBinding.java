/*
 * View binding for friend_detail_item_header, whose RelativeLayout root contains an included
 * friend list item reached through topView. bind finds the root of the include by id and hands it
 * to FriendListItemBinding.bind, so the nested binding is built from the same tree. inflate only
 * creates the tree, optionally attaches it, and then calls bind.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class FriendDetailItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FriendListItemBinding topView;

  private FriendDetailItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FriendListItemBinding topView) {
    this.rootView = rootView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendDetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendDetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; adding to it happens below, so bind runs on
    // this layout's root.
    View root = inflater.inflate(R.layout.friend_detail_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendDetailItemHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.top_view;
      // Looked up as a plain View, because the nested binding, not this one, resolves the included
      // layout's children.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      FriendListItemBinding binding_topView = FriendListItemBinding.bind(topView);

      return new FriendDetailItemHeaderBinding((RelativeLayout) rootView, binding_topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
