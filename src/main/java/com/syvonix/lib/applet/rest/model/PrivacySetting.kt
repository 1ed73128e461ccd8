package com.syvonix.lib.applet.rest.model

/** The privacy settings the developer declared for an applet (kept per applet id). */
class PrivacySetting(val appId: String = "")
