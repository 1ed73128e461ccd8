/*
 * Holds the server-provided theme in a SingleLiveEvent, filled first from the locally saved copy
 * and then from a network request. Theme queries answer from whatever value it holds at that
 * moment, so they return defaults until one of the two arrives. setAppTheme writes a separate
 * preference that the getters here do not read.
 */
package com.fenvinia.news.utils

import com.orhanobut.logger.Logger
import com.fenvinia.common.event.SingleLiveEvent
import com.fenvinia.common.util.SPUtil
import com.fenvinia.common.util.SpKeys
import com.fenvinia.network.entity.ThemeInfo
import com.fenvinia.network.service.NetworkFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

object AppThemeManager {
    var appThemeLiveData = SingleLiveEvent<ThemeInfo>()

    fun getServerTheme() {
        // The saved copy is posted first so observers get a theme before the request returns.
        SPUtil.getBean(SpKeys.SP_KEY_APP_SERVER_THEME, ThemeInfo::class.java)?.let {
            appThemeLiveData.value = it
        }

        NetworkFactory.getAppTheme()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ themeInfo ->
                appThemeLiveData.value = themeInfo
                // Each successful response is saved so the next start can show it immediately.
                SPUtil.putBean(SpKeys.SP_KEY_APP_SERVER_THEME, themeInfo)
            }, {
                Logger.e("获取主题失败")
            })
    }

    /**
     * Returns a fresh default ThemeInfo while nothing has been loaded yet.
     */
    fun getCurTheme(): ThemeInfo {
        if (appThemeLiveData == null) {
            appThemeLiveData = SingleLiveEvent<ThemeInfo>() as SingleLiveEvent<ThemeInfo>
        }
        if (appThemeLiveData.value == null) {
            return ThemeInfo()
        }
        return appThemeLiveData.value!!
    }

    fun setAppTheme(theme: Int) {
        SPUtil.putInt(SpKeys.SP_KEY_APPTHEME, theme)
    }

    /**
     * Returns 0 when no theme is held or its themeType is null.
     */
    fun getAppTheme(): Int {
        if (appThemeLiveData.value?.themeType == null) {
            return 0
        }
        return appThemeLiveData.value?.themeType!!
    }

    fun isFestival(): Boolean {
        return getAppTheme() == 2
    }

    fun isSpring(): Boolean {
        return getAppTheme() == 3
    }

    fun isGrey(): Boolean {
        return getAppTheme() == 1
    }
}
