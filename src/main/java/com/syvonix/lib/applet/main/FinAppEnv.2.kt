package com.syvonix.lib.applet.main

/**
 * The rest of [FinAppEnv]: the runtime state of the open applet, which needs FinContext (of the SDK
 * core's cycle of files; FinContext is then made public, as Java callers read it). It moves into
 * FinAppEnv.kt when the cycle is brought into the build (this file then goes).
 */
object FinAppEnv {

    /** The runtime state of the applet open now, if one is. */
    val finContext: FinContext?
        get() = (appletActivity as? FinAppHomeActivity)?.getAppHost()?.finContext
}
