/*
 * Holds no state and makes no requests of its own; it only passes the Application to
 * BaseViewModel.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fenvinia.common.base.BaseViewModel;

public class NewsDetailsViewModel extends BaseViewModel {

    public NewsDetailsViewModel(@NonNull Application application) {
        super(application);
    }

}
