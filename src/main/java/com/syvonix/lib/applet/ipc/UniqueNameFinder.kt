/*
 * Tries the names prefix0, prefix1, and so on up to prefix(count-1), and stores the first one
 * missing from names in result. If every candidate is taken, result keeps its earlier value.
 */
package com.syvonix.lib.applet.ipc

import java.util.ArrayList

import kotlin.jvm.internal.Ref

internal class UniqueNameFinder(private val count: Int, private val prefix: String, private val names: ArrayList<String>, private val result: Ref.ObjectRef<String>) : () -> Unit {
    override fun invoke() {
        for (i in 0 until count) {
            val name = prefix + i
            if (!names.contains(name)) {
                result.element = name
                break
            }
        }
    }
}
