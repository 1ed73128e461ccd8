/*
 * A Runnable that, when run later, calls PlayerWindowManager.stopLivePusherPipMode for its
 * context's host and context, passing true.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.media.video.pip.PipLivePusherContext

/** The deferred stop of a live pusher's pip, for a component that is not hidden. */
internal class DelayedLivePusherPipStop(private val context: PipLivePusherContext) : Runnable {
    override fun run() {
        PlayerWindowManager.stopLivePusherPipMode(context.getHost(), context, true)
    }
}
