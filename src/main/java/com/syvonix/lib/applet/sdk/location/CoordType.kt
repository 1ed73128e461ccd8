package com.syvonix.lib.applet.sdk.location

/** The coordinate system of a location the applet asks for. */
enum class CoordType { WGS84, GCJ02 }
