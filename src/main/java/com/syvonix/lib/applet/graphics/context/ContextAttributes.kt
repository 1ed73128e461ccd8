package com.syvonix.lib.applet.graphics.context

/** The attributes a canvas context was created with (getContext's options); the 2D contexts take the defaults. */
class ContextAttributes
