/*
 * Runs the device-picker popup for casting a hosted video over DLNA and relays cast events to the
 * casting bottom bar. init() registers this object with the host lifecycle and the cast handler
 * and binds the cast service. createDevicesPopup() stores the video and builds a bottom or right
 * sheet, and showPopup() shows it and starts a device search. Device events update `devices`, and
 * the adapter's list is rebuilt from it, split by the persisted ids of devices that once cast
 * successfully. Tapping a row starts the cast; success records the device id, switches the bar to
 * casting state and starts a repeat timer.
 */
package com.syvonix.lib.applet.media.video.cast.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.widget.adapter.ItemTypeAdapter
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.startWebViewActivity
import com.syvonix.lib.applet.media.video.cast.DLNACastHandlerHelper
import com.syvonix.lib.applet.media.video.cast.bean.CastMediaDevice
import com.syvonix.lib.applet.media.video.cast.bean.CastVideo
import com.syvonix.lib.applet.media.video.cast.listener.DLNACastEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAPauseEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAPlayEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNASeekToEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAStopEventListener
import com.syvonix.lib.applet.media.video.cast.listener.OnCastMediaDeviceRegistryListener
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.PreferenceDelegate
import com.syvonix.lib.applet.utils.RepeatTimer

/**
 * Serves as both the lifecycle observer (service bind and unbind, timer stop) and the device
 * registry listener, so every device event and lifecycle callback goes through this one instance.
 */
