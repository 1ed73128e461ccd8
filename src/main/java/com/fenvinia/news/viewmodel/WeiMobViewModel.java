/*
 * Holds the address the mall page opens. login picks the given link or, for null, the mall's home
 * from ServiceConfig, stores it in weiMobUrl and then publishes it through mallUrlLiveData.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.ServiceConfig;

/**
 * The WeiMob mall page: gives the page the mall address to open (the news item's link; without one,
 * as from the mine tab, the mall's home, ServiceConfig.getMallUrl). The mall's own sign-in
 * (WeiMobService's token and ticket) needs the mall's client credentials, which the app does not
 * hold, so the link opens as it is and the mall asks for sign-in itself.
 */
public class WeiMobViewModel extends BaseViewModel {

    /** The address the page shows, also shared. */
    public String weiMobUrl;

    public MutableLiveData<String> mallUrlLiveData = new MutableLiveData<>();

    public WeiMobViewModel(Application application) {
        super(application);
    }

    public void login(String linkUrl) {
        // Only null is replaced; an empty string is passed on as it is.
        if (linkUrl == null) linkUrl = ServiceConfig.getMallUrl();
        // Stored before setValue, so an observer reading weiMobUrl sees the new address. setValue
        // must be called on the main thread.
        weiMobUrl = linkUrl;
        mallUrlLiveData.setValue(linkUrl);
    }
}
