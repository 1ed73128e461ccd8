/*
 * A Runnable that stops a PipLivePusherContext when run, but only while the host's activity is not
 * finishing.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.pip.PipLivePusherContext

/** Stops the live pusher once its small window is gone. */
internal class StopLivePusherAfterPip(
    private val host: Host,
    private val context: PipLivePusherContext
) : Runnable {
    override fun run() {
        // When the activity is finishing, stop is skipped and the context is left alone.
        if (!host.activity.isFinishing) context.stop()
    }
}
