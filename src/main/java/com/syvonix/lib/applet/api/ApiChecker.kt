package com.syvonix.lib.applet.api

/** The check of which APIs the open applet may call (kept by its FinContext). */
class ApiChecker
