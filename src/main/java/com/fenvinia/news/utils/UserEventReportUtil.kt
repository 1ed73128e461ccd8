/*
 * Reports user actions on the home screen, poster sharing and news detail pages to the backend.
 * Each public method maps one action to a fixed set of eleven string fields and passes them to the
 * private addUserEvent, which sends them through NetworkFactory.addUserAction. Detail-page
 * tracking works as a pair. pageViewNewsDetailIn returns the entry time in seconds, and the caller
 * must keep that value and pass it to pageViewNewsDetailOut, which uses it to compute the stay
 * time.
 */
package com.fenvinia.news.utils

import com.fenvinia.network.service.NetworkFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

object UserEventReportUtil {

    /**
     * 点击首页 tabbar
     */
    fun clickHomeTab(index: Int){
        // Indexes 0 to 4 map to the five tabs in order. Any other index matches no branch, so
        // nothing is reported.
        when (index) {
            0 -> {
                // All tab events share event type "view" and the same page element code and name.
                // Only the object fields and the component fields change from tab to tab, and the
                // component code repeats the object id.
                addUserEvent(objectId = "tabbar_news", objectType = "0", objectName = "新闻",
                    "view", "mainview", "交汇点tabbar",
                    "tabbar_news", "新闻", null, null, null)
            }

            1 -> {
                addUserEvent(objectId = "tabbar_local", objectType = "0", objectName = "本地",
                    "view", "mainview", "交汇点tabbar",
                    "tabbar_local", "本地", null, null, null)
            }

            2 -> {
                addUserEvent(objectId = "tabbar_paper", objectType = "0", objectName = "电子报",
                    "view", "mainview", "交汇点tabbar",
                    "tabbar_paper", "电子报", null, null, null)
            }

            3 -> {
                addUserEvent(objectId = "tabbar_inter", objectType = "0", objectName = "互动",
                    "view", "mainview", "交汇点tabbar",
                    "tabbar_inter", "互动", null, null, null)
            }

            4 -> {
                addUserEvent(objectId = "tabbar_mine", objectType = "0", objectName = "我的",
                    "view", "mainview", "交汇点tabbar",
                    "tabbar_mine", "我的", null, null, null)
            }
        }
    }

    // 用户点击事件
    fun userClickEvent(){

    }

    /**
     * 点击首页苏服办按钮
     */
    fun clickSfb() {
        // Both home-button events use the same object and component fields. Only the page element
        // code ("sfb" here, "ai" below) tells them apart.
        addUserEvent(objectId = "jhd_home", objectType = "0", objectName = "交汇点首页",
            "view", "sfb", "苏服办",
            "jhd_home", "交汇点首页", null, null, null)
    }

    /**
     * 点击首页AI点点按钮
     */
    fun clickAiDiandian() {
        addUserEvent(objectId = "jhd_home", objectType = "0", objectName = "交汇点首页",
            "view", "ai", "AI点点",
            "jhd_home", "交汇点首页", null, null, null)
    }

    /**
     * 点击海报分享
     */
    fun clickPosterShare(articleId: String?, title: String?, shareType: String, shareTitle: String?) {
        // The component code is built from shareType, so shareType "wechat" gives
        // "poster_button_wechat". Both articleId and title may be null and are forwarded
        // unchanged.
        addUserEvent(objectId = articleId, objectType = "0", objectName = title,
            "view", "PosterShare", "海报分享",
            "poster_button_$shareType", shareTitle, null, null, null)
    }

    /**
     * 进入新闻详情页
     */
    fun pageViewNewsDetailIn(articleId: String?, title: String?): Long {
        // Whole seconds since the epoch, truncated by integer division. The same value is reported
        // as inTime and returned.
        val timeInSeconds = System.currentTimeMillis()/1000
        // Object type "2" marks detail-page events, where click events use "0". On entry, outTime
        // and stayTime are sent as empty strings rather than null.
        addUserEvent(objectId = articleId, objectType = "2", objectName = title,
            "view", "NewsNormalDetail", "图文稿件详情",
            null, null, timeInSeconds.toString(), "", "")
        return timeInSeconds
    }

    /**
     * 退出新闻详情页
     */
    fun pageViewNewsDetailOut(articleId: String?, title: String?, openTime: Long) {
        val timeInSeconds = System.currentTimeMillis()/1000
        // Stay time is the exit time minus openTime in whole seconds. For example, an openTime of
        // 1000 and an exit at 1065 give "65".
        addUserEvent(objectId = articleId, objectType = "2", objectName = title,
            "view", "NewsNormalDetail", "图文稿件详情",
            null, null, openTime.toString(), timeInSeconds.toString(),(timeInSeconds - openTime).toString())
    }

    /**
     * Every report is fire-and-forget. The work runs on the IO scheduler, both the success and
     * error lambdas are empty, and the returned Disposable is not kept, so a failed report is
     * dropped silently.
     */
    private fun addUserEvent(objectId: String?, objectType: String?, objectName: String?,
                             eventType: String?, pageElementCode: String?, pageElementName: String?,
                             componentElementCode: String?, componentElementName: String?,
                             inTime: String?, outTime: String?, stayTime: String?) {
        NetworkFactory.addUserAction(
            objectId = objectId,
            objectType = objectType,
            objectName = objectName,
            eventType = eventType,
            pageElementCode = pageElementCode,
            pageElementName = pageElementName,
            componentElementCode = componentElementCode,
            componentElementName = componentElementName,
            inTime = inTime,
            outTime = outTime,
            stayTime = stayTime
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}) {}
    }
}
