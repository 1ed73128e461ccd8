/*
 * Tells international ROMs apart from vendor builds by matching Build.BRAND and Build.MANUFACTURER
 * against a fixed list of vendor names.
 */
package com.syvonix.lib.applet.utils

import android.os.Build

/** Which flavour of Android the device runs. */
object RomChecker {

    private val CHINA_BRANDS = listOf("xiaomi", "redmi", "huawei", "honor", "oppo", "vivo", "meizu", "oneplus", "realme", "smartisan", "lenovo", "zte")

    /** An international (non-Chinese vendor) ROM, whose old versions can't tint status bar icons. */
    @JvmStatic
    fun isInternationalRom(): Boolean {
        val brand = (Build.BRAND ?: "").lowercase()
        val manufacturer = (Build.MANUFACTURER ?: "").lowercase()
        // This is a lowercased substring match: any list entry found inside either field makes the
        // ROM non-international.
        return CHINA_BRANDS.none { brand.contains(it) || manufacturer.contains(it) }
    }
}
