package com.syvonix.lib.applet.apppage.component.picker.util.extensions

import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem

/** A picker row for a text, to select the row shown with that text. */
fun String.toPickerValue(): LinkageItem = LinkageItem(this)
