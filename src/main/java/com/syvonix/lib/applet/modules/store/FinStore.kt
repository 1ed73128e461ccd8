/*
 * Declares what one store offers: its two configs, the three managers it holds, and three
 * asynchronous operations whose results come back through callbacks rather than return values.
 */
package com.syvonix.lib.applet.modules.store

import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.modules.common.LicenseConfigManager
import com.syvonix.lib.applet.sync.FinAppInfoManager

/**
 * One applet store the SDK works with (FinStoreImpl): its config, and the preloading and batch
 * download of its base library and applets.
 */
internal interface FinStore {

    val finAppConfig: FinAppConfig

    val finStoreConfig: FinStoreConfig

    val finAppInfoManager: FinAppInfoManager

    val frameworkManager: FrameworkManager

    val licenseConfigManager: LicenseConfigManager

    /**
     * The library is taken from offlineLibraryPath, and the callback gets a FrameworkInfo.
     */
    fun preloadFramework(context: Context, apiServer: String, offlineLibraryPath: String, callback: FinCallback<FrameworkInfo>)

    /**
     * Needs a FrameworkInfo, the type preloadFramework reports, along with the applet's offline
     * path; the callback gets a String.
     */
    fun preloadApplet(context: Context, appId: String, frameworkInfo: FrameworkInfo, offlineAppletPath: String, callback: FinCallback<String>)

    /**
     * Answers for the whole batch of appIds at once, as one list of AppletDownLoadInfo.
     */
    fun downloadApplets(context: Context, appIds: List<String>, force: Boolean, callback: FinSimpleCallback<List<AppletDownLoadInfo>>)
}
