package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * 关于页面 Handler，用于接管小程序关于页跳转，示例如下：
 *
 * ```
 * class AboutAppletHandlerImpl : AboutAppletHandler() {
 *     override fun goToAboutPage(context: Context, appInfo: FinAppInfo): Boolean {
 *         return false
 *     }
 * }
 * ```
 */
open class AboutAppletHandler {

    companion object {
        /**
         * A null name gives null without any reflection, and a blank name still reaches
         * Class.forName and fails there.
         */
        fun getInstance(className: String?): AboutAppletHandler? {
            var impl: AboutAppletHandler? = null
            if (className != null) {
                try {
                    // The class needs a public no-argument constructor; a missing class, a failed
                    // construction or a wrong type is printed and gives null.
                    impl = Class.forName(className).newInstance() as AboutAppletHandler
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return impl
        }
    }

    /**
     * 自定义关于页跳转
     *
     * @param context     上下文
     * @param appInfo     启动小程序的参数信息
     * @return            返回 true 表示业务自行处理跳转；返回 false 表示 SDK 仍要接管小程序跳转关于页面
     */
    open fun goToAboutPage(context: Context, appInfo: FinAppInfo): Boolean {
        // The default returns false, so the SDK opens its own about page unless a subclass returns
        // true.
        return false
    }
}
