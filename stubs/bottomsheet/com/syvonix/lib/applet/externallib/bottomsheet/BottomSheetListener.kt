/*
 * Stand-in for the BottomSheet library (Kennyc1012/BottomSheet) that the SDK relocates under
 * externallib.bottomsheet; no registry serves it. The listener of a sheet: shown, an item picked,
 * dismissed.
 */
package com.syvonix.lib.applet.externallib.bottomsheet

import android.view.MenuItem

interface BottomSheetListener {
    fun onSheetShown(bottomSheet: BottomSheet, obj: Any?)

    fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, obj: Any?)

    fun onSheetDismissed(sheet: BottomSheet, obj: Any?, position: Int)
}
