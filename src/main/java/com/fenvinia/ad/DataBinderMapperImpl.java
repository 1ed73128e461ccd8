/*
 * Lets the data-binding runtime create binding objects for this module's two layouts, activity_ads
 * and activity_wakeads, and translate between layout tags, layout ids and variable names. A layout
 * resource id is first mapped to a local constant, 1 or 2. Ids from other modules map to 0, so the
 * methods return null and the runtime can consult the mappers listed by collectDependencies. The
 * two name tables live in nested holder classes that the JVM initializes on first use.
 */
package com.fenvinia.ad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.ad.databinding.ActivityAdsBindingImpl;
import com.fenvinia.ad.databinding.ActivityWakeadsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYADS = 1;

  private static final int LAYOUT_ACTIVITYWAKEADS = 2;

  /**
   * SparseIntArray.get yields 0 for a missing key, so 0 is kept free as the local constants' "not
   * ours" value and the checks below test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ads, LAYOUT_ACTIVITYADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wakeads, LAYOUT_ACTIVITYWAKEADS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each root view must carry the tag its layout was compiled with. A missing tag raises
      // RuntimeException, and a tag of another variant, such as "layout/activity_ads_1", raises
      // IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADS: {
          if ("layout/activity_ads_0".equals(tag)) {
            return new ActivityAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAKEADS: {
          if ("layout/activity_wakeads_0".equals(tag)) {
            return new ActivityWakeadsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wakeads is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null early. For the rest, only the first view's tag is
    // checked, and no binding is built here for any layout, so the result is always null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Maps a tag such as "layout/activity_wakeads_0" back to its layout id; a null or unknown tag
    // gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.lorronex.code.DataBinderMapperImpl());
    result.add(new com.fenvinia.common.DataBinderMapperImpl());
    result.add(new com.fenvinia.coremodel.DataBinderMapperImpl());
    result.add(new com.fenvinia.network.DataBinderMapperImpl());
    result.add(new com.fenvinia.news.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps variable ids to their names for convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "compoDetailModel");
      sKeys.put(2, "mModel");
      sKeys.put(3, "personModel");
      sKeys.put(4, "presenter");
      sKeys.put(5, "searchModel");
      sKeys.put(6, "settingLoginModel");
      sKeys.put(7, "settingModel");
      sKeys.put(8, "settingViewModel");
      sKeys.put(9, "uploadModel");
      sKeys.put(10, "userDataOF");
      sKeys.put(11, "userId");
      sKeys.put(12, "userList");
      sKeys.put(13, "userName");
      sKeys.put(14, "vModel");
      sKeys.put(15, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_ads_0", com.fenvinia.ad.R.layout.activity_ads);
      sKeys.put("layout/activity_wakeads_0", com.fenvinia.ad.R.layout.activity_wakeads);
    }
  }
}
