/*
 * Keeps an applet's scope grants as a JSON list in SharedPreferences, in a file named from the app
 * id and the configured user id, and broadcasts each change. Construction first moves data stored
 * under older preference names into the current file, so later reads and writes see one store.
 * updateAppletScope and deleteAppletScope rewrite the whole list that getAppletScopeList reads,
 * then broadcast the changed bean under an action suffixed with the app id. A listener hears these
 * broadcasts only between registerScopeChange and unregisterScopeChange. Scope requests run
 * through a four-node chain that receives this manager as a parameter, and external authentication
 * goes to the SDK handlers only when the current applet's id matches.
 */
package com.syvonix.lib.applet.modules.applet_scope

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.StatusBarColors
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.IScopeRequestChainCallback
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainProcessor
import com.syvonix.lib.applet.modules.applet_scope.chain.node.PrivacyRequestScopeStatus
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeAuthStrategyChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeCheckAutoAuthorizeChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeFilterChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeRequestChainNode
import com.syvonix.lib.applet.modules.auth.constant.AuthEnum
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.hasContent
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.PrivacySetting
import com.syvonix.lib.applet.sdk.api.IAuthRequestHandler
import com.syvonix.lib.applet.sdk.api.IAuthResultHandler
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.PreferenceDelegate
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Bound to one appId, which every preference name, broadcast action and handler check below uses.
 * The user id is read again from the global config on each call, so a changed user changes which
 * store is used.
 */
public class AppletScopeManager(private val context: Context, private val appId: String) {

    companion object {
        private const val TAG = "AppletScopeManager"
        /**
         * Suffixed with appId both when sending and when registering, so managers for different
         * applets do not hear each other's changes.
         */
        private const val ACTION_APPLET_SCOPE_CHANGE = "ACTION_APPLET_SCOPE_CHANGE"
        private const val KEY_APPLET_SCOPE = "applet_scope"

        /**
         * 新版生成SP的名称的方法，建议使用此方法
         */
        fun getLocalMD5PreferenceName(appId: String, userId: String): String {
            // The user id is hashed, not inserted raw: appId "a1" and user "u" give "a1" followed
            // by what HashUtils.md5 returns for "u". A missing config hashes the empty user id.
            return "$appId${HashUtils.md5(userId)}"
        }


        /**
         * 旧版生成SP的名称的方法，仅兼容旧版时使用
         */
        @Deprecated(
            "本方法已废弃，仅仅用于兼容旧数据获取，建议使用getLocalMD5PreferenceName方法",
            replaceWith = ReplaceWith(
                "getLocalMD5PreferenceName(appId, userId)"
            )
        )
        fun getLocalPreferenceName(appId: String, userId: String): String {
            // Replaces path separators so the result works as a file name: appId "a1" and user
            // "x/y" give "a1x_s_y".
            return "$appId${userId.replace(File.separator, "_s_")}"
        }

        fun getScopePreferenceName(oldPreferenceName: String): String {
            // Scope data lives in its own file next to the base name, so "a1x_s_y" becomes
            // "a1x_s_y_scope".
            return "${oldPreferenceName}_scope"
        }
    }

    /**
     * Lazy, so the same receiver instance is registered and later unregistered. Intents whose
     * "scope" extra is missing or is not an AppletScopeBean are ignored.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val scopeBean = intent?.extras?.get("scope") as? AppletScopeBean ?: return
                scopeListener?.onScopeChanged(scopeBean)
            }
        }
    }

    /**
     * Set by registerScopeChange and cleared by unregisterScopeChange, which uses it to tell
     * whether the receiver is registered.
     */
    private var scopeListener: AppletScopeListener? = null
    /**
     * The lazy delegate keeps whatever handler SDKInitializer holds at first access for the rest
     * of this manager's life.
     */
    private val iAuthRequestHandler: IAuthRequestHandler? by lazy { SDKInitializer.iAuthRequestHandler }
    private val iAuthResultHandler: IAuthResultHandler? by lazy { SDKInitializer.iAuthResultHandler }

