package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * 授权信息处理器统一接口
 * 实现该接口，根据场景回调内部类 AuthInfo 中相关属性即可
 * SDK只负责优先级查找实现该接口的类进行回调，其余的处理逻辑由接入层自行处理
 *
 * */
interface IAuthInfoHandler {

    /**
     * The SDK only forwards the request; the implementation decides the AuthInfo and passes it to
     * the callback, which may be null.
     */
    fun customizeAuthInfo(
        context: Context?,
        scope: String?,
        appInfo: FinAppInfo?,
        callback: IAuthInfoCallback?
    )


    /**
     * 点击查看文档时触发此回调
     * @param context 上下文
     * @param appInfo 启动小程序的参数信息
     * @param docName 文档名称
     * @param docUrl 文档地址
     * @return 返回 true 表示业务侧自行处理跳转；
     *         返回 false 表示 SDK 自行处理跳转
     */
    fun onDocLinkClicked(context: Context?, appInfo: FinAppInfo?, docName: String?, docUrl: String?): Boolean


    /**
     * 授权信息
     */
    class AuthInfo @JvmOverloads constructor(
        /**
         * 授权弹窗 title
         */
        var title: String? = null,

        /**
         * 授权弹窗 copyWriting
         */
        var copyWriting: String? = null,

        /**
         * 授权弹窗 docName
         */
        var docName: String? = null,

        /**
         * 授权弹窗 docUrl
         */
        var docUrl: String? = null,
    )

    interface IAuthInfoCallback {
        fun authInfoCallback(authInfo: AuthInfo)
    }



    companion object {
        fun getInstance(className: String?): IAuthInfoHandler? {
            var authInfoHandler: IAuthInfoHandler? = null
            // Unlike the null-only checks elsewhere, blank names are also skipped here, so
            // Class.forName never sees whitespace.
            if (!className.isNullOrBlank()) {
                try {
                    // Construction needs a public no-argument constructor; any failure is printed
                    // and yields null.
                    authInfoHandler = Class.forName(className).newInstance() as IAuthInfoHandler
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return authInfoHandler
        }
    }
}
