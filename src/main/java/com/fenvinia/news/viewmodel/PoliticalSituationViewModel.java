/*
 * Creates a NetWorkModel when constructed and logs an init message tagged with its class name.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.util.Utils;
import com.fenvinia.news.network.NetWorkModel;

public class PoliticalSituationViewModel extends BaseViewModel {
    /**
     * TAG comes from Utils.getClassName and labels the constructor's log line.
     */
    private final String TAG = Utils.getClassName(this);
    private final NetWorkModel mNetWorkModel;

    public PoliticalSituationViewModel(Application application) {
        super(application);
        LogUtils.i(TAG, "ViewModel init------>");
        mNetWorkModel = new NetWorkModel();
    }

    public void getColumnList() {
    }
}
