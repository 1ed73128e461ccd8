package com.syvonix.lib.applet.main.state2

/** The applet a host was started with, by its id (a start by code gets the id the store gave). */
class StartAppletInfo(var appletId: String?)
