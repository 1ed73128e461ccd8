package com.syvonix.lib.applet.page.components.keyboard

/** A bar shown on top of the keyboard (the textarea's confirm bar). */
interface KeyboardBarView
