/*
 * Matches a map entry whose RunningAppletInfo value has the same id as the captured info.
 */
package com.syvonix.lib.applet.ipc

internal class EntryKeyFilter(private val info: RunningAppletInfo) : (Map.Entry<String, RunningAppletInfo>) -> Boolean {
    override fun invoke(entry: Map.Entry<String, RunningAppletInfo>): Boolean {
        return entry.value.id == info.id
    }
}
