package com.syvonix.lib.applet.modules.feedback.image

import java.io.File

/**
 * A picture the user chose for a feedback report; isOverSize marks one above the 10 MB upload limit.
 */
class ChosenImage(val file: File, val isOverSize: Boolean)
