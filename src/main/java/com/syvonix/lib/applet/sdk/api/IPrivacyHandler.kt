package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * 隐私资料处理器统一接口
 * 实现该接口，根据场景回调内部类 PrivacyInfo 中相关属性即可
 * SDK 只负责优先级查找实现该接口的类进行回调，其余的处理逻辑由接入层自行处理
 * */
interface IPrivacyHandler {

    /**
     * 自定义隐私资料数据
     */
    fun getPrivacyInfo(context: Context?, appInfo: FinAppInfo?, callback: GetPrivacyInfoCallback?)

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
     * 隐私资料信息
     */
    class PrivacyInfo @JvmOverloads constructor(
        /**
         * 文档名称
         */
        var docName: String? = null,

        /**
         * 文档地址
         */
        var docUrl: String? = null,
    )

    interface GetPrivacyInfoCallback {
        /**
         * Only a success path exists, so an implementation that cannot supply data must still
         * decide whether to call onSuccess.
         */
        fun onSuccess(privacyInfo: PrivacyInfo)
    }

    companion object {
        fun getInstance(className: String?): IPrivacyHandler? {
            var authInfoHandler: IPrivacyHandler? = null
            // Null or blank names return null at once, and any reflection or cast failure also
            // ends in null.
            if (!className.isNullOrBlank()) {
                try {
                    authInfoHandler = Class.forName(className).newInstance() as IPrivacyHandler
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return authInfoHandler
        }
    }
}
