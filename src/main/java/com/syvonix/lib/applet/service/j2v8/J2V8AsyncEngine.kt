package com.syvonix.lib.applet.service.j2v8

import com.syvonix.lib.applet.service.AppService

/** The J2V8 service engine of a normal run: scripts run in order on the engine's own thread. */
internal class J2V8AsyncEngine(appService: AppService) : J2V8Engine(appService)
