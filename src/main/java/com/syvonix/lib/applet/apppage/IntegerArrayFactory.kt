/*
 * A singleton function object: each call runs the delegated lambda and returns a new two-slot Int
 * array filled with nulls.
 */
package com.syvonix.lib.applet.apppage

internal object IntegerArrayFactory : () -> Array<Int?> by { arrayOfNulls<Int>(2) }
