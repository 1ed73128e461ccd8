/*
 * Decides login state from the user model held by ResourcePreloadUtil's preload object, and opens
 * the login screen through ARouter when asked. A non-null userInfoModel counts as logged in. Both
 * checkLogin variants return early without navigating when a user is present. startLogin always
 * navigates. logout clears the in-memory model, deletes the stored user-info key and posts a
 * logout event on the default EventBus for subscribers.
 */
package com.fenvinia.common.util

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.common.base.Constant
import com.fenvinia.common.base.UserInfoModel
import org.greenrobot.eventbus.EventBus

object AccountManger {
    /**
     * 判断用户是否登录
     * @param isNeedLogin 没有登录跳转登录页
     */
    fun checkLogin(isNeedLogin: Boolean): Boolean {
        // Only the in-memory model is read, not the stored key, so this returns false after logout
        // or before the preload holds a user.
        val preload = ResourcePreloadUtil.getPreload()
        if (preload.userInfoModel != null) {
            return true
        }
        if (isNeedLogin) {
            // The route plus the "key" extra selects the login screen inside the shared container
            // activity; navigating without an activity starts it without waiting for a result.
            ARouter.getInstance().build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.LOGIN)
                .navigation()
        }
        return false
    }

    /**
     * 判断用户是否登录
     */
    fun checkLogin(
        isNeedLogin: Boolean,
        context: Activity,
        requestCode: Int
    ): Boolean {
        val preload = ResourcePreloadUtil.getPreload()
        if (preload.userInfoModel != null) {
            return true
        }
        if (isNeedLogin) {
            // Passing the activity and requestCode makes ARouter start the login screen for a
            // result, so the caller's activity receives it under that code.
            ARouter.getInstance().build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.LOGIN)
                .navigation(
                    context,
                    requestCode
                )
        }
        return false
    }

    /**
     * 启动用户登录
     */
    fun startLogin(context: Activity, requestCode: Int) {
        ARouter.getInstance()
            .build("/container/activity/act")
            .withSerializable(
                "key",
                Constant.ActivityType.LOGIN
            ).navigation(
                context,
                requestCode
            )
    }

    /**
     * 账号登出
     */
    fun logout() {
        // Clearing memory first makes checkLogin report logged-out at once, before the stored copy
        // is deleted and listeners are notified.
        ResourcePreloadUtil.getPreload().userInfoModel = null
        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO)
        EventBus.getDefault().post(EventFactory.getEventFactory().logout)
    }

    fun getUserInfo(): UserInfoModel? {
        return ResourcePreloadUtil.getPreload().userInfoModel
    }
}
