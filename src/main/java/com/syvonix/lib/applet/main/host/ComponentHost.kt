/*
 * Shows an applet inside a HostContainer view that the host app places in its own layout.
 * Restarting, or starting another applet, builds a new host through HostRegistry, puts its view
 * into the same parent ViewGroup and starts it, after detach has removed this host's
 * LifecycleFragment and view. Starts that arrive before this host's applet has launched its first
 * page wait in the AppletLauncher queue, and onPageLaunch releases them. The registry entry for
 * this host's appId is dropped when it is destroyed.
 */
package com.syvonix.lib.applet.main.host

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.lifecycle.LifecycleFragment
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.privatereport.EventReporter
import com.syvonix.lib.applet.sdk.component.ComponentCallback

class ComponentHost(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    isNew: Boolean,
    isClassic: Boolean,
    pages: MutableList<String>?,
    error: Error?,
    private val originalFinAppConfig: String,
    private val originalFinAppInfo: String,
    private val componentCallback: ComponentCallback,
) : Host(activity, finAppInfo, isNew, isClassic, pages, error) {

    companion object

    fun getComponentCallback(): ComponentCallback {
        return componentCallback;
    }

    override fun restartApplet(appId: String?, path: String?, query: String?) {
        FLog.d("ComponentHost", "restartApplet pagePath:$path query:$query")
        // A null result means the stored info JSON could not be parsed, and the restart is dropped
        // with this host still attached.
        val nextFinAppInfo = createFinAppInfo(originalFinAppInfo, path, query) ?: return
        // The config is also parsed again from its JSON, so the new host gets a new object; a
        // parse failure likewise leaves everything unchanged.
        val nextFinAppConfig = try {
            gSon.fromJson(originalFinAppConfig, FinAppConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // The parent is read before detach, because detach removes the view and after that it has
        // no parent to find.
        val container = getContentView().parent as ViewGroup
        detach(container)
        // FinAppEnv is set up with the parsed config before attach creates and starts the new
        // host.
        FinAppEnv.setup(nextFinAppConfig, isNew())
        attach(container, activity, nextFinAppInfo, isNew(), isClassic(), getPages(), getError(),
            originalFinAppConfig, originalFinAppInfo, componentCallback)
    }

    override fun onDestroy() {
        // onActivityFinishing runs only when the whole activity is finishing or destroyed, not
        // when this component alone goes away, and it runs before the base teardown.
        if (activity.isFinishingOrDestroyed()) {
            onActivityFinishing()
        }
        super.onDestroy()
        // The registry entry, keyed by this host's appId, is removed last.
        HostRegistry.remove(this@ComponentHost.appId)
    }

    /**
     * Replaces this component's applet with the one in finAppInfo. For example, with this host
     * loading appId A and not yet ready, a start for B sets launchScheme to B, B differs from A,
     * so the swap waits for onPageLaunch; a start for A, or any start once ready, swaps at once.
     */
    fun startApplet(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isNew: Boolean,
        isClassic: Boolean,
        pages: MutableList<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback
    ) {
        FLog.d("ComponentHost", "onNewStart")
        var schemeLaunched = true
        if (!getAppletLauncher().getReadyState().isReady()) {
            // The flag is read from the passed info, but recordAppletLaunch reports this host's
            // own finAppInfo and appId.
            if (finAppInfo.pendingRecordAppletLaunch) {
                recordAppletLaunch()
            }
            val scheme = getAppletLauncher().launch(finAppInfo)
            setLaunchScheme(scheme)
            if (needsWaiting()) {
                schemeLaunched = false
            }
        }
        // As in restartApplet, the parent is read before detach removes the view, and the new host
        // is added to that same parent.
        val runnable: () -> Unit = {
            val container = getContentView().parent as ViewGroup
            detach(container)
            attach(container, activity, finAppInfo, isNew, isClassic, pages, error,
                originalFinAppConfig, originalFinAppInfo, callback)
        }
        if (schemeLaunched) {
            runnable.invoke()
        } else {
            getAppletLauncher().getReadyState().runWhenReady {
                runnable.invoke()
            }
        }
    }

    private fun attach(
        container: ViewGroup,
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isNew: Boolean,
        isClassic: Boolean,
        pages: MutableList<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback
    ) {
        // The new host's view is added to the container before start is called on it.
        HostRegistry.create(
            activity, finAppInfo, isNew, isClassic, pages,
            error, originalFinAppConfig, originalFinAppInfo, callback
        ).also { container.addView(it.getContentView()) }.start()
    }

    /**
     * 将LifecycleHost从[container]中移除
     * @param container 可以传null，默认为LifecycleHost的父布局
     */
    fun detach(container: ViewGroup? = null) {
        /**
         * 将Fragment从Activity中移除
         */
        activity.supportFragmentManager.run {
            // Only a fragment under this tag that is a LifecycleFragment is removed;
            // commitNowAllowingStateLoss removes it at once and does not throw if the activity
            // state is already saved.
            findFragmentByTag("lifecycle_host_fragment_tag")?.let {
                if (it is LifecycleFragment) {
                    beginTransaction().remove(it).commitNowAllowingStateLoss()
                }
            }
        }
        /**
         * 将View从父布局中移除
         */
        (container ?: getContentView().parent as ViewGroup).removeView(getContentView())
    }

    /** The component's view, which the host app puts in its layout; the applet's views go in it. */
    private val hostContainer: HostContainer by lazy { HostContainer(activity).also { it.host = this } }

    /**
     * The same lazily created HostContainer is returned on every call, and its host field points
     * back to this object.
     */
    fun getContentView(): HostContainer = hostContainer

    /**
     * rootLayout and getContentView return the same object, so the view the host app holds is the
     * one the Host fills.
     */
    override fun rootLayout(): ViewGroup = hostContainer

    /** The component's view is in the host app's layout: its applet starts. */
    fun start() = onCreate(false)

    /** The info the component was opened with ([json]), at [path] with [query] when given. */
    private fun createFinAppInfo(json: String, path: String?, query: String?): FinAppInfo? = try {
        // Each call parses the JSON again, so a change to one restart's info does not carry over
        // to the next.
        gSon.fromJson(json, FinAppInfo::class.java).also {
            // Without a path the info keeps whatever start params the JSON holds; query may be
            // null even when a path is given.
            if (path != null) it.startParams = FinAppInfo.StartParams(path, query)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    override fun onPageLaunch(path: String) {
        super.onPageLaunch(path)
        // Every page launch calls setReady; after the first, ready is already true and the queue
        // is empty, so the call runs nothing.
        launcher.setReady()
    }

    /** Starts of the component while its applet still loads wait until its first page shows. */
    inner class AppletLauncher {
        private var ready = false
        /**
         * Blocks that runWhenReady queued while ready was false; each runs once, on setReady.
         */
        private val waiting = ArrayList<() -> Unit>()

        fun getReadyState(): AppletLauncher = this

        fun isReady(): Boolean = ready

        fun runWhenReady(block: () -> Unit) {
            if (ready) block() else waiting.add(block)
        }

        fun setReady() {
            ready = true
            // The queue is copied and cleared before the blocks run, so a block cannot change the
            // list being iterated, and since ready is already true any runWhenReady call made
            // inside a block runs directly.
            waiting.toList().also { waiting.clear() }.forEach { it() }
        }

        /** The start of [info]: the applet it launches. */
        fun launch(info: FinAppInfo): String? = info.appId
    }

    private val launcher = AppletLauncher()

    fun getAppletLauncher(): AppletLauncher = launcher

    /**
     * Set by startApplet to the appId the launcher returned, then compared with this host's appId
     * in needsWaiting.
     */
    private var launchScheme: String? = null

    private fun setLaunchScheme(scheme: String?) {
        launchScheme = scheme
    }

    /** A start of another applet than the one loading waits for it. */
    private fun needsWaiting(): Boolean = launchScheme != appId

    /** The start of the component's applet is recorded for its store's report. */
    private fun recordAppletLaunch() {
        // The launch time comes from System.currentTimeMillis, and the launch type here is always
        // DEFAULT.
        val info = finAppInfo
        getEventRecorder().recordAppletLaunch(
            appId, null, null, null, info.codeId, info.appVersion, info.finStoreConfig.apiServer,
            System.currentTimeMillis(), info.from, EventReporter.LaunchType.DEFAULT
        )
    }
}