    /**
     * Both v1 steps copy the key into the current "_scope" file. The MD5-named step runs second,
     * so its value wins when both old stores have one.
     */
    init {
        // 将旧规则命名的SP中的权限数据迁移到当前使用的SP中
        migratePrefsDataV1(getLocalPreferenceName(appId, (StatusBarColors.getFinAppConfig()?.userId?:"")))
        // This base name differs from getPreferenceName() only by the "_scope" suffix, so the step
        // moves data out of the base file and never onto itself.
        migratePrefsDataV1(getLocalMD5PreferenceName(appId, (StatusBarColors.getFinAppConfig()?.userId?:"")))
        // Moves the older separator-based "_scope" file into the current MD5-based "_scope" file,
        // after both v1 copies.
        migratePrefsDataV2()
    }

    private fun getPreferenceName(): String {
        val localMD5PreferenceName = getLocalMD5PreferenceName(appId = appId, userId = StatusBarColors.getFinAppConfig()?.userId?:"")
        return getScopePreferenceName(localMD5PreferenceName)
    }

    /**
     * v1 -> v2 sp 数据迁移
     */
    private fun migratePrefsDataV1(storagePreferenceName: String) {
        // When the key exists, a non-empty value overwrites the current store. The key is then
        // removed even if its value was empty, so each old store migrates only once.
        val prefs = context.getSharedPreferences(storagePreferenceName, Context.MODE_MULTI_PROCESS)
        if (prefs.contains((KEY_APPLET_SCOPE))) {
            val scope = prefs.getString(KEY_APPLET_SCOPE, null)
            if (scope.hasContent()) {
                val edit = context.getSharedPreferences(getPreferenceName(), Context.MODE_MULTI_PROCESS).edit()
                edit.putString(KEY_APPLET_SCOPE, scope).apply()
            }
            prefs.edit().remove(KEY_APPLET_SCOPE).apply()
        }
    }

    /**
     * v2 -> 优化版本2 sp 数据迁移
     */
    private fun migratePrefsDataV2() {
        val oldStoragePreferenceName = getLocalPreferenceName(appId = appId, userId = (StatusBarColors.getFinAppConfig()?.userId?:""))
        val from = getScopePreferenceName(oldStoragePreferenceName)
        val to = getPreferenceName()
        PreferenceDelegate.migrate(context, from, to)
    }

    /**
     * 更新权限项
     */
    public fun updateAppletScope(newBean: AppletScopeBean) {
        // Read without location merging, so the stored list keeps its separate foreground and
        // background location entries.
        val appletScopeList = getAppletScopeList(false).toMutableList()
        // Matched by scope string only. The first match is dropped and the new bean is appended;
        // order does not matter because reads sort the list.
        val old = appletScopeList.firstOrNull { it.scope == newBean.scope }
        if (old != null) {
            appletScopeList.remove(old)
        }
        appletScopeList.add(newBean)
        val edit = context.getSharedPreferences(getPreferenceName(), Context.MODE_MULTI_PROCESS).edit()
        // The whole list is rewritten each time. apply() updates the in-memory preferences at
        // once, so the next read in this process already sees the change.
        edit.putString(KEY_APPLET_SCOPE, gSon.toJson(appletScopeList))
        edit.apply()
        // Sent with the same broadcastPermission() that registerScopeChange gives the receiver.
        val intent = Intent(ACTION_APPLET_SCOPE_CHANGE + appId)
        intent.putExtra("scope", newBean)
        context.sendBroadcast(intent, context.broadcastPermission())
    }

