package com.syvonix.lib.applet.modules.ext

/** The text, or "" for null. */
fun String?.safeString(): String = this ?: ""

/** Whether the text has any non-blank character. */
fun hasText(text: String?): Boolean = !text.isNullOrBlank()

/** Whether there is a text and it is not empty. */
fun CharSequence?.isNotEmpty(): Boolean = this != null && this.length > 0
