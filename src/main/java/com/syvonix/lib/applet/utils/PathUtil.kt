package com.syvonix.lib.applet.utils

import java.io.File

/** Paths of the applet's files. */
object PathUtil {

    /** Whether [path] already names a file of the device ("file://..." or an existing absolute path), not one of the applet. */
    @JvmStatic
    fun isResolvedPath(path: String): Boolean = path.startsWith("file://") || (path.startsWith("/") && File(path).exists())
}
