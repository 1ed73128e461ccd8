/*
 * Service-side lifecycle reports for one applet: the start and ready reports carry the loader and
 * the service's params string, and release frees what the manager holds.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.model.Error

/**
 * The running applet as its service layer reports on it: the service has started, is ready (the
 * first page can open), or failed; [release] ends it.
 */
internal interface IAppletManager {

    fun onServiceStart(loader: IAppletLoader, params: String?)

    fun onServiceReady(loader: IAppletLoader, params: String?)

    /** A failure of the running applet; [fatal] ones close it. */
    fun onError(error: Error, fatal: Boolean)

    fun release()
}
