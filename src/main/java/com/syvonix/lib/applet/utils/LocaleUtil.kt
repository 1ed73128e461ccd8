/*
 * Reads the JVM default locale as a Locale or a language tag, and applies a locale to a
 * Configuration.
 */
package com.syvonix.lib.applet.utils

import android.content.res.Configuration
import java.util.Locale

/**
 * The language the SDK shows and asks the store in: the device's.
 */
object LocaleUtil {

    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()

    /** The language tag sent to the store ("zh-CN", "en-US"...). */
    @JvmStatic
    fun getLang(): String = getLocale().toLanguageTag()

    @JvmStatic
    fun setLocale(config: Configuration, locale: Locale) {
        // Changes only the passed Configuration; the default locale stays as it is.
        config.setLocale(locale)
    }
}
