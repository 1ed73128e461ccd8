package com.syvonix.lib.applet.modules.applet_scope.config

/**
 * How the host opens the applets' authorisation manager; it reaches the screen as JSON in its
 * "config" extra.
 */
class AppletScopeManagerConfig
