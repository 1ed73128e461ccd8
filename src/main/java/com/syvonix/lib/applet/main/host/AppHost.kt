/*
 * Runs an applet in a screen of its own, using the activity's content frame as the root layout.
 * The page frame (inserted at index 0, beneath the rest) and the toast view (appended last, on
 * top) are added to that frame lazily, on first use. Once the service reports ready, onAppletReady
 * builds the page stack once and hands control to the loader's router. From then on, dispatchEvent
 * routes the service's page API calls to the toast view, the page stack or the current page. The
 * capsule shows what the applet's parts are using, tracked by key, and closing or restarting the
 * applet finishes the activity.
 */
package com.syvonix.lib.applet.main.host

import android.app.ActivityManager
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.page.view.TabBar
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.page.view.CapsuleUsingType
import com.syvonix.lib.applet.page.view.CapsuleView
import android.widget.FrameLayout
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.apppage.Page
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.PageManager
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JsEventListener
import com.syvonix.lib.applet.main.event.ApiEventRegistry
import com.syvonix.lib.applet.widget.ToastView
import org.json.JSONObject

/**
 * The host of an applet that has a screen of its own (FinAppHomeActivity): the activity's content
 * frame holds the applet, and closing the applet ends the screen.
 */
class AppHost(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    isNew: Boolean,
    isClassic: Boolean,
    pages: MutableList<String>?,
    error: Error?
) : Host(activity, finAppInfo, isNew, isClassic, pages, error), JsEventListener {

    override fun rootLayout(): ViewGroup = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup

    /**
     * The orientation the applet is shown in: that of its frame once laid out (a floating window
     * can differ from the screen), else the screen's.
     */
    fun getOrientation(): Int {
        val root = rootLayout()
        // A zero size means the frame is not laid out yet, so the screen configuration decides. A
        // 1080×720 px frame gives landscape, and a 720×720 one gives portrait, because width must
        // exceed height.
        if (root.width > 0 && root.height > 0) {
            return if (root.width > root.height) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        }
        return activity.resources.configuration.orientation
    }

    /** The applet's capsule (more and close buttons); the launch lays it out on the screen. */
    private val capsule: CapsuleView by lazy { CapsuleView(activity).apply { id = R.id.capsuleView } }

    /**
     * The JvmName renames the property getter so it does not clash on the JVM with
     * getCapsuleView() below; both return the same lazily made view.
     */
    val capsuleView: CapsuleView
        @JvmName("capsuleViewValue") get() = capsule

    fun getCapsuleView(): CapsuleView = capsule

    /** Whether the capsule's close button stays hidden while the applet loads (the host app's UI config). */
    fun isTransitionCloseButtonHidden(): Boolean = finAppConfig.uiConfig.isHideTransitionCloseButton

    /** What the applet's parts are using now, by the key each one gave. */
    private val usages = LinkedHashMap<Int, CapsuleUsingType>()

    /** A part of the applet started using the location: the capsule shows it. */
    fun notifyUsingLocation(key: Int) {
        // The key is put in the map, or replaced if already there, so that cancelUsing can later
        // tell which parts still use something.
        usages[key] = CapsuleUsingType.LOCATION
        capsule.currentUsing = CapsuleUsingType.LOCATION
    }

    /** A part of the applet stopped using what it used: the capsule shows what is still in use. */
    fun cancelUsing(key: Int) {
        usages.remove(key)
        // Shows the last entry left in insertion order, or NONE when the map is empty. For
        // example, keys 1 and 2 start using location and key 2 cancels: key 1 remains, so LOCATION
        // stays; once key 1 cancels too, NONE is shown.
        capsule.currentUsing = usages.values.lastOrNull() ?: CapsuleUsingType.NONE
    }

    /** The recent-apps entry of the screen shows the applet's name. */
    fun updateTaskDescription() {
        val title = finAppInfo.appTitle
        if (!title.isNullOrEmpty()) {
            @Suppress("DEPRECATION")
            activity.setTaskDescription(ActivityManager.TaskDescription(title))
        }
    }

    /** The layout the applet's scripts are told of (navigation bar, capsule). */
    @get:JvmName("hostLayoutValue")
    val hostLayout: HostLayout by lazy { HostLayout(this) }

    /** The page of an offline web applet, when the applet is one. */
    var pageViewController: PageViewController? = null

    /** The capsule's close button: the applet closes. */
    fun closeNavigationBar() {
        closeApplet()
    }

    private val tabBarLazy = lazy {
        // Built on the first getTabBar call from the items and source path of the app config as it
        // stands at that moment.
        TabBar(activity, appConfig.getTabBarItems(), appConfig.getMiniAppSourcePath(activity))
    }

    fun getTabBar(): TabBar = tabBarLazy.value

    /** The screen is started again with the same applet, at [path] with [query] when given. */
    override fun restartApplet(appId: String?, path: String?, query: String?) {
        val info = finAppInfo
        // Without a path, the start params already in the info are kept, and a query alone is
        // ignored.
        if (path != null) {
            // This changes the host's own FinAppInfo object, which then goes into the new intent.
            info.startParams = FinAppInfo.StartParams(pageURL = path, launchParams = query)
        }
        val intent = FinAppHomeActivity.createIntent(activity, info)
        // The current screen is finished before the new one is started with the same info.
        activity.finish()
        activity.startActivity(intent)
    }

    /** The applet's more-menu config (the store's menu info). */
    internal val appletMenu: FinContext
        get() = finContext

    /** The page shown now. */
    val page: Page?
        get() = getCurrentPage()

    private var pageStack: PageManager? = null

    override fun getPageManager(): PageManager? = pageStack

    val pageManager: PageManager?
        @JvmName("pageManagerValue") get() = pageStack

    /**
     * The service is ready: the page stack is made, and the start's last step (HotStartHandler) opens
     * the start page (or the applet's entry page).
     */
    override fun onAppletReady() {
        // In any other activity nothing happens: no page stack is made and the router is not moved
        // on.
        val homeActivity = activity as? FinAppHomeActivity ?: return
        // The page stack is made only on the first ready call. It shares the loader's API
        // dispatcher, the service and the lazily created page frame.
        pageStack ?: PageManager(homeActivity, appletLoader.apiDispatcher, appService, pageContainer).also { pageStack = it }
        appletLoader.router.moveToHotStartHandler(false)
    }

    /** The capsule goes into its frame of the applet's layout (the launch set the screen's content). */
    fun initHostLayout() {
        val frame = activity.findViewById<FrameLayout>(R.id.capsuleLayout) ?: return
        (capsule.parent as? ViewGroup)?.removeView(capsule)
        // The capsule was first detached from any earlier parent, because Android refuses to add a
        // view that already has one; repeated calls therefore move it instead of throwing.
        frame.addView(capsule)
    }

    /** A pending end of the applet's process (ProcessKiller) is called off: the applet stays to show its failure. */
    fun cancelCleanup() {
        MainHandler.getHandler().removeCallbacks(ProcessKiller)
    }

    /** The pages' frame in the screen, below the capsule. */
    private val pageContainer: FrameLayout by lazy {
        // Index 0 puts the page frame beneath the content frame's other children, so views added
        // later, such as the toast view, draw over the pages.
        FrameLayout(activity).also { rootLayout().addView(it, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
    }

    fun getHostLayout(): HostLayout = hostLayout

    /** The toast and loading view over the pages. */
    private val toastView: ToastView by lazy {
        ToastView(activity, appConfig).also { rootLayout().addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
    }

    /** The service's page APIs: routes go to the page stack, toasts to [toastView], the others to the current page. */
    override fun dispatchEvent(event: String, params: String, callback: ICallback) {
        val manager = pageStack
        when {
            // One view serves both cases, and the flag tells it whether to act as a loading
            // indicator. These branches fall through to onSuccess.
            event == "showToast" || event == "showLoading" -> toastView.show(event == "showLoading", params)
            event == "hideToast" || event == "hideLoading" -> toastView.hideWithoutConflict(event == "hideLoading")
            // Routes registered in ApiEventRegistry go to the page stack, which answers the
            // callback itself, hence the return. Without a page stack, such an event falls to the
            // next branch and fails.
            manager != null && ApiEventRegistry.getEventNames().contains(event) -> {
                manager.handleApiEvent(event, params, false, callback)
                return
            }
            (manager?.currentPage as? AppPage)?.handlePageApi(event, JSONObject(params)) != true -> {
                callback.onFail(apiFail(event))
                return
            }
        }
        callback.onSuccess(null)
    }
}
