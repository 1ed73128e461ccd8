package com.syvonix.lib.applet.rest.model

/** The extension part of a gray-release request (empty unless the store asks for more). */
class Exp
