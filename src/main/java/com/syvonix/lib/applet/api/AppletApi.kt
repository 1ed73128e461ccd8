package com.syvonix.lib.applet.api

import android.content.Context
import com.syvonix.lib.applet.interfaces.ICallback

/**
 * An API module that answers its calls through an [AppletApi.Callback].
 */
abstract class AppletApi(context: Context) : BaseApi(context) {

    /** The answer channel of one call of an applet API. */
    interface Callback : ICallback
}
