package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.api.device.AccessibilityApi
import com.syvonix.lib.applet.api.device.SystemInfoApi
import com.syvonix.lib.applet.api.download.DownloadApi
import com.syvonix.lib.applet.api.download.LocalIpApi
import com.syvonix.lib.applet.api.download.RequestApi
import com.syvonix.lib.applet.api.memory.MemoryWarningModule
import com.syvonix.lib.applet.api.nfc.NfcModule
import com.syvonix.lib.applet.api.restart.RestartMiniProgramApi
import com.syvonix.lib.applet.api.share.FinstoreConfigApi
import com.syvonix.lib.applet.api.share2.ShareMenuApi
import com.syvonix.lib.applet.api.storage.StorageModule
import com.syvonix.lib.applet.api.ui.PageScrollApi
import com.syvonix.lib.applet.main.host.Host

/** The applet APIs of the SDK, registered with the dispatcher of the applet [host] runs. */
fun registerAppletApis(api: AppApi, host: Host) {
    api.register(SystemInfoApi(host))
    api.register(AccessibilityApi(host.activity))
    api.register(LocalIpApi(host.activity))
    api.register(RequestApi(host))
    api.register(DownloadApi(host))
    api.register(MemoryWarningModule(host))
    api.register(NfcModule(host))
    api.register(RestartMiniProgramApi(host))
    api.register(FinstoreConfigApi(host))
    api.register(StorageModule(host))
    api.register(ShareMenuApi(host))
    api.register(PageScrollApi(host))
}
