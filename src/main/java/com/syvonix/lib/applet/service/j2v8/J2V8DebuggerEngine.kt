package com.syvonix.lib.applet.service.j2v8

import com.syvonix.lib.applet.service.AppService

/** The J2V8 service engine of a "remoteDebug" applet, when the debugger classes are bundled. */
internal class J2V8DebuggerEngine(appService: AppService) : J2V8Engine(appService)