internal class CastPopupUIController(@SuppressLint("StaticFieldLeak") val context: Context,
                                     private val host: Host,
                                     val castBBarUIController: CastingBottomBarUIController) : LifecycleObserverAdapter(), OnCastMediaDeviceRegistryListener {
    val TAG = "CastPopupUIController"
    private val CAST_TIPS_PATH: String = "file:///android_asset/web/cast/cast_tips.html"
    /**
     * Its item list is the same instance as devicesUIItems, so clearing and refilling that list
     * followed by notifyDataSetChanged is enough to redraw the rows.
     */
    private val mAdapter = ItemTypeAdapter()
    /**
     * Holds title and device rows mixed, in display order.
     */
    private val devicesUIItems = mutableListOf<Any>()
    /**
     * Holds only devices whose type matches DEVICE_TYPE, with duplicates rejected by contains() in
     * onDeviceAdded.
     */
    private val devices = mutableListOf<CastMediaDevice>()
    /**
     * Set again each time a sheet is inflated; isPopupShowing reads its window attachment.
     */
    private var rv_fin_cast_devices: RecyclerView? = null
    private val DEVICE_TYPE: String = "MediaRenderer"
    private var bottomVSheet: BottomSheet? = null
    private var videoData: VideoData? = null
    private var appConfig: AppConfig? = null
    private var actionListener: CastingUIActionListener? = null
    private var isSearching = false
    @Volatile
    private var isNeedSynchronized = false
    /**
     * Chooses the sheet layout; for a right sheet the tips link closes the popup before opening
     * the page, while a bottom sheet stays open.
     */
    private var isBottom = true
    /**
     * Ids of devices that reported cast success, stored through PreferenceDelegate; it is
     * reassigned as a whole new list rather than changed in place.
     */
    private var historyConnectedDeviceIds by PreferenceDelegate<List<String>>(context, "cast-historyConnectedDeviceIds", emptyList())

    companion object {
        // Shared by all instances: set on a row tap, cleared by quitCast, used to mark the
        // selected row and to know which id to record on success.
        internal var castingDev: CastMediaDevice? = null
    }

    /**
     * Runs from iniView, so each new sheet registers both binders again and reattaches the shared
     * adapter.
     */
    private fun configView() {
        rv_fin_cast_devices?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // On tap, the bar shows the connecting state before the cast starts; the device is
            // remembered and the sheet closed right after the call, without waiting for success.
            mAdapter.register(CastDeviceItem::class.java, CastDeviceItemViewBinder { item ->
                castBBarUIController.castConnectingUIShow()
                castBBarUIController.setCastingStatusViewHide(false, true)
                FLog.d(TAG, "cast:videoSrc :" + videoData?.src);
                item.setSelected(true)
                // Arms a one-time seek so the next playCallBack moves the renderer to the local
                // playback position.
                isNeedSynchronized = true
                DLNACastHandlerHelper.getDLNACastHandler().cast(item.device, CastVideo(getVideoPath(), videoData?.name
                        ?: "Video"))
                castingDev = item.device
                dismissPopup()
            })
            mAdapter.register(CastTitleItem::class.java, CastTitleItemViewBinder())
            mAdapter.items = devicesUIItems
            it.adapter = mAdapter
            initListData()
        }
    }

    /**
     * Both variants inflate and wire the layout through iniView before setView, and both disable
     * dragging; only the style, layout and right-side flag differ.
     */
    private fun createVerticalBottomSheet(isBottom: Boolean = true) {
        bottomVSheet = if (isBottom) {
            val builder = BottomSheet.Builder(context, R.style.FinAppletTheme_BottomSheet_Cast)
            val layout = LayoutInflater.from(context).inflate(R.layout.fin_applet_cast_v_bottom_popup_window, null)
            iniView(layout)
            builder.setView(layout)
            builder.enableDrag(false)
            builder.create()
        } else {
            val builder = BottomSheet.Builder(context, R.style.FinAppletTheme_RightSheet_Cast)
            val layout = LayoutInflater.from(context).inflate(R.layout.fin_applet_cast_v_right_popup_window, null)
            iniView(layout)
            builder.isRight(true)
            builder.enableDrag(false)
            builder.setView(layout)
            builder.create()
        }
    }

    /**
     * Closes through onBackPressed and notifies the listener only when a sheet has been built.
     */
    private fun dismissBottomSheet() {
        bottomVSheet?.let {
            it.onBackPressed()
            actionListener?.onPopupHide()
        }
    }

    private fun dismissPopup() {
        dismissBottomSheet()
    }

    @SuppressLint("CutPasteId")
    private fun getVideoPath(): String {
        return when {
            StringUtils2.isUrl(videoData?.src) -> {
                videoData?.src!!
            }
            else -> {
                val file = appConfig?.getLocalFile(context, videoData?.src!!)
                file?.absolutePath ?: ""
            }
        }
    }

    /**
     * Example: devices A and B with history ids [B] give {can_connect: [A], is_connected: [B]}; a
     * group with no devices has no key, which is why callers default to an empty list.
     */
    private fun groupDevice(): Map<String, List<CastMediaDevice>> {
        return devices.groupBy {
            return@groupBy if (historyConnectedDeviceIds.contains(it.id)) {
                IS_CONNECTED_KEY
            } else {
                CAN_CONNECT_KEY
            }
        }
    }

    /**
     * Wires the close button and the tips link, then sets up the list.
     */
    private fun iniView(view: View) {
        rv_fin_cast_devices = view.findViewById(R.id.rv_fin_cast_devices)
        view.findViewById<View>(R.id.iv_fin_cast_close).setOnClickListener {
            dismissPopup()
        }

        view.findViewById<View>(R.id.tv_fin_cast_title_tips).setOnClickListener {
            if (!isBottom) {
                dismissPopup()
            }
            // Opens the bundled tips page in a web activity, titled with the tips string.
            context.startWebViewActivity(host.appId, host.finAppInfo.isDisableTbs, CAST_TIPS_PATH,
                    context.getString(R.string.fin_applet_cast_pop_control_tips))
        }
        configView()
    }

    /**
     * First fill, done when the sheet is built. Unlike prepareData, it uses the can-connect text
     * for an empty list and passes true as the second argument to the can-connect titles.
     */
    private fun initListData() {
        devicesUIItems.clear()
        if (devices.isEmpty()) {
            val title = context.getString(R.string.fin_applet_cast_pop_item_title_can_connect)
            devicesUIItems.add(CastTitleItem(title, true))
        } else {
            val groups = groupDevice()
            val connectedList = groups[IS_CONNECTED_KEY] ?: emptyList()
            val noConnectList = groups[CAN_CONNECT_KEY] ?: emptyList()
            if (connectedList.isEmpty() && noConnectList.isNotEmpty()) {
                var title = context.getString(R.string.fin_applet_cast_pop_item_title_can_connect)
                devicesUIItems.add(CastTitleItem(title, true))
                noConnectList.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it))
                }
            }
            // With only known devices, a trailing "other devices" title is added with no rows
            // under it.
            if (connectedList.isNotEmpty() && noConnectList.isEmpty()) {
                var title = context.getString(R.string.fin_applet_cast_pop_item_title_near_connected)
                devicesUIItems.add(CastTitleItem(title, false))
                connectedList.forEach {
                    // The row is flagged when its id matches the device currently being cast to.
                    devicesUIItems.add(CastDeviceItem(it.name, it, castingDev?.id == it.id))
                }

                title = context.getString(R.string.fin_applet_cast_pop_item_title_can_connect_other)
                devicesUIItems.add(CastTitleItem(title, true))
            }
            if (connectedList.isNotEmpty() && noConnectList.isNotEmpty()) {
                var title = context.getString(R.string.fin_applet_cast_pop_item_title_near_connected)
                devicesUIItems.add(CastTitleItem(title, false))
                connectedList.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it, castingDev?.id == it.id))
                }

                title = context.getString(R.string.fin_applet_cast_pop_item_title_can_connect_other)
                devicesUIItems.add(CastTitleItem(title, true))
                noConnectList.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it))
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * False before any sheet exists and whenever the list view is detached from a window.
     */
    private fun isPopupShowing(): Boolean {
        return rv_fin_cast_devices?.let {
            return it.isAttachedToWindow
        } ?: false
    }

    /**
     * Forwards to the bottom bar; synchronized like the other callbacks so they do not interleave.
     */
    @Synchronized
    internal fun pauseCallBack() {
        castBBarUIController.onCastPause()
    }

    @Synchronized
    internal fun playCallBack() {
        startSynchronizePosition()
        castBBarUIController.onCastPlay()
    }

    /**
     * Does nothing while the popup is hidden; device changes made then only appear after a later
     * rebuild while showing or when a new sheet is built.
     */
    private fun prepareData() {
        if (!isPopupShowing()) {
            return
        }
        devicesUIItems.clear()
        if (devices.isEmpty()) {
            // An empty list shows the no-device text here instead of the can-connect text used in
            // initListData.
            val title = context.getString(R.string.fin_applet_cast_pop_item_title_no_dev_to_con)
            devicesUIItems.add(CastTitleItem(title, false))
        } else {
            val groups = groupDevice()
            val connectedList = groups[IS_CONNECTED_KEY] ?: emptyList()
            val noConnectList = groups[CAN_CONNECT_KEY] ?: emptyList()
            if (connectedList.isEmpty() && noConnectList.isNotEmpty()) {
                var title = context.getString(R.string.fin_applet_cast_pop_item_title_can_connect)
                devicesUIItems.add(CastTitleItem(title, false))
                noConnectList.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it))
                }
            }
            if (connectedList.isNotEmpty() && noConnectList.isEmpty()) {
                var title = context.getString(R.string.fin_applet_cast_pop_item_title_near_connected)
                devicesUIItems.add(CastTitleItem(title, false))
                connectedList.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it, castingDev?.id == it.id))
                }
                // With only known devices, this variant ends with the no-other-device title.
                title = context.getString(R.string.fin_applet_cast_pop_item_title_no_other_dev)
                devicesUIItems.add(CastTitleItem(title, false))
            }
            if (connectedList.isNotEmpty() && noConnectList.isNotEmpty()) {
                var title = context.getString(R.string.fin_applet_cast_pop_item_title_near_connected)
                devicesUIItems.add(CastTitleItem(title, false))
                connectedList.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it, castingDev?.id == it.id))
                }

                title = context.getString(R.string.fin_applet_cast_pop_item_title_can_connect_other)
                devicesUIItems.add(CastTitleItem(title, false))
                noConnectList.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it))
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    @SuppressLint("CutPasteId")
    fun createDevicesPopup(isBottom: Boolean = true, videoData: VideoData) {
        this.isBottom = isBottom
        this.videoData = videoData
        createVerticalBottomSheet(isBottom)
        MainHandler.getInstance().removeCallbacks(endRunnable)
        MainHandler.getInstance().postDelayed(endRunnable, 10000)
    }

    /**
     * appConfig is set first because getVideoPath reads it; the handler is initialized before
     * listeners are registered and before the service is bound.
     */
    fun init() {
        FLog.d(TAG, "init  ${this.hashCode()}")
        appConfig = host.appConfig
        host.lifecycleRegistry.addObserver(this)
        DLNACastHandlerHelper.getDLNACastHandler().init(context)
        DLNACastHandlerHelper.getDLNACastHandler().registerDeviceListener(this)
        DLNACastHandlerHelper.getDLNACastHandler().registerActionCallbacks(object : DLNACastEventListener {
            override fun onFailed(errMsg: String?) {
                castBBarUIController.castFailedUIShow()
                FLog.d(TAG, "DLNACastEventListener  src:${videoData?.src}.u onFailed : $errMsg")
            }

            // The device id is appended only if it is not already in the history, so repeated
            // casts to the same device do not grow the list.
            override fun onSuccess(result: String?) {
                FLog.d(TAG, "DLNACastEventListener onSuccess : $result")
                MainHandler.getInstance().postDelayed({ }, 300)
                castingDev?.let {
                    val historyIds = historyConnectedDeviceIds.toMutableList()
                    if (!historyIds.contains(it.id)) {
                        historyIds.add(it.id)
                        historyConnectedDeviceIds = historyIds
                    }
                }
                castBBarUIController.castingUIShow()
                startTimer()
            }
        },
                object : DLNAPauseEventListener {
                    override fun onFailed(errMsg: String?) {
                        FLog.d(TAG, "DLNAPauseEventListener onFailed : $errMsg")

                    }

                    override fun onSuccess(result: Void?) {
                        FLog.d(TAG, "DLNAPauseEventListener onSuccess : $result")

                    }
                },
                object : DLNAPlayEventListener {
                    override fun onFailed(errMsg: String?) {
                        FLog.d(TAG, "DLNAPlayEventListener onFailed : $errMsg")

                    }

                    override fun onSuccess(result: Void?) {
                        FLog.d(TAG, "DLNAPlayEventListener onSuccess : $result")

                    }
                },
                object : DLNASeekToEventListener {
                    override fun onFailed(errMsg: String?) {
                        FLog.d(TAG, "DLNASeekToEventListener onFailed : $errMsg")

                    }

                    override fun onSuccess(result: Long?) {
                        FLog.d(TAG, "DLNASeekToEventListener onSuccess : $result")

                    }
                },
                object : DLNAStopEventListener {
                    override fun onFailed(errMsg: String?) {
                        FLog.d(TAG, "DLNAStopEventListener onFailed : $errMsg")

                    }

                    override fun onSuccess(result: Void?) {
                        FLog.d(TAG, "DLNAStopEventListener onSuccess : $result")

                    }
                })
        DLNACastHandlerHelper.getDLNACastHandler().bindCastService(context)
    }

    /**
     * Releases the cast handler, then unregisters from the host lifecycle so no further callbacks
     * arrive.
     */
    override fun onDestroy() {
        FLog.d(TAG, "onDestroy")
        DLNACastHandlerHelper.getDLNACastHandler().release()
        removeCastObserver()
        super.onDestroy()
    }


    /**
     * Accepting a device cancels the pending timeout, so endRunnable fires only if nothing
     * matching was found after createDevicesPopup.
     */
    override fun onDeviceAdded(device: CastMediaDevice) {
        FLog.d(TAG, "  ${this.hashCode()}  onDeviceAdded  : ${device.name}  {}  ${device.id}  {}  ${device.deviceType} ")
        //只保留 即可点播设备 这一个类型的设备
        if (!devices.contains(device) && device.deviceType == DEVICE_TYPE) {
            devices.add(device)
            MainHandler.getInstance().removeCallbacks(endRunnable)
            prepareData()
        }
    }

    /**
     * Removal relies on the device's equality; the list is rebuilt only if there was something to
     * remove from.
     */
    override fun onDeviceRemoved(device: CastMediaDevice) {
        FLog.d(TAG, "onDeviceRemoved:${device.name}")
        if (devices.isNotEmpty()) {
            devices.remove(device)
            prepareData()
        }
    }

    override fun onDeviceUpdated(device: CastMediaDevice) {
        FLog.d(TAG, "onDeviceUpdated:${device.name}")
    }

    override fun onPause() {
        super.onPause()
        FLog.d(TAG, "onPause")
    }

    /**
     * Each resume restarts the timer and binds the service again, pairing with the unbind in
     * onStop.
     */
    override fun onResume() {
        super.onResume()
        startTimer()
        FLog.d(TAG, "onResume")
        DLNACastHandlerHelper.getDLNACastHandler().bindCastService(context)
    }

    override fun onStart() {
        super.onStart()
        FLog.d(TAG, "onStart")
    }

    /**
     * Unbind failures are caught and logged so the timer stop and the search flag reset still run.
     */
    override fun onStop() {
        super.onStop()
        try {
            DLNACastHandlerHelper.getDLNACastHandler().unbindCastService(context)
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.d(TAG, "onStop:${e.message} ")
        }
        FLog.d(TAG, "onStop")
        finTimer.stop()
        FLog.d(TAG, "stopTimer 2")
        // Reset so the next showPopup starts a new search.
        isSearching = false
    }

    /**
     * The listener is told before show() and only when the sheet is not already showing, so
     * repeated calls do not notify twice.
     */
    private fun showBottomSheet() {
        bottomVSheet?.run {
            if (!isShowing) {
                actionListener?.onPopupShow()
                show()
            }
        }
    }

    /**
     * The position is parsed with toLongOrZero, and a seek is made only above 1000. For example,
     * "5000" seeks to 5000 and clears the flag, while "800" or a missing value skips it and leaves
     * the flag set for the next play.
     */
    private fun startSynchronizePosition() {
        if (isNeedSynchronized) {
            val position = DimensionUtils.toLongOrZero(videoData?.position)
            if (position > 1 * 1000) {
                DLNACastHandlerHelper.getDLNACastHandler().seekTo(position)
                isNeedSynchronized = false
            }
        }
    }

    @Synchronized
    internal fun stopCallBack() {
        castBBarUIController.onCastStop()
    }

    /**
     * After the timeout, clears the loading state on every title row and rebuilds the list from
     * the current devices.
     */
    private val endRunnable: Runnable = object : Runnable {
        override fun run() {
            FLog.d(TAG, "endRunnable")
            devicesUIItems.filterIsInstance<CastTitleItem>().forEach {
                it.setLoading(false)
            }
            prepareData()
        }
    }

    /**
     * Clears the shared casting device so no row is marked selected, and stops the timer.
     */
    fun quitCast() {
        castingDev = null
        finTimer.stop()
    }

    /**
     * Started by startTimer and stopped in onStop and quitCast.
     */
    private val finTimer = RepeatTimer()

    @Synchronized
    private fun startTimer() {
        // Starts the timer with 1000, -1 and repeatListener.
        finTimer.start(1000, -1, repeatListener)
    }

    /**
     * Built with a reference to this controller.
     */
    private val repeatListener = RepeatListener(this)

    /**
     * Group keys produced by groupDevice and read by both list builders.
     */
    private val IS_CONNECTED_KEY = "is_connected"
    private val CAN_CONNECT_KEY = "can_connect"

    /**
     * Also called from onDestroy.
     */
    fun removeCastObserver() {
        host.lifecycleRegistry.removeObserver(this)
    }

    fun setOnCastingUIActionListener(actionListener: CastingUIActionListener) {
        this.actionListener = actionListener
    }

    /**
     * The search starts 1000 ms after showing, and isSearching keeps it to one search until onStop
     * resets the flag.
     */
    fun showPopup() {
        showBottomSheet()
        MainHandler.getInstance().postDelayed({
            if (!isSearching) {
                DLNACastHandlerHelper.getDLNACastHandler().searchDevice()
                FLog.d(TAG, "searchDevice")
                isSearching = true
            }
        }, 1 * 1000L)
    }
}
