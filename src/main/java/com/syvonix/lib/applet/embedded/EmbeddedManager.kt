/*
 * Exposes the page's native embedded widgets to the X5 WebView, so that tags the page renders
 * become native widget clients, and reports to the page which embedded components it can use.
 * Creating an EmbeddedManager runs registerWidgets: it returns early unless the page uses a TBS
 * WebView with an X5 extension, switches on the X5 embedded-widget setting once per process, and
 * registers a factory for the tags from getSupportedTags. The X5 side then calls
 * createWidgetClient for each tag instance, and each tag is mapped to its client class. The
 * companion builds the support string and the callback names used when talking to page JavaScript,
 * and the instance keeps surfaces in a map keyed by id.
 */
package com.syvonix.lib.applet.embedded

import android.view.Surface
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.apppage.embedded.map.container.MapComponent
import com.syvonix.lib.applet.page.components.map.container.MapControllerComponent
import com.syvonix.lib.applet.camera2.CameraEmbeddedWidget
import com.syvonix.lib.applet.canvas.x5.EmbeddedCanvasView
import com.syvonix.lib.applet.page.components.video.embed.LivePlayerEmbeddedClientsManager
import com.syvonix.lib.applet.embedded.video.LivePusherEmbeddedClient
import com.syvonix.lib.applet.embedded.video.VideoEmbeddedClientsManager
import com.syvonix.lib.applet.page.components.map.MapContainerHelper
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.embed.xcomponent.XComponentEmbeddedClient
import com.syvonix.lib.applet.page.components.input.embed.InputEmbeddedClient
import com.syvonix.lib.applet.page.components.input.embed.TextareaEmbeddedClient
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.textarea.hole.HoleRenderUtils
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory
import com.tencent.smtt.sdk.WebView
import org.json.JSONException

/**
 * Holds one page's embedded state: its surfaces, its video and live-player client managers, and
 * whether a camera widget has been created.
 */
