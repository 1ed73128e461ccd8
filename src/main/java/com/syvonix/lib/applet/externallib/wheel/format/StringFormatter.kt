package com.syvonix.lib.applet.externallib.wheel.format

import java.util.Locale

/**
 * Formatter producing [String] values.
 * Uses [String.format] method.
 */
internal open class StringFormatter<T>(private val format: String = "%s") : ValueFormatter {

    @Suppress("UNCHECKED_CAST")
    override fun format(value: Any?): String {
        // Null values format to an empty string instead of reaching the format call.
        if (value == null) {
            return ""
        }
        return String.format(Locale.getDefault(),
            format, formatArgument(value as T)) ?: ""
    }

    /**
     * Formats an argument for string formatting.
     *
     * @param value item
     * @return formatted object
     */
    protected open fun formatArgument(value: T): T {
        // Subclasses must override this; the default throws for every value.
        throw NullPointerException()
    }
}