    /**
     * 删除权限项
     */
    public fun deleteAppletScope(scopeBean: AppletScopeBean) {
        // When nothing matches, the list is written back unchanged.
        val appletScopeList = getAppletScopeList(false).toMutableList()
        val old = appletScopeList.firstOrNull { it.scope == scopeBean.scope }
        if (old != null) {
            appletScopeList.remove(old)
        }
        val edit = context.getSharedPreferences(getPreferenceName(), Context.MODE_MULTI_PROCESS).edit()
        edit.putString(KEY_APPLET_SCOPE, gSon.toJson(appletScopeList))
        edit.apply()
        val intent = Intent(ACTION_APPLET_SCOPE_CHANGE + appId)
        // Carries the removed stored entry rather than the argument, so listeners see its last
        // stored state.
        intent.putExtra("scope", old)
        context.sendBroadcast(intent, context.broadcastPermission())
    }

    /**
     * 根据隐私设置，整理出请求中需要每次请求和仅请求一次的权限
     */
    public fun getPrivacyRequestScopeStatus(scopeRequest: ScopeRequest, privacySetting: PrivacySetting?): PrivacyRequestScopeStatus {
        // Permission ids from the privacy setting are sorted into the two lists, and an item can
        // land in both. A null setting leaves both lists empty, so no scope is marked.
        val alwaysRequestList = ArrayList<String>()
        val requestOnceList = ArrayList<String>()


        privacySetting?.privacyPermission?.let {
            for(item in it) {
                if (item.alwaysRequest()) {
                    alwaysRequestList.add(item.permissionId)
                }
                if (item.requestOnce()) {
                    requestOnceList.add(item.permissionId)
                }
            }
        }

        val alwaysPermissionScopes = ArrayList<String>()
        val requestOncePermissionScopes = ArrayList<String>()
        // Each requested scope is mapped to its permission id and checked against both lists. A
        // scope whose id appears in both lists is returned in both outputs.
        scopeRequest.requestScopeList.forEach {
            if (alwaysRequestList.contains(AppletScopeBean.scopeToPermissionId(it.scope))) {
                alwaysPermissionScopes.add(it.scope)
            }
            if (requestOnceList.contains(AppletScopeBean.scopeToPermissionId(it.scope))) {
                requestOncePermissionScopes.add(it.scope)
            }
        }

        // These log the permission ids taken from the setting, before they are matched against the
        // requested scopes.
        FLog.d(TAG, "alwaysRequestScopes: $alwaysRequestList")
        FLog.d(TAG, "requestOnceScopes: $requestOnceList")

        return PrivacyRequestScopeStatus(requestOncePermissionScopes = requestOncePermissionScopes, alwaysRequestScopes = alwaysPermissionScopes)
    }

    /**
     * 认证结果回调
     * @param result 认证结果
     * @param requestAuths 认证类型  可以多个 requestAuth。建议使用SDK提供的requestAuth作为参数
     */
    public fun authResultCallback(result: Boolean, vararg  requestAuths: String) {
        // An empty vararg does nothing. Otherwise each value is reported on its own with the same
        // result.
        if (requestAuths.isEmpty()) {
            return
        }
        requestAuths.forEach {
            authResultCallback(it, result)
        }
    }

    /**
     * 认证结果回调 SDK处理结果回调
     * @param requestAuth 认证类型。 建议使用SDK提供的requestAuth
     */
    public fun authResultCallback(requestAuth: String, result: Boolean) {
        // Returns silently when there is no applet info and logs only on an appId mismatch, so
        // only the current applet's results reach the handler.
        val appInfo = FinAppEnv.finContext?.finAppInfo ?: return
        if (appInfo.appId != appId) {
            FLog.i(TAG, "appInfo is null or appId not match")
            return
        }
        val authEnum = AuthEnum.getAuthEnumFromValue(requestAuth)
        iAuthResultHandler?.onAuthResult(this.context, appInfo, authEnum, result)
    }

