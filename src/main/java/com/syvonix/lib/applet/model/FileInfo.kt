/*
 * Either field may be null, and toString prints both exactly as given.
 */
package com.syvonix.lib.applet.model

import android.net.Uri

/** A file the user picked: its content address and, when known, its path on disk. */
class FileInfo(val uri: Uri?, val path: String?) {
    override fun toString(): String = "FileInfo(uri=$uri, path=$path)"
}
