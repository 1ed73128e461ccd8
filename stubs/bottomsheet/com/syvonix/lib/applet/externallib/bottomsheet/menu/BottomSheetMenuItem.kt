/*
 * Stand-in for the BottomSheet library (Kennyc1012/BottomSheet) that the SDK relocates under
 * externallib.bottomsheet; no registry serves it. One row of a sheet: an id, a title and an icon.
 */
package com.syvonix.lib.applet.externallib.bottomsheet.menu

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.view.menu.ActionMenuItem

@Suppress("RestrictedApi")
class BottomSheetMenuItem(context: Context, id: Int, title: CharSequence?, icon: Drawable?) :
    ActionMenuItem(context, 0, id, 0, 0, title) {
    init {
        if (icon != null) setIcon(icon)
    }
}
