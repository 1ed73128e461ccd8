/*
 * Copies a Matrix's nine entries, row by row, into a new nine-float array.
 */
package com.syvonix.lib.applet.utils

import android.graphics.Matrix

/** Reading a matrix's nine values. */
object MatrixUtils {

    @JvmStatic
    fun getValues(matrix: Matrix): FloatArray = FloatArray(9).also { matrix.getValues(it) }
}