    /**
     * 预先认证回调  SDK处理预先认证回调
     * 用于依赖外部认证才能使用权限的流程，当外部认证成功后，才能上调用预先认证回调
     * 这些外部认证结果需要符合 [AuthEnum]定义的内容
     * @param requestAuths 会优先调用 requestAuths 以判断第三方是否授权
     * @param callback 当外部回调 successful 才能使用该权限，否则不能使用
     */
    public fun preRequestAuth(requestAuths: Array<String>, callback: (successful: Boolean) -> Unit) {
        // With no request handler installed, pre-authentication counts as passed.
        if (iAuthRequestHandler == null) {
            callback(true)
            return
        }
        val appInfo = FinAppEnv.finContext?.finAppInfo
        if (appInfo == null || appInfo.appId != appId) {
            FLog.i(TAG, "appInfo is null or appId not match")
            callback(false)
            return
        }
        // Combines the replies with AND. The callback fires once the reply count reaches
        // requestAuths.size. With three auths answering true, false, true, it is called with false
        // after the third reply.
        val authResult = Ref.BooleanRef()
        authResult.element = true
        var count = 0
        val innerCallback = { successful: Boolean ->
            count++;
            if (!successful) {
                authResult.element = false
            }
            if (count >= requestAuths.size) {
                callback(authResult.element)
            }
        }
        requestAuths.forEach {
            val authEnum = AuthEnum.getAuthEnumFromValue(it)
            iAuthRequestHandler?.onAuthRequest(context, appInfo, authEnum, innerCallback)
        }
    }

    /**
     * 判断权限是否允许
     */
    public fun isAllowed(bean: AppletScopeBean): Boolean {
        // Uses the merged view. A scope that was never stored gives false.
        val appletScopeList = getAppletScopeList(true)
        return appletScopeList.firstOrNull { it.scope == bean.scope }?.isAllow ?: false
    }

    /**
     * 判断权限是否有效
     */
    public fun isScopeValid(scope: String): AppletScopeBean? {
        // Returns the known bean for the scope, or null; getInvalidScope treats null as an unknown
        // scope.
        return AppletScopeBean.getBean(scope)
    }

    /** Of [scopes], those that are no scope the SDK knows. */
    public fun getInvalidScope(scopes: List<String?>): List<String?> =
        scopes.filter { it == null || isScopeValid(it) == null }

    /** Requests the scopes of [scopeRequest]; [callback] hears that all were granted, or that they were refused. */
    public fun requestScope(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        finAppConfig: FinAppConfig,
        scopeRequest: ScopeRequest,
        callback: AppletScopeRequestCallback
    ) {
        // The scope list is captured before the request, so both outcomes report every requested
        // scope.
        val scopes: List<String?> = scopeRequest.requestScopeList.map { it.scope }
        requestScope(activity, finAppInfo, finAppConfig, scopeRequest) { allow ->
            if (allow) callback.onAuthorized(scopes) else callback.onDenied(scopes)
        }
    }

