/*
 * Collects, deletes and names files.
 */
package com.syvonix.lib.applet.modules.ext

import java.io.File

/** Every file under this folder, at any depth, that [filter] accepts. */
fun File.listAllFiles(filter: (File) -> Boolean): List<File> =
    walkTopDown().filter { it.isFile && filter(it) }.toList()

/** Deletes the given files (folders with their content). */
fun deleteFiles(files: List<File>?) {
    // A null list does nothing, and the result of deleteRecursively is not checked.
    files?.forEach { it.deleteRecursively() }
}

/** The file's extension with its dot (".png"), or "" when its name has none. */
fun File.getFileExtension(): String {
    val dot = name.lastIndexOf('.')
    // dot > 0 excludes a leading dot, so ".nomedia" gives "". "a.tar.gz" gives ".gz" and "a."
    // gives "".
    return if (dot > 0 && dot < name.length - 1) name.substring(dot) else ""
}
