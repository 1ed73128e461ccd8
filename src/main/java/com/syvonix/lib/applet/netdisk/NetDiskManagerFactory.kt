/*
 * Each call constructs a new NetDiskManager; nothing here keeps an instance.
 */
package com.syvonix.lib.applet.netdisk

/** Makes the one NetDiskManager of the process. */
internal object NetDiskManagerFactory : () -> NetDiskManager {
    override fun invoke(): NetDiskManager = NetDiskManager()
}
