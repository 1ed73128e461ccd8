/*
 * addListener and removeListener keep this object registered on the decor view's ViewTreeObserver
 * exactly while at least one observer exists, and onGlobalLayout does the measuring.
 * keyboardHeight is the state shared between layout passes: each new reading is compared with it
 * so observers hear only changes, and it keeps its value after the last observer leaves.
 */
package com.syvonix.lib.applet.utils.debounce

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import com.syvonix.lib.applet.apppage.KeyboardHeightObserver
import com.syvonix.lib.applet.utils.WindowCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The keyboard height of a window: measured from the window's visible frame on each layout pass
 * while anyone listens, and told to the observers when it changes. A gap no taller than the
 * navigation bar is no keyboard.
 */
class ScrollProvider(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Copy-on-write, so an observer may add or remove itself while being notified.
     */
    private val observers = CopyOnWriteArrayList<KeyboardHeightObserver>()
    private var keyboardHeight = 0

    fun getKeyboardHeight(): Int = keyboardHeight

    fun addListener(observer: KeyboardHeightObserver) {
        // Checked before adding, so the layout listener is registered once, with the first
        // observer; a repeated observer is not added twice.
        if (observers.isEmpty()) activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        observers.addIfAbsent(observer)
    }

    fun removeListener(observer: KeyboardHeightObserver) {
        // Unregisters only when this call removed the last observer; removing an unknown observer
        // changes nothing.
        if (observers.remove(observer) && observers.isEmpty()) {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override fun onGlobalLayout() {
        val decor = activity.window.decorView
        val frame = Rect().also { decor.getWindowVisibleDisplayFrame(it) }
        // Example: decor 2340 px, visible bottom 1400 px and a 126 px bar give 940; a gap of 126
        // or less, the navigation bar alone, counts as 0.
        val height = (decor.height - frame.bottom).takeIf { it > WindowCompat.getNavigationBarHeight() } ?: 0
        // A newly added observer is not told the current height; it hears the next change.
        if (height == keyboardHeight) return
        keyboardHeight = height
        val orientation = activity.resources.configuration.orientation
        observers.forEach { it.onKeyboardHeightChanged(height, orientation, height > 0) }
    }
}
