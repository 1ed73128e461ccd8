package com.syvonix.lib.applet.apppage.component.picker.model

/** A row of a picker wheel; [children] fill the next wheel when this row is selected. */
class LinkageItem(val text: String) {

    val children: MutableList<LinkageItem> = ArrayList()

    fun displayText(): String = text

    override fun toString(): String = text
}
