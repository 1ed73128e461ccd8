package com.syvonix.lib.applet.modules.ext

/** The number, or 0 when there is none. */
fun Int?.orZero(): Int = this ?: 0

/** The number, or 0 when there is none. */
fun Int?.toNonNullInt(): Int = this ?: 0
