/* Stand-in for the wheel picker library that the applet SDK carries relocated under externallib.wheel (its
   classes are absent from the tree): the value formatter interface its formatters implement. */
package com.syvonix.lib.applet.externallib.wheel.format

interface ValueFormatter {
    fun format(value: Any?): String
}
