/*
 * Keeps one process-wide list of attached hosts, reached through shared(); attach adds each host
 * at most once.
 */
package com.syvonix.lib.applet.runtime.process.core

import com.syvonix.lib.applet.main.host.Host
import java.util.concurrent.CopyOnWriteArrayList

/** The hosts whose applets have launched in this process (a launch attaches its host). */
class ApplicationProcess private constructor() {

    /**
     * Copy-on-write lets readers iterate while another thread attaches a host.
     */
    private val hosts = CopyOnWriteArrayList<Host>()

    fun attach(host: Host) {
        // Duplicates are judged by Host equality.
        if (!hosts.contains(host)) hosts.add(host)
    }

    companion object {
        /**
         * Created eagerly when the class loads.
         */
        private val instance = ApplicationProcess()

        @JvmStatic
        fun shared(): ApplicationProcess = instance
    }
}
