/*
 * Builds the applet's API modules around the running host and registers each one with a single
 * AppApi dispatcher. AppApi.register maps every name a module lists to that module and then calls
 * its onCreate, so modules are created in the order below. Where two modules list the same name,
 * the one registered later answers it. The request, download and upload modules are also handed to
 * the abort module, and three background-fetch names reach a BackgroundFetchApi through an
 * adapter.
 */
package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.api.audio.ImageApi
import com.syvonix.lib.applet.api.audio.InnerAudioApi
import com.syvonix.lib.applet.api.audio.LivePlayerTaskApi
import com.syvonix.lib.applet.api.audio.LivePusherTaskApi
import com.syvonix.lib.applet.api.audio.NativeViewTaskApi
import com.syvonix.lib.applet.api.audio.VoiceApi
import com.syvonix.lib.applet.api.canvas.CanvasModule
import com.syvonix.lib.applet.api.console.VConsoleApi
import com.syvonix.lib.applet.api.debug.RemoteDebugApi
import com.syvonix.lib.applet.api.audio.XComponentEventApi
import com.syvonix.lib.applet.api.device.AccessibilityApi
import com.syvonix.lib.applet.api.device.SystemInfoApi
import com.syvonix.lib.applet.api.domain.NonBusinessDomainParamsApi
import com.syvonix.lib.applet.api.file.FileModule
import com.syvonix.lib.applet.api.game.FontApiHandler
import com.syvonix.lib.applet.api.download.DownloadApi
import com.syvonix.lib.applet.api.download.LocalIpApi
import com.syvonix.lib.applet.api.download.RequestApi
import com.syvonix.lib.applet.api.download.TaskAbortApi
import com.syvonix.lib.applet.api.download.UploadApi
import com.syvonix.lib.applet.api.location.LocationModule
import com.syvonix.lib.applet.api.memory.MemoryWarningModule
import com.syvonix.lib.applet.api.menu.MenuButtonRectApi
import com.syvonix.lib.applet.api.navigate.EventReportHandler
import com.syvonix.lib.applet.api.navigate.NavigateModule
import com.syvonix.lib.applet.api.nfc.NfcModule
import com.syvonix.lib.applet.api.restart.RestartMiniProgramApi
import com.syvonix.lib.applet.api.share.FinstoreConfigApi
import com.syvonix.lib.applet.api.share.MoreMenuApi
import com.syvonix.lib.applet.api.share.ShareAppMessageApi
import com.syvonix.lib.applet.api.share2.ShareMenuApi
import com.syvonix.lib.applet.api.storage.StorageModule
import com.syvonix.lib.applet.api.trace.TraceApi
import com.syvonix.lib.applet.api.ui.ButtonApi
import com.syvonix.lib.applet.api.ui.KeyboardApi
import com.syvonix.lib.applet.api.ui.PageScrollApi
import com.syvonix.lib.applet.api.ui.TabBarApi
import com.syvonix.lib.applet.api.ui.WebViewUrlSyncApi
import com.syvonix.lib.applet.api.ui.AlertApi
import com.syvonix.lib.applet.api.ui.WindowSizeApi
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.api.userkey.UserCryptoApi
import com.syvonix.lib.applet.api.websocket.WebSocketApi
import com.syvonix.lib.applet.api.download.BackgroundFetchApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/** The applet APIs of the SDK, registered with the dispatcher of the applet [host] runs. */
fun registerAppletApis(api: AppApi, host: Host) {
    // Each module takes what its constructor asks for: the whole host, only its activity as the
    // Context BaseApi keeps, or both.
    api.register(SystemInfoApi(host))
    api.register(AccessibilityApi(host.activity))
    api.register(LocalIpApi(host.activity))
    // These three are kept in locals so that TaskAbortApi receives the same instances that are
    // registered to answer the calls, not new ones.
    val request = RequestApi(host)
    val download = DownloadApi(host)
    val upload = UploadApi(host.activity, host)
    api.register(request)
    api.register(download)
    api.register(upload)
    api.register(TaskAbortApi(host.activity, request, download, upload))
    api.register(MemoryWarningModule(host))
    api.register(NfcModule(host))
    api.register(RestartMiniProgramApi(host))
    api.register(FinstoreConfigApi(host))
    api.register(StorageModule(host))
    api.register(FileModule(host))
    api.register(ShareMenuApi(host))
    api.register(ShareAppMessageApi(host))
    api.register(MoreMenuApi(host))
    api.register(VConsoleApi(host))
    api.register(RemoteDebugApi(host))
    api.register(NonBusinessDomainParamsApi(host.activity, host))
    api.register(TraceApi(host))
    api.register(PageScrollApi(host))
    api.register(TabBarApi(host))
    api.register(EventReportHandler(host))
    api.register(NavigateModule(host))
    api.register(ButtonApi(host))
    // MenuButtonRectApi and WebViewUrlSyncApi are registered only for an AppHost; for any other
    // host their names stay unregistered unless another module lists them, and AppApi answers them
    // with a "not supported" failure.
    if (host is AppHost) {
        api.register(MenuButtonRectApi(host))
        // The smart-cast host fills both constructor parameters.
        api.register(WebViewUrlSyncApi(host, host))
    }
    api.register(KeyboardApi(host))
    api.register(LocationModule(host))
    api.register(InnerAudioApi(host))
    api.register(VoiceApi(host))
    api.register(NativeViewTaskApi(host))
    api.register(LivePlayerTaskApi(host))
    api.register(LivePusherTaskApi(host))
    api.register(CanvasModule(host))
    api.register(ImageApi(host))
    api.register(XComponentEventApi(host))
    api.register(UserCryptoApi(host))
    api.register(WebSocketApi(host))
    // video: chooseVideo, previewVideo, saveVideoToPhotosAlbum, compressVideo, exitPictureInPicture, getVideoInfo
    api.register(com.syvonix.lib.applet.api.audio.VideoModule(host))
    // Built on the application context rather than the activity, and never registered itself: only
    // the adapter below reaches it.
    val backgroundFetch = BackgroundFetchApi(host.activity.application, host)
    // An adapter module that lists the three background-fetch names and forwards each call, with
    // its name, parameters and callback, to the matching BackgroundFetchApi method.
    api.register(object : BaseApi(host.activity) {
        override fun apis(): Array<String> =
            arrayOf("setBackgroundFetchToken", "getBackgroundFetchToken", "getBackgroundFetchData")

        override fun invoke(event: String, param: JSONObject, callback: ICallback) {
            // AppApi dispatches only names a module listed, so this when sees only the three names
            // above; a setBackgroundFetchToken call, for example, goes to saveToken with the event
            // string unchanged.
            when (event) {
                "setBackgroundFetchToken" -> backgroundFetch.saveToken(event, param, callback)
                "getBackgroundFetchToken" -> backgroundFetch.getToken(event, param, callback)
                "getBackgroundFetchData" -> backgroundFetch.getFetchedData(event, param, callback)
            }
        }
    })
    // ui
    api.register(AlertApi(host))
    // Because these are registered near the end, they answer any name that a module above also
    // lists.
    api.register(WindowSizeApi(host))
    api.register(FontApiHandler(host))
    api.register(com.syvonix.lib.applet.api.audio.CameraModule(host))
}
