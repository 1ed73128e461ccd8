package com.syvonix.lib.applet.sdk.model

/**
 * A store reply read through ApiService; no code in the SDK reads its fields, so Gson keeps none.
 */
class SearchAppletResponse
