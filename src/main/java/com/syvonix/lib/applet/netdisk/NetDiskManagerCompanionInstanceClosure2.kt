package com.syvonix.lib.applet.netdisk

/** Makes the one NetDiskManager of the process. */
internal object NetDiskManagerCompanionInstanceClosure2 : () -> NetDiskManager {
    override fun invoke(): NetDiskManager = NetDiskManager()
}