class EmbeddedManager(
    private val pageCore: PageCore,
) {

    // Surfaces registered by key
    private val surfaceMap by lazy {
        // Filled and emptied only through setSurface; a later call with the same id replaces the
        // earlier surface.
        HashMap<String, Surface>()
    }

    /**
     * Public so that code outside this class can reach the same video clients that the
     * VIDEO-PLAYER and VIDEO-CONTROLLER branches create.
     */
    val videoEmbeddedClientsManager by lazy {
        VideoEmbeddedClientsManager()
    }

    /**
     * Created the first time a LIVE-VIDEO-PLAYER tag is handled, so pages without that tag never
     * build it.
     */
    private val livePlayerEmbeddedClientsManager by lazy {
        LivePlayerEmbeddedClientsManager()
    }

    companion object Companion {
        /**
         * Lives in the companion, so it is shared by every EmbeddedManager in the process; only
         * the first manager to reach enableX5EmbeddedWidget writes the preference.
         */
        private var embeddedEnabled = false

        // Components rendered as X5 embedded widgets
        val embeddedComponents: Array<String> by lazy { arrayOf("map") }

        /**
         * For example, mapId "m1" gives "map-controller-m1".
         */
        fun getMapControllerId(mapId: String): String {
            return "map-controller-" + mapId
        }

        @Throws(JSONException::class)
        fun getTongcengValue(webView: PageWebView): String? {
            // The hole-render check runs first, so when it passes, the hole JSON is returned even
            // if the WebView does not use the X5 core.
            val host = webView.host
            if (HoleRenderUtils.resolveFlag(
                    host.finAppConfig.isEnableHoleRender,
                    host.finAppInfo.isEnableHoleRender
                )
            ) {
                return HoleRenderUtils.buildHoleJson()
            }
            // Without the X5 core no embedded support is reported, and the caller gets null.
            return if (!webView.isUseX5Core()) {
                null
            } else {
                buildTongcengValue()
            }
        }

        /**
         * Builds a JS object literal telling which embedded components are available.
         */
        private fun buildTongcengValue(): String? {
            // embeddedComponents holds only "map", so this check never passes here; it only
            // matters if the array becomes empty.
            if (embeddedComponents.isEmpty()) {
                return null
            }
            val builder = StringBuilder("{")
            // Tracks whether a ", " separator is needed, so entries are joined as "a: x, b: y"
            // with no leading comma.
            var first = true
            embeddedComponents.forEach { component ->
                if (component.isNotBlank()) {
                    // A map is marked unavailable only when neither the map nor the map controller
                    // is supported. If only one of them is supported, the map is still reported as
                    // available.
                    val available =
                        if (component == "map" && !MapContainerHelper.isMapSupported() &&
                            !MapContainerHelper.isMapControllerSupported()
                        ) {
                            false
                        } else {
                            true
                        }
                    if (first) {
                        first = false
                        builder.append("$component: $available")
                    } else {
                        builder.append(", $component: $available")
                    }
                    // The map entry is always followed by its own mapController flag. For example,
                    // map supported and controller unsupported gives "{map: true, mapController:
                    // false}", and neither supported gives "{map: false, mapController: false}".
                    if (component == "map") {
                        builder.append(", mapController: ${MapContainerHelper.isMapControllerSupported()}")
                    }
                }
            }
            // The result is a JS object literal with unquoted keys, not strict JSON.
            builder.append("}")

            FLog.d(
                "EmbeddedManager",
                "getIsSupportFinclipTongcengValue: $builder"
            )

            return builder.toString()
        }

        /**
         * For example, id "v1" gives "onTongcengWidgetReady_v1".
         */
        fun getTongcengReadyCallbackName(id: String): String {
            return "onTongcengWidgetReady_$id"
        }
    }

    /**
     * Only the CAMERA branch of the factory sets this, and this class only ever sets it to true.
     */
    var isCameraActive: Boolean = false
        private set

    /**
     * Passing null removes the entry for id, so getSurface(id) returns null afterwards.
     */
    fun setSurface(id: String, surface: Surface?) {
        if (surface != null) {
            surfaceMap[id] = surface
        } else {
            surfaceMap.remove(id)
        }
    }

    fun getSurface(id: String): Surface? {
        return surfaceMap[id]
    }

    /**
     * Registration runs during construction, so pageCore.pageWebView and its WebView must already
     * exist when an EmbeddedManager is created.
     */
    init {
        registerWidgets()
    }

    private fun enableX5EmbeddedWidget() {
        if (embeddedEnabled) {
            return
        }
        embeddedEnabled = true
        // Mode 0 is Context.MODE_PRIVATE. apply() writes the value asynchronously, without
        // blocking the caller.
        pageCore.activity.getSharedPreferences("tbs_public_settings", 0).edit().apply {
            putInt("MTT_CORE_EMBEDDED_WIDGET_ENABLE", 1)
            apply()
        }
        FLog.d("EmbeddedManager", "X5 embedded widget enabled")
    }

    /**
     * Maps component names to the HTML tag names that are registered with X5. Because
     * embeddedComponents holds only "map", the result here is ["map", "map-controller"].
     */
    private fun getSupportedTags(): Array<String> {
        val tags = ArrayList<String>()
        if (embeddedComponents.contains("input")) {
            tags.add("x-input")
        }
        // The x-component tag is offered only when the host config names a handler class as well.
        if (embeddedComponents
                .contains("xComponent") && pageCore.host.finAppConfig.appletXComponentHandlerClass != null
        ) {
            tags.add("x-component")
        }
        if (embeddedComponents.contains("textarea")) {
            tags.add("x-textarea")
        }
        if (embeddedComponents.contains("video")) {
            tags.add("video-player")
            tags.add("video-controller")
        }
        if (embeddedComponents.contains("livePlayer")) {
            tags.add("live-video-player")
        }
        if (embeddedComponents.contains("livePusher")) {
            tags.add("live-video-pusher")
        }
        if (embeddedComponents.contains("map")) {
            tags.add("map")
            tags.add("map-controller")
        }
        if (embeddedComponents.contains("camera")) {
            tags.add("camera")
        }
        if (embeddedComponents.contains("canvas")) {
            tags.add("x-canvas")
        }
        return tags.toTypedArray()
    }

    private fun getPageWebView(): PageWebView {
        return pageCore.pageWebView
    }

    private fun registerWidgets() {
        // On a non-TBS WebView nothing is registered, and no widget clients are ever created.
        if (!getPageWebView().isTbsWebView()) {
            return
        }
        // The cast holds because isTbsWebView passed, which means the underlying view is the X5
        // WebView class.
        val webView = getPageWebView().getWebView() as WebView
        val x5WebViewExtension = webView.x5WebViewExtension
        // Without the extension there is nothing to register with, so the preference is also left
        // unchanged.
        if (x5WebViewExtension == null) {
            FLog.d("EmbeddedManager", "X5 WebViewExtension is null")
            return
        }
        // The preference is written before registerEmbeddedWidget, so the embedded-widget setting
        // is on before any tags are registered.
        enableX5EmbeddedWidget()
        x5WebViewExtension.registerEmbeddedWidget(getSupportedTags(),
            object : IEmbeddedWidgetClientFactory {
                override fun createWidgetClient(
                    tag: String?,
                    attributes: MutableMap<String, String>?,
                    widget: IEmbeddedWidget?
                ): IEmbeddedWidgetClient? {
                    FLog.d(
                        "EmbeddedManager",
                        "createWidgetClient $tag, $attributes, $widget"
                    )
                    // When widget is null, the block is skipped and the factory returns null on
                    // the last line. Otherwise, the return inside the inline run leaves
                    // createWidgetClient directly.
                    widget?.run {
                        // Tags are compared in upper case, while getSupportedTags registers them
                        // in lower case; a tag in any other form falls through to the else branch
                        // and gets no client.
                        return when (tag) {
                            "X-INPUT" -> {
                                // A null attribute map is replaced by an empty map in every
                                // branch, so clients never receive null attributes.
                                InputEmbeddedClient(pageCore, attributes ?: emptyMap(), this)
                            }

                            "X-TEXTAREA" -> {
                                TextareaEmbeddedClient(pageCore, attributes ?: emptyMap(), this)
                            }

                            "VIDEO-PLAYER" -> {
                                // These clients are created through the manager instead of
                                // directly, so the manager holds on to them.
                                videoEmbeddedClientsManager.createVideoPlayerEmbeddedClient(
                                    pageCore,
                                    attributes ?: emptyMap(),
                                    this
                                )
                            }

                            "VIDEO-CONTROLLER" -> {
                                // Unlike the other branches, this one also receives the
                                // EmbeddedManager itself, which gives the controller access to the
                                // manager's state, such as its surfaces.
                                videoEmbeddedClientsManager.createVideoControllerEmbeddedClient(
                                    this@EmbeddedManager,
                                    pageCore,
                                    attributes ?: emptyMap(),
                                    this
                                )
                            }

                            "LIVE-VIDEO-PLAYER" -> {
                                livePlayerEmbeddedClientsManager.createLivePlayerEmbeddedClient(
                                    pageCore,
                                    attributes ?: emptyMap(),
                                    this
                                )
                            }

                            "LIVE-VIDEO-PUSHER" -> {
                                LivePusherEmbeddedClient(pageCore, attributes ?: emptyMap(), this)
                            }

                            "MAP" -> {
                                MapComponent(pageCore, attributes ?: emptyMap(), this)
                            }

                            "MAP-CONTROLLER" -> {
                                MapControllerComponent(pageCore, attributes ?: emptyMap(), this)
                            }

                            "camera".uppercase() -> {
                                // The flag is set before the picture-in-picture pusher is closed,
                                // which happens before the camera client is built.
                                isCameraActive = true
                                closePipMode()
                                CameraEmbeddedWidget(pageCore, attributes ?: emptyMap(), this)
                            }

                            "x-canvas".uppercase() -> {
                                EmbeddedCanvasView(pageCore, attributes ?: emptyMap(), this)
                            }

                            "x-component".uppercase() -> {
                                XComponentEmbeddedClient(pageCore, attributes ?: emptyMap(), this)
                            }

                            else -> {
                                // An unknown tag is logged as an error and gets null, so X5
                                // receives no client for it.
                                FLog.e(
                                    "EmbeddedManager",
                                    "createWidgetClient unknown tag: $tag"
                                )
                                null
                            }
                        }
                    }

                    return null
                }

                // Does nothing unless a live pusher is currently in picture-in-picture mode.
                private fun closePipMode() {
                    if (PlayerWindowManager.livePusherInPipMode != null) {
                        try {
                            // runOnUiThread runs the block at once when already on the UI thread;
                            // otherwise it posts it to the UI thread.
                            pageCore.activity.runOnUiThread {
                                // 退出画中画模式
                                PlayerWindowManager.closeLivePusherPipMode(pageCore.host)
                            }
                            // Blocks the calling thread for 800 ms before the camera client is
                            // created. An exception from either step is only logged, and camera
                            // creation still goes ahead.
                            Thread.sleep(800)
                        } catch (e: Exception) {
                            FLog.d(
                                "EmbeddedManager",
                                "createWidgetClient closeLivePusherPipMode error: ${e.message}"
                            )
                        }
                    }
                }
            })
    }
}
