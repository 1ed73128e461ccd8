package com.syvonix.lib.applet.modules.feedback.bridge

/** The feedback screen's name for a chosen picture. */
typealias ChosenImage = com.syvonix.lib.applet.modules.feedback.image.ChosenImage
