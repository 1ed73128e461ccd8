/*
 * Handles a failed applet start: it reports the failure, then shows the error either as a
 * non-cancelable alert dialog or inside the loading page's failure layout with a reload button.
 * For the dialog, it keeps one AlertDialog plus the title and message that dialog was built with,
 * so a repeated showAlert with the same texts reuses it. It also registers a lifecycle observer
 * that forwards the host's destroy to this state's onDestroy. Reload first deletes the applet's
 * cached files and store record for error codes that call for it, then relaunches the host.
 */
package com.syvonix.lib.applet.main.failure

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.modules.ext.isNotEmptyText
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.valueOrDefault
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.FileUtils2

class CloseableState(
    host: Host,
    private val error: Error,
    private val alert: Boolean
) : AbsFinAppletState(host) {

    /**
     * The single dialog built by showAlert; it is replaced when the texts change and set to null
     * in onDestroy.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Set only while a dialog is registered; it is removed when the dialog is dismissed or before
     * a new observer is added.
     */
    private var lifecycleObserver: LifecycleObserver? = null

    /**
     * The title and message of the current dialog, compared in showAlert to decide whether the
     * dialog can be reused.
     */
    private var errorTitle: String? = null
    private var errorMessage: String? = null

    private fun registerObserver() {
        // Removing any earlier observer first keeps repeated showAlert calls from stacking
        // observers on the host's registry.
        unregisterObserver()
        lifecycleObserver = object : LifecycleObserverAdapter() {

            /** The capsule's close button in this state: the error dialog goes with the applet. */
    fun close() {
        alertDialog?.dismiss()
    }

    override fun onDestroy() {
                // Host destruction runs this state's onDestroy, which dismisses the dialog; the
                // dismissal listener then unregisters this observer.
                this@CloseableState.onDestroy()
            }

        }.also { host.lifecycleRegistry.addObserver(it) }
    }

    private fun unregisterObserver() {
        lifecycleObserver?.also { host.lifecycleRegistry.removeObserver(it) }
        lifecycleObserver = null
    }

    override fun onCreate() {
        super.onCreate()
        // The UI work is posted when onCreate runs off the main thread. In that case the load
        // reporting below may run before it.
        activity.runOnUiThread {
            // Codes 12023 and 12024 get fixed titles; any other code falls back through
            // valueOrDefault to error.title, then to a title derived from an ApiError with the
            // same code.
            val codeErrorTitle = getErrorTitle(error.errCode)

            val errorTitle = codeErrorTitle ?: error.title.valueOrDefault {
                ApiError(errorCode = error.errCode).getErrorTitle(activity)
            }

            val errorMessage = error.message.valueOrDefault("")
            // The failure is reported before the activity check, so a finishing activity still
            // records it.
            notifyAppFailure(error.errCode, errorMessage)

            if (activity.isDestroyed || activity.isFinishing) {
                return@runOnUiThread
            }

            if (alert) {
                // The code is appended to the message, e.g. message "timeout" with code 12024
                // shows "timeout(12024)".
                showAlert(errorTitle, "$errorMessage(${error.errCode})")
            } else {
                val finAppletLoadingPage: IFinAppletLoadingPage? = loadingPage
                if (finAppletLoadingPage != null) {
                    finAppletLoadingPage.getLoadingLayout().visibility = View.GONE
                    capsuleView?.updateButtons(false, true)
                }

                // When title and message are equal, an empty title is passed so the same text is
                // not shown twice.
                if (errorTitle != errorMessage) {
                    if (finAppletLoadingPage != null) finAppletLoadingPage.onLoadingFailure(
                        errorTitle,
                        "$errorMessage(${error.errCode})"
                    )
                } else {
                    if (finAppletLoadingPage != null) {
                        finAppletLoadingPage.onLoadingFailure(
                            "",
                            "$errorMessage(${error.errCode})"
                        )
                    }
                }

                finAppletLoadingPage?.failureLayout?.let { failureLayout ->
                    failureLayout.visibility = View.VISIBLE
                    val navigationBar: NavigationBar = finAppletLoadingPage.getFailedNavigationBar()
                    val btnFailReload =
                        failureLayout.findViewById<TextView>(R.id.btnFailReload)
                    navigationBar.setVisibility(View.VISIBLE)
                    navigationBar.setTitle(finAppInfo.appTitle)
                    // Reload clears cached files only for error codes that qualify (see
                    // clearPartAppletCache), then launches the applet again through the host.
                    btnFailReload?.setOnClickListener {
                        clearPartAppletCache()
                        host.launch()
                    }
                }

            }
        }
        // This check runs on the calling thread right after the UI work is posted, independent of
        // that block's own check.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val applet = appletStore.getAvailableApplet(finAppInfo.appId, finAppInfo.appType)
        // The load is reported at most once, because the flag is cleared right after reporting.
        if (applet != null && runtimeComponent.shouldReportLoad()) {
            eventManager.reportLoad(applet, runtimeComponent.getLoadRecord())
            runtimeComponent.setShouldReportLoad(false)
        }
        (host as? AppHost)?.cancelCleanup()
    }

    /** The capsule's close button in this state: the error dialog goes with the applet. */
    fun close() {
        alertDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.run {
            dismiss()
        }
        alertDialog = null
    }

    /**
     * 清除每个小程序独立cache
     */
    fun clearPartAppletCache() {
        // Errors that Error.shouldClearDiskCacheWithErrorCode rejects leave the cache as it is, so
        // a reload reuses the existing files.
        if(!Error.shouldClearDiskCacheWithErrorCode(error)){
            return
        }
        val app = host.activity.application
        val finAppForServer = finAppInfo.toFinApplet()
        val appletStore = StoreManager.getOrCreateInstance(app, false).appletStore
        val appId = finAppForServer.id
        val storeName = nullToEmpty(finAppForServer.storeName)
        // The resolved framework version selects which versioned applet directory is deleted
        // further down.
        val appVersion = FrameworkManager.instance.resolveFrameworkVersion(
            finAppForServer,
            app,
            storeName
        )
        //清除小程序目录
        val appletDirWithoutFramework =
            FileConstants.getAppletDirWithoutFramework(app, storeName, appId)
        FLog.d(TAG, "clearPartAppletCache appletDirWithoutFramework:${appletDirWithoutFramework.absolutePath}")
        // Three locations are deleted in turn: the applet directory without framework, the
        // archive, and the directory under the resolved framework version.
        FileUtils2.deleteFile(appletDirWithoutFramework.absolutePath)
        //清除zip包目录
        val appArchive = FileConstants.getAppArchive(
            app,
            storeName,
            appId
        )
        FLog.d(TAG, "clearPartAppletCache appArchive:${appArchive.absolutePath}")
        FileUtils2.deleteFile(appArchive.absolutePath)
        //app 框架版本目录
        val appPath = FileConstants.getAppletDir(
            app,
            storeName,
            appVersion,
            appId
        )
        FLog.d(TAG, "clearPartAppletCache appPath:${appPath.absolutePath}")
        FileUtils2.deleteFile(appPath.absolutePath)

        val loader = ImageLoader.get(app)
        // Icon and thumbnail are dropped from the disk cache (the loader keeps no memory cache), so
        // the reload fetches them again.
        if (finAppForServer.icon.isNotEmptyText()) {
            val file = loader.getDiskCacheFile(finAppForServer.icon.orEmpty())
            FileUtils2.deleteFile(file.absolutePath)
        }
        if (finAppForServer.thumbnail.isNotEmptyText()) {
            val file = loader.getDiskCacheFile(finAppForServer.thumbnail.orEmpty())
            FileUtils2.deleteFile(file.absolutePath)
        }
        // Removes the applet's record by id from the store obtained above, after its files are
        // deleted.
        appletStore.removeById(appId)
    }

    private fun showAlert(title: String, message: String) {
        // Registered before the dialog is built, so a host destroyed while the dialog is showing
        // still dismisses it.
        registerObserver()

        val newAlertDialog = {
            errorTitle = title
            errorMessage = message
            alertDialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.fin_applet_confirm) { dialog: DialogInterface, which: Int ->
                    host.closeApplet()
                }
                .setCancelable(false)
                .setOnDismissListener { unregisterObserver() }
                .create()
        }
        when {
            // With no dialog yet, one is built; with different texts, the old one is dismissed and
            // replaced; with the same texts, the existing dialog is just shown again.
            alertDialog == null -> {
                newAlertDialog()
            }
            errorTitle != title || errorMessage != message -> {
                alertDialog?.dismiss()
                newAlertDialog()
            }
        }
        alertDialog?.show()
    }

    private fun notifyAppFailure(errCode: Int, errorMsg: String?) {
        // Marks the failure stage with isEnd false, then informs the service bridge and the event
        // recorder.
        runtimeComponent.recordStage("failure", isEnd = false)
        host.callServiceBridge("onAppFailure") {
            it.onAppFailure(false, finAppInfo.appId, errCode, errorMsg)
        }
        recordEvent(errorMsg)
    }

    private fun recordEvent(errorMsg: String?) {
        getEventRecorder().recordStartFailure(
            finAppInfo.appId,
            finAppInfo.appVersion,
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion,
            finAppInfo.groupId,
            finAppInfo.finStoreConfig.apiServer,
            errorMsg,
            System.currentTimeMillis(),
            finAppInfo.from)
    }

    /**
     * Returns null for all other codes so the caller uses its fallback title.
     */
    private fun getErrorTitle(errorCode: Int): String? {
        return when (errorCode) {
            12023 -> {
                activity.getString(R.string.fin_applet_error_code_download_framework_file_failed_title)
            }
            12024 -> {
                activity.getString(R.string.fin_applet_error_code_download_applet_file_failed_title)
            }
            else -> {
                null
            }
        }
    }

    companion object {
        private const val TAG = "FailureState"
    }
}
