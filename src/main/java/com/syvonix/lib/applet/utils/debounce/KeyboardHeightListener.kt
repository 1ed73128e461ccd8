/*
 * Debounces keyboard height reports: each new height cancels any run still waiting on the main
 * handler, so only the last height seen within 50 ms reaches setLimit or setLevel. attach and
 * detach register and unregister this listener with a ScrollProvider.
 */
package com.syvonix.lib.applet.utils.debounce

import com.syvonix.lib.applet.apppage.KeyboardHeightObserver
import com.syvonix.lib.applet.utils.MainHandler

open class KeyboardHeightListener : KeyboardHeightObserver {

    private var provider: ScrollProvider? = null
    private var pending = false
    private var offset = 0

    // Runs after the delay with the latest offset; earlier pending runs are cancelled
    private val applyOffset = Runnable {
        // A negative offset calls neither hook but still clears pending.
        if (offset > 0) {
            setLimit(offset)
        } else if (offset == 0) {
            setLevel(offset)
        }
        pending = false
    }

    open fun setLevel(level: Int) {
        throw NullPointerException()
    }

    open fun setLimit(limit: Int) {
        throw NullPointerException()
    }

    fun attach(provider: ScrollProvider) {
        this.provider = provider
        provider.addListener(this)
    }

    fun detach() {
        provider?.removeListener(this)
        provider = null
    }

    override fun onKeyboardHeightChanged(offset: Int, orientation: Int, isOpen: Boolean) {
        // offset is stored at posting time, so a repeated height is dropped even before its run
        // has fired.
        if (this.offset == offset) {
            return
        }
        // Heights 300 then 0 within 50 ms: the run posted for 300 is removed, and only setLevel(0)
        // runs.
        if (pending) {
            MainHandler.getHandler().removeCallbacks(applyOffset)
        }
        MainHandler.getHandler().postDelayed(applyOffset, delay)
        pending = true
        this.offset = offset
    }

    companion object {
        private const val delay = 50L
    }
}