    public fun registerScopeChange(listener: AppletScopeListener) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_APPLET_SCOPE_CHANGE + appId)
        // Passes broadcastPermission() as the permission a sender must hold for its broadcast to
        // reach this receiver.
        context.registerReceiverCompat(
            receiver,
            intentFilter,
            context.broadcastPermission(),
            null
        )
        scopeListener = listener
    }

    public fun unregisterScopeChange() {
        // Unregisters only while a listener is set, so a call without a prior registration, or a
        // second call, does nothing.
        scopeListener?.let {
            context.unregisterReceiver(receiver)
            scopeListener = null
        }
    }

    public fun getAppletScopeList(combineLocation: Boolean): List<AppletScopeBean> {
        val prefs = context.getSharedPreferences(getPreferenceName(), Context.MODE_MULTI_PROCESS)
        // A missing key and an empty string both give an empty list.
        val scope = prefs.getString(KEY_APPLET_SCOPE, "")
        if (scope.isNullOrEmpty()) {
            return emptyList()
        }
        // Any parse failure gives an empty list, so a corrupt store reads as no grants until
        // updateAppletScope overwrites it.
        return try {
            val type = object : TypeToken<List<AppletScopeBean>>() {}.type
            val list = gSon.fromJson<List<AppletScopeBean>>(scope, type)
            // Sorted by display name, so the order follows what getScopeName returns for this
            // context.
            val appletScopeList = list.sortedBy { it.getScopeName(context) }.toMutableList()
            // Example: sorted [A, loc, B, locBg]. Removing loc at index 1 leaves [A, B, locBg],
            // and removing locBg at index 2 leaves [A, B]. The merged entry then goes in at index
            // 2. With only a foreground entry, the merged entry takes that entry's index.
            if (combineLocation) {
                // 将前台定位与后台定位权限合并为一项
                var locationScope: AppletScopeBean? = null
                var locationBackgroundScope: AppletScopeBean? = null
                for (item in appletScopeList) {
                    if (item.isLocationScope) {
                        locationScope = item
                        continue
                    }
                    if (item.isLocationBackgroundScope) {
                        locationBackgroundScope = item
                    }
                }
                if (locationScope != null || locationBackgroundScope != null) {
                    val foregroundIndex = if (locationScope != null) {
                        appletScopeList.indexOf(locationScope)
                            .also { appletScopeList.remove(locationScope) }
                    } else {
                        0
                    }
                    var mergedIndex = foregroundIndex
                    if (locationBackgroundScope != null) {
                        mergedIndex = appletScopeList.indexOf(locationBackgroundScope)
                            .also { appletScopeList.remove(locationBackgroundScope) }
                    }
                    appletScopeList.add(mergedIndex,
                        AppletScopeBean.getBean("scope.userLocationBackground").also {
                            // The merged status is derived from both entries, and either of them
                            // may be null.
                            it!!.status = AppletScopeBean.combineLocationScopeStatus(locationScope, locationBackgroundScope)
                        }!!)
                }
            }
            appletScopeList
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 请求权限
     */
    public fun requestScope(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        finAppConfig: FinAppConfig,
        scopeRequest: ScopeRequest,
        requestCallback: (Boolean) -> Unit
    ) {
        // The public lambda entry always turns on pre-request authentication in the final node.
        requestScope(activity, finAppInfo, finAppConfig, scopeRequest, true, requestCallback)
    }

    public fun requestScope(
        host: Host,
        scopeRequest: ScopeRequest,
        requestCallback: (Boolean) -> Unit
    ) {
        requestScope(
            host.activity,
            host.finAppInfo,
            host.finAppConfig,
            scopeRequest,
            requestCallback
        )
    }

    private fun requestScope(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        finAppConfig: FinAppConfig,
        scopeRequest: ScopeRequest,
        preReqeustAuth: Boolean,
        requestCallback: (Boolean) -> Unit
    ) {
        // Adapts the Boolean lambda to the chain's callback interface.
        requestScope(
            activity,
            finAppInfo,
            finAppConfig,
            scopeRequest,
            preReqeustAuth,
            RequestScopeChainCallback(requestCallback)
        )
    }


    private fun requestScope(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        finAppConfig: FinAppConfig,
        scopeRequest: ScopeRequest,
        preReqeustAuth: Boolean,
        callback: IScopeRequestChainCallback
    ) {
        // A new processor and parameter object are built for each request, so requests share no
        // chain state. Nodes are added in a fixed order: auth strategy, filter, auto-authorize
        // check, request.
        val chain = ScopeRequestChainProcessor()
        val params = ScopeRequestChainParam(
            activity = activity,
            finAppInfo = finAppInfo,
            finAppConfig = finAppConfig,
            appletScopeManager = this,
            scopeRequest = scopeRequest
        )
        params.chainCallback = callback
        chain.addNode(ScopeAuthStrategyChainNode())
        chain.addNode(ScopeFilterChainNode())
        chain.addNode(ScopeCheckAutoAuthorizeChainNode())
        // Only the last node receives the pre-request flag.
        chain.addNode(ScopeRequestChainNode().apply {
            enablePreRequest = preReqeustAuth
        })

        chain.start(params)
    }

    /**
     * Receives the bean carried by each change broadcast for this appId.
     */
    public interface AppletScopeListener {
        public fun onScopeChanged(scopeBean: AppletScopeBean)
    }

}
