/*
 * Gives a camera the size and surface of the view it previews into.
 */
package com.syvonix.lib.applet.camera5

import android.view.Surface
import com.syvonix.lib.applet.utils.Size

/** The view a camera draws its preview into: its size and surface. */
interface CameraComponent {
    fun getSize(): Size
    fun getSurface(): Surface
}
