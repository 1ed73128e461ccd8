package com.syvonix.lib.applet.sdk.api

import android.content.Context
import android.graphics.Bitmap
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem

/**
 * 小程序胶囊事件处理器
 * 继承该类并重写其中的方法，（不需要全部重写，需要哪个重写哪个）
 *
 * 默认按钮样式请参考 [com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem]
 */
open class CapsuleHandler {

    /**
     * 胶囊"更多"按钮被点击时回调，用于对点击事件进行客制化处理
     * 需要配合 `getRegisteredMoreMenuItems` 使用
     */
    open fun onMoreButtonClick(context: Context, appId: String, handler: MoreButtonClickHandler) {
    }

    /**
     * 设置新的菜单项到“更多”菜单
     *
     * 条件：```getRegisteredMoreMenuItems```回调返回的新菜单item不能为空，否则默认为恢复默认状态或者直接点击我们默认的“更多”
     * 返回具体的实现：MoreMenuItem,其中ID示例参考default_id（不同的小程序，item id 可能不同，需注意）
     * 如果不需要修改"更多"菜单，返回NULL即可（默认）
     * */
    open fun getRegisteredMoreMenuItems(context: Context, appId: String): List<MoreMenuItem>? {
        // Null leaves the "More" menu as it is; only a non-empty list replaces it.
        return null
    }

    /**
     * 用户点击手动设置到“更多”菜单的item(即非默认的更多菜单中的item)
     *
     * @param path : 取到的是展现该“更多”菜单对应的页面的path
     * @param menuItemId : 点击的菜单item id
     * @param appInfo : [接口 finapplet.getAppInfo]通过callback返回的id
     * @param bitmap : [接口 finapplet.getAppInfo]通过callback返回的应用icon
     * @param callback : 需要方法该callback，来回传给小程序js层finapplet.getAppInfo:ok中的参数
     * */
    open fun onRegisteredMoreMenuItemClicked(
        context: Context,
        appId: String,
        path: String,
        menuItemId: String,
        appInfo: String?,
        bitmap: Bitmap?,
        callback: IAppletHandler.IAppletCallback,
    ) {
    }


    /**
     * 胶囊 "关闭" 按钮被点击时回调，用于对点击事件进行客制化处理
     *
     */
    open fun onCloseButtonClick(context: Context, appId: String, handler: CloseButtonClickHandler) {
    }

    /**
     * 胶囊"更多"按钮点击回调的实体类，提供 `更改默认菜单` 方法
     *
     * @param host - 当前小程序侧的宿主
     */
    class MoreButtonClickHandler(private val host: Host) {

        /**
         * 在胶囊“更多”被点击时调用，根据该函数调用，更多按钮即展示默认的同心圆按钮点击菜单弹窗
         */
        fun changeDefaultMoreMenuVisibility() {
            // Offline web applets show the menu through the AppHost page controller; the others
            // use the current page, which must be an AppPage.
            if (host.finAppInfo.isOfflineWeb) {
                (host as? AppHost)?.pageViewController?.showMoreMenu()
            } else {
                (host.getCurrentPage() as? AppPage)?.showMoreMenu()
            }
        }
    }

    /**
     * 胶囊"关闭"按钮点击回调的实体类，主要提供关闭小程序方法
     *
     * @param appHost - 当前小程序侧的宿主
     */
    class CloseButtonClickHandler(private val appHost: AppHost) {
        /**
         * 通过关闭按钮来关闭小程序
         */
        fun closeApplet() {
            // Closing goes through closeNavigationBar on the host, not through finishing the
            // activity.
            appHost.closeNavigationBar()
        }
    }
}
