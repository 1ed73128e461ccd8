package com.fenvinia.news;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Lookup table that maps numeric binding ids to their binding variable names.
  private static class InnerBrLookup {
    /**
     * Capacity 16 fits ids 0 to 15 below, so filling it never grows the array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 is _all, which data binding uses to mean every property changed.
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

}
