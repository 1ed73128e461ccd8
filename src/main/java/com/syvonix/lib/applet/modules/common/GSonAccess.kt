package com.syvonix.lib.applet.modules.common

import com.google.gson.Gson

/** The SDK's shared Gson, for callers that ask for it by function. */
fun getGSon(): Gson = gSon
